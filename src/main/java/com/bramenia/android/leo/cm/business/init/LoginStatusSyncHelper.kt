/*
 * Asks the server for the current auth status on a background IO coroutine and, if the app thinks
 * the user is logged in but the server reports auth as false, records the mismatch and its oauth
 * source through the page logger on the main thread.
 */
package com.bramenia.android.leo.cm.business.init

import appcontext.AppContextHolder
import com.vallenix.android.leo.utils.coroutine.LeoNetworkCoroutineExceptionHandler
import com.bramenia.android.leo.cm.api.CheckMathApi
import com.bramenia.android.leo.cm.utils.LeoUserUtil
import com.bramenia.android.leo.cm.utils.user.PageInfoLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object LoginStatusSyncHelper {

    fun syncStatus() {
        val appContext = AppContextHolder.getInstance()
        // The callback given to the handler ignores its arguments and does nothing, so a failing
        // sync call simply ends the coroutine.
        val coroutineExceptionHandler = LeoNetworkCoroutineExceptionHandler(appContext, false) { _, _ ->
        }
        // A new scope is built on every call and nothing cancels it, so repeated calls run
        // independent requests.
        val scope = CoroutineScope(Dispatchers.IO + coroutineExceptionHandler)
        scope.launch {
            val statusVO = CheckMathApi.getApiService().sync()
            // Login state is read after the response arrives, so logging out during the request
            // prevents the log.
            if (LeoUserUtil.isLoggedIn() && !statusVO.auth) {
                PageInfoLogger.logPageOnMainThread("syncStatus:auth=${statusVO.auth},source=${statusVO.oauthSource}")
            }
        }
    }
}

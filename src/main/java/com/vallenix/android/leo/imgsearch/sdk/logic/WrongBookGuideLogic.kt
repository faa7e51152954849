/*
 * Refreshes a shared error-book count in the background, only when SearchSdkStore says the
 * wrong-book guide should show. Each call cancels the scope from the previous call before
 * launching a new fetch on Dispatchers.IO. A failed fetch leaves the previous count in place.
 */
package com.vallenix.android.leo.imgsearch.sdk.logic

import com.vallenix.android.leo.imgsearch.sdk.SearchSdkStore
import com.bramenia.cm.network.RetrofitFactoryV2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

object WrongBookGuideLogic {
    /**
     * Written from an IO coroutine; Volatile makes the new value visible to readers on other
     * threads.
     */
    @Volatile
    var errorBookCount = 0

    private var job: CoroutineScope? = null

    fun updateErrorCnt() {
        if (SearchSdkStore.isShouldShowWrongBookGuide()) {
            job?.cancel()
            job = CoroutineScope(Dispatchers.IO).apply {
                launch {
                    try {
                        val service =
                            RetrofitFactoryV2.create(WrongBookService::class.java)
                        errorBookCount = service.getWrongBookCountVO().errorBookCnt
                    } catch (_: Exception) {
                        // ignored
                    }
                }
            }
        }
    }
}

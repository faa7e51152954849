/*
 * A process-wide singleton with its own IO scope. Each syncMessageCnt call posts the count to the
 * event-bus key that badge observers listen on; for logged-out users it posts 0 right away on the
 * caller's thread.
 */
package com.bramenia.android.leo.cm.business.home

import com.bramenia.android.leo.cm.api.CheckMathApi
import com.bramenia.android.leo.cm.utils.LeoUserUtil
import com.jeremyliao.liveeventbus.LiveEventBus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * Unread in-app messages: the count is read from the server and posted as "in_app_message_cnt"
 * (the Me tab's badge). Logged-out users have no messages; a failed request posts nothing.
 */
object InAppMessageLogic {

    /**
     * SupervisorJob keeps one failed launch from cancelling the scope for later calls; nothing
     * here ever cancels the scope.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    fun syncMessageCnt() {
        if (!LeoUserUtil.isLogin()) {
            LiveEventBus.get("in_app_message_cnt", Int::class.java).post(0)
            return
        }
        scope.launch {
            runCatching { CheckMathApi.getApiService().getRedPointCnt() }
                .onSuccess { LiveEventBus.get("in_app_message_cnt", Int::class.java).post(it) }
        }
    }
}

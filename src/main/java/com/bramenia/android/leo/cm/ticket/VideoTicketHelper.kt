/*
 * Fetches the user's ticket data on an IO coroutine, stores its total in ticketTotal, then posts
 * an empty value on on_ticket_changed so observers know to read the new total.
 */
package com.bramenia.android.leo.cm.ticket

import com.vallenix.android.leo.utils.ext.launchInApp
import com.jeremyliao.liveeventbus.LiveEventBus
import com.bramenia.android.leo.cm.VideoApi
import com.bramenia.android.leo.cm.data.MineTicket
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

/**
 * 【描述】时长券
 *
 */
object VideoTicketHelper {

    /** Callers reach the helper as VideoTicketHelper.instance as well. */
    val instance: VideoTicketHelper get() = this

    /**
     * Only the onSuccess handler writes this, so it keeps its last value until a request succeeds.
     */
    var ticketTotal = 0

    fun refreshTicket()  {
        CoroutineScope(Dispatchers.IO).launchInApp<MineTicket>(false) {
            onRequest = {
                VideoApi.videoService.getMineTicket()!!
            }
            onSuccess = {
                ticketTotal = it.ticketTotal
                LiveEventBus.get<Any>("on_ticket_changed").post("")
            }
        }
    }
}

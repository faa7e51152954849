/*
 * Builds the video ticket web page address on the configured base host.
 */
package com.bramenia.android.leo.cm

import com.vallenix.android.leo.utils.ext.fillTemplate
import app.hosts.ServerUrls

object VideoTicketUrl {

    fun getTicketUrl(): String {
        val host = ServerUrls.baseUrl
        val path = "/leo/bh5/checkmath-web-video-ticket/ticket.html?hideNavigation=true&immerseStatusBar=true&forcePortrait=true"
        // The joined URL is passed through fillTemplate with the common server parameters.
        return "$host$path".fillTemplate(ServerUrls.getCommonParams())
    }
}

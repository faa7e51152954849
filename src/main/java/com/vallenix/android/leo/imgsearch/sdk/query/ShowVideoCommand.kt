/*
 * Parses the page's questionVideo JSON with Gson and launches SimpleVideoActivity for its videoVO.
 * The campaign is chosen from the relation type and the trial flag from the Orion key
 * cm.video.enableTrial.
 */
package com.vallenix.android.leo.imgsearch.sdk.query

import com.vallenix.android.cm.orion.OrionHelper
import com.google.gson.Gson
import com.bramenia.android.cm.log.LOG
import com.bramenia.android.cm.webappcommand.WebAppCommand
import com.bramenia.android.leo.cm.SimpleVideoActivity
import com.bramenia.android.leo.cm.data.VideoCampaign
import app.jsbridge.WebAppBridge

/**
 * 作用：（查询页）展示解析视频页面
 */
class ShowVideoCommand: WebAppCommand {
    override fun handle(webApp: WebAppBridge, map: Map<String, Any?>?) {
        val questionVideoJson = map?.get("questionVideo") as? String?
        val enableTrial = OrionHelper.getOrionContent("cm.video.enableTrial") ?: "true"
        try {
            // Malformed JSON throws here. A null string makes Gson return null, so the videoVO
            // access throws instead, and both cases land in the catch.
            val questionVideo =  Gson().fromJson(questionVideoJson, QuestionVideo::class.java)
            val name = map?.get("from") as? String? ?: ""
            SimpleVideoActivity.launch(
                webApp.activity,
                questionVideo.videoVO,
                if (questionVideo.videoVO.relationType == 1) VideoCampaign.ORIGINAL.campaign else VideoCampaign.SIMILAR.campaign,
                name,
                enableTrial == "true"
            )
        } catch (ex: Exception){
            // Logs the raw JSON under the command name; the page is not told that the launch
            // failed.
            LOG.logError(name(), questionVideoJson, ex)
        }
    }

    override fun name(): String {
        return "Query_ShowVideo"
    }
}

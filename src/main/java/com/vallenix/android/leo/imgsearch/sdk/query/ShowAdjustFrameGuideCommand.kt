/*
 * Shows AdjustFrameGuideDialog over the page's activity through getOrShowDialog with an empty
 * Bundle, ignoring everything in the command's map.
 */
package com.vallenix.android.leo.imgsearch.sdk.query

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.vallenix.android.leo.utils.getOrShowDialog
import com.bramenia.android.cm.webappcommand.WebAppCommand
import app.jsbridge.WebAppBridge

/**
 * 作用：（查询页）展示裁剪题目引导弹窗
 */
class ShowAdjustFrameGuideCommand : WebAppCommand {
    override fun handle(webApp: WebAppBridge, map: Map<String, Any?>?) {
        (webApp.activity as? FragmentActivity)?.run {
            getOrShowDialog(AdjustFrameGuideDialog::class.java, Bundle(), "")
        }
    }

    override fun name() = "CheckMath_SearchResult_AdjustFrameGuideDialog"
}

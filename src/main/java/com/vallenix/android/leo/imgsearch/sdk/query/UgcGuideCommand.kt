/*
 * Parses the page's frogArgs JSON into a QAGuideFrog and shows QueryQAGuideDialog with it on the
 * host FragmentActivity.
 */
package com.vallenix.android.leo.imgsearch.sdk.query

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import app.json.MoshiJsonParser
import app.jsbridge.WebAppBridge
import com.vallenix.android.leo.utils.getOrShowDialog
import com.bramenia.android.cm.log.LOG
import com.bramenia.android.cm.webappcommand.WebAppCommand

class UgcGuideCommand: WebAppCommand {
    override fun name(): String {
        return "CheckMath_UGC_Guide"
    }

    override fun handle(webApp: WebAppBridge, args: Map<String, Any?>?) {
        val frogArgsJson = args?.get("frogArgs") as? String
        // Parse or dialog failures are logged with the raw JSON instead of propagating; a host
        // that is not a FragmentActivity shows nothing.
        try {
            val frogArgs = MoshiJsonParser.fromJson2(frogArgsJson, QAGuideFrog::class.java)
            val activity = webApp.activity as? FragmentActivity
            activity?.getOrShowDialog(QueryQAGuideDialog::class.java, Bundle().apply {
                // The parsed object is stored as a Parcelable under the key frog, so QAGuideFrog
                // must be Parcelable.
                putParcelable("frog", frogArgs)
            }, "")
        } catch (e: Exception) {
            LOG.logError("CheckMath_UGC_Guide", frogArgsJson, e)
        }
    }
}

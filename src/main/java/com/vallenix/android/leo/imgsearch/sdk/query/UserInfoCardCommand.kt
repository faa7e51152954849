/*
 * Parses the userInfo JSON sent by the page into a RankUserInfo and shows it in
 * CommunityUserInfoDialog over the host FragmentActivity.
 */
package com.vallenix.android.leo.imgsearch.sdk.query

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import app.json.MoshiJsonParser
import app.jsbridge.WebAppBridge
import com.vallenix.android.leo.utils.getOrShowDialog
import com.bramenia.android.cm.log.LOG
import com.bramenia.android.cm.webappcommand.WebAppCommand
import com.bramenia.android.leo.cm.qa.community.dialog.CommunityUserInfoDialog
import com.bramenia.android.leo.cm.qa.community.rank.RankUserInfo

/**
 * 用户信息卡片
 *
 */
class UserInfoCardCommand: WebAppCommand {
    override fun name(): String {
        return "CheckMath_UGC_UserInfoCard"
    }

    override fun handle(webApp: WebAppBridge, args: Map<String, Any?>?) {
        val userInfoJson = args?.get("userInfo") as? String
        // Exceptions from parsing or from showing the dialog are caught and logged under the
        // command name with the raw JSON, so malformed JSON does not escape as an exception.
        try {
            val userInfo = MoshiJsonParser.fromJson2(userInfoJson, RankUserInfo::class.java)
            // A host that is not a FragmentActivity skips the dialog silently.
            val activity = webApp.activity as? FragmentActivity
            activity?.getOrShowDialog(CommunityUserInfoDialog::class.java, Bundle().apply {
                putParcelable("user_info", userInfo)
            }, "")
        } catch (e: Exception) {
            LOG.logError("CheckMath_UGC_UserInfoCard", userInfoJson, e)
        }
    }
}

/*
 * A guide strategy whose onShow logs a kickOutDialog event with the stored reason, logs the user
 * out and shows an expired-login dialog with only a confirm button. Confirming clears the flags
 * and starts login with origin kickOut. isAvailable and canShowOn read the flags set by onShow and
 * setShowOnHomePage, and setReason must be called before onShow for the reason to be logged.
 */
package com.bramenia.android.leo.cm.utils.user

import android.content.Context
import com.vallenix.android.leo.commonview.dialog.LeoAlertDialog
import com.bramenia.android.leo.cm.R
import com.bramenia.android.leo.cm.business.login.LoginLogic
import com.bramenia.android.leo.cm.common.dialog.GuideStrategy
import com.bramenia.android.leo.cm.common.frog.FrogProxy
import com.bramenia.android.leo.cm.user.CmLoginManager

internal class IKicOutDialog : GuideStrategy {
    override fun onShow(context: Context) {
        FrogProxy.create()
            .extra("reason", reason)
            .logEvent("kickOutDialog")
        // kickedOut stays true until the user confirms, so isAvailable keeps returning true until
        // then.
        kickedOut = true
        LoginLogic.onLogout()
        val text = context.getString(R.string.login_my_profile_login_expired)
        LeoAlertDialog.builder(context)
            .setMessage(text)
            .setNegativeLabel(null)
            .setPositiveLabel(context.getString(R.string.common_confirm))
            .setTag("KickOutDialog")
            .setOnPositiveClick {
                kickedOut = false
                // The home-page flag is cleared too, so canShowOn returns false until
                // setShowOnHomePage(true) is called again.
                showOnHomePage = false
                CmLoginManager
                    .newLoginBuilder(context)
                    .putExtra("login_origin", "kickOut")
                    .start()
            }
            .build()
            .showSafely()
    }

    override fun isAvailable(context: Context): Boolean {
        return kickedOut
    }

    override fun getIconRes(): Int {
        return Int.MAX_VALUE
    }

    private var kickedOut = false
    private var reason: String? = null
    private var showOnHomePage = false

    override fun canShowOn(context: Context, page: String): Boolean {
        // Only the page named exactly "HomeActivity" qualifies, and only after
        // setShowOnHomePage(true).
        return page == "HomeActivity" && this.showOnHomePage
    }

    fun setReason(reason: String?) {
        this.reason = reason
    }

    fun setShowOnHomePage(showOnCourseList: Boolean) {
        this.showOnHomePage = showOnCourseList
    }
}

/*
 * Shows a one-time alert about a newly invited device on the home Check tab. The constructor takes
 * the device name from a sticky bus event, and canShowOn requires that name, the Check page and an
 * unset persisted flag. onShow sets the flag and shows the alert; pressing OK clears dialogShown
 * and posts an event that triggers the next guide dialog.
 */
package com.bramenia.android.leo.cm.business.home.dialog

import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.vallenix.android.leo.commonview.dialog.LeoAlertDialog
import com.jeremyliao.liveeventbus.LiveEventBus
import com.bramenia.android.leo.cm.R
import com.bramenia.android.leo.cm.business.home.HomeTabPage
import com.bramenia.android.leo.cm.common.datasource.CheckMathDataStore
import com.bramenia.android.leo.cm.common.dialog.GuideStrategy

class NewUserInvitedDialog(context: Context?): GuideStrategy{

    private var invitedDevice = ""
    private var dialogShown = false

    /**
     * A context that is not a FragmentActivity, or null, never subscribes, so invitedDevice stays
     * empty and canShowOn stays false.
     */
    init{
        (context as? FragmentActivity)?.let {
            // Sticky observation also delivers a name posted before this object existed.
            LiveEventBus.get("on_new_device_invited", String::class.java).observeSticky(it) {
                invitedDevice = it
            }
        }
    }

    override fun canShowOn(context: Context, page: String): Boolean {
        return !CheckMathDataStore.isInviteDialogShowed && invitedDevice.isNotEmpty() && page == HomeTabPage.Check.routerPageName
    }

    /**
     * True only from onShow until the OK click.
     */
    override fun isAvailable(context: Context): Boolean {
        return dialogShown
    }

    override fun onShow(context: Context) {
        // The flag is stored before the alert is built, so canShowOn returns false from now on,
        // however the alert ends.
        CheckMathDataStore.isInviteDialogShowed = true
        dialogShown = true
        LeoAlertDialog.builder(context)
            .setTitle(context.getString(R.string.share_campaign_recommend_event))
            .setMessage("$invitedDevice")
            .setPositiveLabel("OK")
            .setNegativeLabel(null)
            .setOnPositiveClick{
                dialogShown = false
                LiveEventBus.get<Any>("trigger_guide_dialog_show").post("")
            }
            .build()
            .showSafely()
    }

    override fun getIconRes(): Int {
        return 500
    }
}

/*
 * A GuideStrategy whose due flag is set by onCheckResult. canShowOn reads that flag together with
 * the page and the time since the last prompt. onShow clears the flag, records the time and shows
 * an alert. showing stays true until a button is pressed, which keeps DialogManager from showing
 * anything else meanwhile.
 */
package com.bramenia.android.leo.cm.common.dialog

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.bramenia.android.leo.cm.R
import com.bramenia.android.leo.cm.business.home.HomeTabPage
import com.bramenia.android.leo.cm.common.datasource.CheckMathDataStore
import com.vallenix.android.leo.commonview.dialog.LeoAlertDialog
import com.vallenix.android.leo.imgsearch.sdk.PageFrom

/**
 * Asks the user to rate the app in the Play Store, on the Check tab after a photo check in which
 * every item was right; at most once every [RATE_INTERVAL_MILLIS].
 */
class RateDialog : GuideStrategy {

    /**
     * Per instance, and reported through isAvailable.
     */
    private var showing = false

    override fun canShowOn(context: Context, page: String): Boolean {
        return page == HomeTabPage.Check.routerPageName && pending &&
            System.currentTimeMillis() - CheckMathDataStore.lastRateTime > RATE_INTERVAL_MILLIS
    }

    override fun onShow(context: Context) {
        pending = false
        showing = true
        // The time is stored before the dialog is built, so the 30-day wait starts even if the
        // dialog never appears.
        CheckMathDataStore.lastRateTime = System.currentTimeMillis()
        LeoAlertDialog.builder(context)
            .setMessage(context.getString(R.string.home_rate_dialog_message))
            .setPositiveLabel(context.getString(R.string.home_rate_dialog_rate))
            .setNegativeLabel(context.getString(R.string.home_rate_dialog_later))
            .setTag("RateDialog")
            .setOnPositiveClick {
                showing = false
                openStore(context)
            }
            .setOnNegativeClick { showing = false }
            .build()
            .showSafely()
    }

    override fun isAvailable(context: Context): Boolean = showing

    /**
     * DialogManager uses this value as the priority when several dialogs can show.
     */
    override fun getIconRes(): Int = 100

    private fun openStore(context: Context) {
        val id = context.packageName
        try {
            // The market scheme opens the store app; when no activity handles it, the web store
            // page is opened instead.
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$id")))
        } catch (e: ActivityNotFoundException) {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$id")))
        }
    }

    companion object {
        /**
         * The arithmetic is done in Long because 30 days is 2,592,000,000 ms, beyond the Int
         * maximum of 2,147,483,647.
         */
        private const val RATE_INTERVAL_MILLIS = 30L * 24 * 60 * 60 * 1000
        /**
         * Shared by all instances and kept only in memory, so a due prompt is lost when the
         * process ends.
         */
        private var pending = false

        /** Called when a check result shows; an all-right photo check makes the dialog due. */
        fun onCheckResult(pageFrom: PageFrom, isAllCorrect: Boolean) {
            // Only all-right checks from QUERYPAGE set the flag; other results leave an earlier
            // due prompt in place.
            if (pageFrom == PageFrom.QUERYPAGE && isAllCorrect) pending = true
        }
    }
}

/*
 * Builds a share dialog whose captured image is a white RecyclerView filled with result items. The
 * same lazily created list serves as the extra view, the capture target and the target of
 * setShareList. Creating the extra view registers the share-coin point task with the current page
 * name. Channel clicks are logged after the base class handles them.
 */
package com.bramenia.android.leo.cm.business.exercise.result.dialog

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import app.res2.StringResourceIds
import app.resources.getString
import com.vallenix.android.leo.utils.ext.dpToPx
import com.vallenix.android.solar.recyclerview.bind
import com.bramenia.android.cm.point.PointTask
import com.bramenia.android.leo.cm.business.exercise.result.util.ResultBottomFactory
import com.bramenia.android.leo.cm.share.SharePage
import com.bramenia.android.leo.cm.share.ShareType
import com.bramenia.android.leo.cm.share.ui.BaseImageShareDialog
import com.bramenia.android.vgo.data.BaseData
import com.bramenia.android.vgo.easylogger.getLoggerParams
import com.bramenia.android.vgo.easylogger.logClick

class ExerciseResultShareDialog : BaseImageShareDialog() {

    /**
     * Nested scrolling is off and the background is white, so the captured image has an opaque
     * background.
     */
    private val shareView by lazy {
        RecyclerView(requireContext()).apply {
            setBackgroundColor(Color.WHITE)
            isNestedScrollingEnabled = false
        }
    }

    /**
     * 生成用于分享的图片View
     */
    override fun createExtraView(): View {
        logShareCoinTask()

        return shareView
    }

    /**
     * 分享到各个渠道
     */
    override fun onChannelClick(channelType: ShareType) {
        super.onChannelClick(channelType)
        // The channel's frog value is recorded under "shareTo" only if that key is not already
        // set.
        logClick("shareTo") {
            setIfNull("shareTo", channelType.frog)
        }
    }

    private fun logShareCoinTask() {
        // requireView throws if the dialog has no view yet; a missing page_name becomes an empty
        // string.
        val pageName = requireView().getLoggerParams()["page_name"] ?: ""

        setPointTask(
            PointTask.SHARE_EXERCISE_RESULT,
            getString(StringResourceIds.coin_task_done_share),
            pageName
        )
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setShareList(list: List<BaseData>) {
        val adapter = ResultBottomFactory.createAdapterRegistry()

        shareView.apply {
            bind(adapter)
        }

        adapter.run {
            setSourceItems(list)
            notifyDataSetChanged()
        }
    }

    override fun getChannelLayoutParams(): FrameLayout.LayoutParams =
        FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            // The channel area spans the full width, wraps its height and has 16 dp margins on
            // every side.
            val sideMargin = 16.dpToPx()
            setMargins(sideMargin, sideMargin, sideMargin, sideMargin)
        }

    override fun getSharePrefix(): String = getString(StringResourceIds.practice_share_content)

    override fun getCaptureTarget(): View = shareView

    override fun getSharePage(): SharePage = SharePage.PRACTICE
}

/*
 * Shares an answer-check result as an image: the result JSON from the "content" argument is parsed
 * and shown as swipeable cards, and the card on screen becomes the captured image. createExtraView
 * must run before getCaptureTarget and onChannelClick, because it sets viewPager and result. Page
 * swipes and channel taps are logged under the same page tag, the latter with the result status
 * and card index.
 */
package com.bramenia.android.leo.cm.common.dialog.share

import android.view.View
import android.widget.FrameLayout
import androidx.viewpager.widget.ViewPager
import com.vallenix.android.leo.imgsearch.sdk.data.OralEvaluateResultVO
import com.vallenix.android.leo.utils.ext.dpToPx
import com.bramenia.android.cm.point.PointTask
import com.bramenia.android.leo.cm.R
import com.bramenia.android.leo.cm.common.widget.WrapContentHeightViewPager
import com.bramenia.android.leo.cm.share.SharePage
import com.bramenia.android.leo.cm.share.ShareType
import com.bramenia.android.leo.cm.share.ui.BaseImageShareDialog
import com.bramenia.android.leo.cm.utils.UiUtils
import app.json.GsonJsonParser
import app.ui.extensions.getFrogProxy
import sharecard.ShareCardPagerAdapter

/**
 * 对答案结果页分享
 */
class CheckResultShareDialog : BaseImageShareDialog() {
    lateinit var viewPager: WrapContentHeightViewPager
    private var result: OralEvaluateResultVO? = null
    private val pageTag = "checkResultPage"

    override fun getSharePage(): SharePage = SharePage.CHECK

    override fun createExtraView(): View {
        val content = arguments?.getString("content") ?: ""
        result = GsonJsonParser.fromJson2(content, OralEvaluateResultVO::class.java)
        val context = requireContext()
        viewPager = WrapContentHeightViewPager(context).apply {
            overScrollMode = View.OVER_SCROLL_NEVER
            // Side padding with clipToPadding off lets neighbouring cards show at the edges, and
            // up to two pages on each side stay built.
            offscreenPageLimit = 2
            clipToPadding = false
            pageMargin = dpToPx(10)
            currentItem = 0
            adapter = ShareCardPagerAdapter(result)
            setPadding(dpToPx(25), 0, dpToPx(25), 0)
            addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    this@CheckResultShareDialog.getFrogProxy().logClick(pageTag, "shareSlide")
                }
            })
        }
        // Registers the share-result coin task with its completion text, under the same page tag
        // as the click logs.
        addShareTask()
        return viewPager
    }

    override fun getCaptureTarget(): View {
        val position = viewPager.currentItem
        // Expects each page view to be tagged with its Int position, so the card on screen is
        // found by that tag.
        val currentItem = viewPager.findViewWithTag<View>(position)
        return currentItem.findViewById(R.id.item_container)
    }

    override fun getSharePrefix(): String {
        return getString(R.string.check_share_content)
    }

    override fun onChannelClick(channelType: ShareType) {
        super.onChannelClick(channelType)
        // Logged after the base handling; type is the index of the card being shared.
        getFrogProxy().extra("status", getResultStatus())
            .extra("shareTo", channelType.frog).extra("type", viewPager.currentItem)
            .logClick(pageTag, "shareTo")
    }

    private fun getResultStatus(): String {
        // All-correct is checked before zero right; e.g. not all correct with rightCount 3 gives
        // partRight, and a null result gives an empty string.
        return result?.run {
            if (isAllCorrect()) {
                "allRight"
            } else if (rightCount == 0) {
                "allWrong"
            } else {
                "partRight"
            }
        } ?: ""
    }

    private fun addShareTask() {
        setPointTask(
            PointTask.SHARE_CHECK_RESULT,
            UiUtils.getString(R.string.coin_task_done_share),
            pageTag
        )
    }

    override fun getChannelLayoutParams(): FrameLayout.LayoutParams {
        return FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT).apply {
            // Adds a 16dp top margin to the full-width channel row.
            setMargins(0, dpToPx(16), 0, 0)
        }
    }
}

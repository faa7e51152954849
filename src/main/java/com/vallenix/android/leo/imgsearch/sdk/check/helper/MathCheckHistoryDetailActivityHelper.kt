/*
 * Drives a swipeable series of check results in a ViewPager and keeps the title bar and bottom bar
 * in step with the page on screen. The constructor attaches a ListCoordinator that builds one
 * CheckResultPageFragment per OralEvaluateResultVO and registers a page listener. Page selections,
 * the content callback and onCreate all go through updatePage. It reads the item at a position and
 * sets the title, score flower and bottom bar, or hides both bars when no item is there.
 */
package com.vallenix.android.leo.imgsearch.sdk.check.helper

import android.os.Bundle
import androidx.viewpager.widget.ViewPager
import com.vallenix.android.leo.commonview.linklist.LinkDetailPageProvider
import com.vallenix.android.leo.imgsearch.sdk.PageFrom
import com.vallenix.android.leo.imgsearch.sdk.SearchSdk
import com.vallenix.android.leo.imgsearch.sdk.check.CheckResultActivity
import com.vallenix.android.leo.imgsearch.sdk.check.CheckResultPageFragment
import com.vallenix.android.leo.imgsearch.sdk.data.OralEvaluateResultVO
import com.vallenix.android.solarlegacy.common.frog.FrogLogApi
import com.bramenia.android.vgo.list.coordinator.ListCoordinator
import com.bramenia.android.vgo.list.coordinator.getItemData

class MathCheckHistoryDetailActivityHelper(
    private val bottomBarHelper: AbsBottomBar,
    val viewPager: ViewPager,
    private val resultActivity: CheckResultActivity,
) : ResultPageHelper {

    /**
     * Page index from the launching intent, 0 if absent; it seeds both the first updatePage and
     * the listener's last logged position.
     */
    private val firstPosition by lazy {
        resultActivity.intent.getIntExtra("exercise_num", 0)
    }

    private val course by lazy {
        resultActivity.intent.getIntExtra("course", 0)
    }

    /**
     * Built at construction, so course is read here; this must stay below course, because a lazy
     * delegate declared later is not yet set at this point.
     */
    private val frogLogger: FrogLogApi = SearchSdk.getInstance().createFrogLogger()
        .extra("type", "check")
        .extra("course", course)

    init {
        ListCoordinator.attach(
            activity = resultActivity,
            viewPager = viewPager,
            fragmentWrapper = LinkDetailPageProvider(
                onShowState = {
                    setActionsEnabled(false)
                },
                onShowContent = { updatePage(viewPager.currentItem) }
            ),
        ) { item: OralEvaluateResultVO ->
            val fragment = CheckResultPageFragment()
            // Each fragment gets its item as JSON, the history-page origin and the activity's
            // cache uri.
            val bundle = Bundle()
            bundle.putString("oralEvaluateResultVO", item.writeJson())
            bundle.putSerializable("from", PageFrom.HISTORYPAGE)
            bundle.putParcelable(
                "check_result_activity_cache_uri",
                resultActivity.cleaner.uri
            )
            fragment.arguments = bundle
            fragment
        }
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            // Slide clicks are logged only when the selection moves away from the last logged page
            private var currentPosition = firstPosition
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            // Because the listener starts from firstPosition, selecting the opening page logs
            // nothing, while a move from 3 to 4 logs one slide and makes 4 the new baseline.
            override fun onPageSelected(position: Int) {
                if (position != currentPosition) {
                    frogLogger.logClick("historyDetailPage", "slide")
                    currentPosition = position
                }
                updatePage(position)
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
    }

    private fun updatePage(position: Int) {
        updateTitle(position)
        updateBottomBar(position)
    }

    /**
     * A position with no item data hides the title and bottom bars instead of binding a result.
     */
    private fun updateBottomBar(position: Int) {
        val item = viewPager.getItemData<OralEvaluateResultVO>(position)
        if (item != null) {
            setActionsEnabled(true)
            bottomBarHelper.bindResult(item)
        } else {
            setActionsEnabled(false)
        }
    }

    /**
     * Leaves the current title and flower untouched when the item or its title is null.
     */
    private fun updateTitle(position: Int) {
        val item = viewPager.getItemData<OralEvaluateResultVO>(position)
        item?.checkResultTitle?.let {
            resultActivity.viewModel.setTitleBarTitle(it)
            resultActivity.viewModel.setTitleBarFlower(resultActivity.viewModel.calculateScore(item))
        }
    }

    private fun setActionsEnabled(enabled: Boolean) {
        resultActivity.viewModel.setTitleBarVisibility(enabled)
        resultActivity.viewModel.setBottomBarVisibility(enabled)
    }

    override fun onCreate() {
        // Uses the intent position rather than viewPager.currentItem for the first update.
        updatePage(firstPosition)
        resultActivity.binding.titleBar.setOnClickListener {
            val currentItem = resultActivity.binding.viewPager.currentItem
            val item = resultActivity.binding.viewPager.getItemData<OralEvaluateResultVO>(currentItem)
            // Sends an empty id when no item is found at the current page.
            resultActivity.viewModel.sendClickActivityBottomTitleEvent(item?.queryId ?: "")
        }
    }

    override fun onBackPressed(): Boolean {
        return false
    }

    override fun onDestroy() {}
}

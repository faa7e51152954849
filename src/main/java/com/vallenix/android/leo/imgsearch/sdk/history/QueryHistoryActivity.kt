/*
 * Shows the query-history screen as a ViewPager with a search tab and, when the check toggle is
 * on, a check tab, plus a header button that switches between a "more" icon and a "cancel" label.
 * The view model's isEditing state drives that button, and tab changes and cancel clicks set
 * isEditing to false. Clicking "more" opens DeleteOptionsDialog, whose callbacks act on the
 * resumed page fragment. setupTabs runs before observeState, so the pager and button exist when
 * the first state arrives.
 */
package com.vallenix.android.leo.imgsearch.sdk.history

import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import app.imgsearch.binding.CheckHistoryBinding
import app.res2.StringResourceIds
import com.vallenix.android.leo.imgsearch.sdk.FeatureToggles
import com.vallenix.android.leo.imgsearch.sdk.ImgSearchDrawables
import com.vallenix.android.leo.utils.ext.applyVisibilityDefaults
import com.vallenix.android.leo.utils.getOrShowDialog
import com.vallenix.android.solarlegacy.common.util.StatusBarUtils
import com.google.android.material.tabs.TabLayout
import com.bramenia.android.leo.cm.BaseActivity

class QueryHistoryActivity : BaseActivity() {

    private val viewModel by viewModels<QueryHistoryActivityViewModel>()

    /**
     * Search is always first, and Check is appended only when the toggle is on, so the list holds
     * one or two entries in page order.
     */
    private val tabList: ArrayList<QueryHistoryFragment.Type> by lazy {
        arrayListOf(QueryHistoryFragment.Type.Search).apply {
            if (FeatureToggles.isCheckEnabled) {
                add(QueryHistoryFragment.Type.Check)
            }
        }
    }

    private val binding by lazy {
        CheckHistoryBinding.inflate(layoutInflater)
    }

    /**
     * Read fresh from the fragment manager on each access, so it lists whichever page fragments
     * are attached at that moment.
     */
    private val fragments: List<QueryHistoryFragment>
        get() = supportFragmentManager.fragments.filterIsInstance<QueryHistoryFragment>()

    private fun currentFragment(): QueryHistoryFragment? {
        return fragments.find { it.isResumed }
    }

    private fun refreshCurrentFragment() {
        // Dialog callbacks can arrive after the activity is destroyed, and this guard skips
        // touching fragments then.
        if (isDestroyed) return
        currentFragment()?.onAllDeleteClick()
    }

    private fun showCancelIfEditing() {
        if (isDestroyed) return
        // The cancel label appears only when the fragment reports that it entered edit mode, and
        // this path leaves isEditing in the view model unchanged.
        if (currentFragment()?.enterEditMode() == true) {
            showCancelButton()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setupTabs()
        observeState()
    }

    private fun observeState() {
        viewModel.state.observe(this) {
            onStateChanged(it)
        }
    }

    private fun onStateChanged(state: QueryHistoryActivityState) {
        if (state.isEditing) {
            showCancelButton()
        } else {
            exitDeleteMode()
        }
    }

    private fun showCancelButton() {
        // tvCancel serves as both the "more" icon and the "cancel" text, so this and
        // exitDeleteMode swap the background, text and click handler together.
        binding.tvCancel.setBackgroundResource(0)
        binding.tvCancel.text = getString(StringResourceIds.common_cancel)
        binding.tvCancel.setOnClickListener {
            onCancelClick(it)
        }
    }

    private fun exitDeleteMode() {
        binding.tvCancel.setBackgroundResource(ImgSearchDrawables.imgsearch_icon_more)
        binding.tvCancel.text = ""
        binding.tvCancel.setOnClickListener {
            onMoreClick(it)
        }
    }

    private fun setupTabs() {
        binding.imageBack.setOnClickListener {
            onBackClick(it)
        }
        StatusBarUtils.makeTranslucent(this)
        StatusBarUtils.setupStatusBar(
            this,
            window.decorView,
            true
        )
        exitDeleteMode()
        // A limit of tabList.size keeps every page alive: two tabs give 2, and one tab still gets
        // the minimum of 1.
        binding.viewPager.offscreenPageLimit = tabList.size.coerceAtLeast(1)
        // 1: only the current fragment is resumed
        binding.viewPager.adapter = object : FragmentPagerAdapter(supportFragmentManager, 1) {
            override fun getCount(): Int {
                return tabList.size
            }

            override fun getPageTitle(position: Int): CharSequence {
                return tabList[position].title
            }

            override fun getItem(position: Int): Fragment {
                val fragment = QueryHistoryFragment.createInstance(tabList[position])
                return fragment
            }
        }
        // indexOfFirst gives -1 when Check is absent, and ViewPager clamps a negative item to page
        // 0, so Search opens.
        binding.viewPager.currentItem = tabList.indexOfFirst { it == QueryHistoryFragment.Type.Check }
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                ((tab?.view?.getChildAt(1)) as? TextView)?.typeface = Typeface.DEFAULT_BOLD // 设置选中tab的字体为粗体
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                // Leaving a tab ends editing through the view model, whose observer then restores
                // the "more" button.
                viewModel.dispatch(QueryHistoryEvent.SetIsEditing(false))
                ((tab?.view?.getChildAt(1)) as? TextView)?.typeface = Typeface.DEFAULT // 设置未选中tab的字体为常规
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })
        binding.tabLayout.setupWithViewPager(binding.viewPager)
        binding.tabLayout.applyVisibilityDefaults(tabList.size > 1)
    }

    private fun onBackClick(view: View) {
        finish()
    }

    private fun onMoreClick(view: View) {
        val location = IntArray(2)
        binding.tvCancel.getLocationOnScreen(location)
        val x = location[0]
        val y = location[1]
        // The button's screen bounds: location (900, 60) on a 48×48 view gives Rect(900, 60, 948,
        // 108).
        val rect = Rect(x, y, x + binding.tvCancel.width, y + binding.tvCancel.height)
        getOrShowDialog(
            DeleteOptionsDialog::class.java,
            bundleOf("rect" to rect)
        )?.also { dialog ->
            dialog.allDeleteAction = {
                refreshCurrentFragment()
            }
        }?.also { dialog ->
            dialog.batchDeleteAction = {
                showCancelIfEditing()
            }
        }
    }

    private fun onCancelClick(view: View) {
        // The button is also reset directly, because the batch-delete path shows "cancel" without
        // ever setting isEditing to true.
        viewModel.dispatch(QueryHistoryEvent.SetIsEditing(false))
        exitDeleteMode()
    }

    companion object {

        /**
         * 跳转到历史记录页面
         * @param context 上下文
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, QueryHistoryActivity::class.java))
        }
    }
}

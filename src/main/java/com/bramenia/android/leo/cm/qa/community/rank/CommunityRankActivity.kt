/*
 * Shows the community leaderboards as three tabs (today, this week, this month) in a ViewPager
 * linked to a TabLayout. Each page is a CommunityRankFragment made with a 1-based period number.
 * The "tab_name" extra chooses the page that opens first. The activity also supplies the page name
 * for click logging.
 */
package com.bramenia.android.leo.cm.qa.community.rank

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import app.community.binding.ActivityCommunityRankBinding
import app.res2.StringResourceIds
import app.resources.getString
import com.vallenix.android.leo.utils.ext.setActivityStatusBarMode
import com.bramenia.android.leo.cm.BaseActivity
import com.bramenia.android.vgo.easylogger.LoggerParams
import com.bramenia.android.vgo.easylogger.ParamsFiller

class CommunityRankActivity : BaseActivity(), ParamsFiller {
    private val binding: ActivityCommunityRankBinding by lazy {
        ActivityCommunityRankBinding.inflate(layoutInflater)
    }

    private val tabName by lazy {
        // Falls back to "daily" when the extra is absent or is not a String.
        intent?.extras?.get("tab_name") as? String ?: "daily"
    }

    private val tabTitleIds = listOf(
        StringResourceIds.community_today,
        StringResourceIds.community_this_week,
        StringResourceIds.community_this_month,
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        initTopBar()
        setupViewPager()
    }

    private fun initTopBar() {
        setActivityStatusBarMode(true)

        binding.imageBack.setOnClickListener(::onBackClick)
    }

    private fun setupViewPager() = with(binding) {
        tabLayout.setupWithViewPager(viewPager)
        // Keeps all three pages alive, so switching tabs never recreates a page.
        viewPager.offscreenPageLimit = tabTitleIds.size
        // Only the visible page reaches RESUMED, while offscreen pages stay at most STARTED.
        viewPager.adapter = object : FragmentPagerAdapter(supportFragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            override fun getCount(): Int {
                return tabTitleIds.size
            }

            override fun getPageTitle(position: Int): CharSequence? {
                return getString(tabTitleIds[position])
            }

            override fun getItem(position: Int): Fragment {
                // The page position maps to 1 (today), 2 (week) or 3 (month).
                return CommunityRankFragment.newInstance(position + 1)
            }
        }
        // An unknown name opens the first tab, so "yearly" gives 0.
        viewPager.currentItem = when (tabName) {
            "daily" -> 0
            "weekly" -> 1
            "monthly" -> 2
            else -> 0
        }
    }

    override fun fillParams(params: LoggerParams) {
        // setIfNull keeps any page_name that is already set.
        params.setIfNull("page_name", "ugcAreaRanking")
    }

    private fun onBackClick(v: View) {
        finish()
    }

    companion object
}

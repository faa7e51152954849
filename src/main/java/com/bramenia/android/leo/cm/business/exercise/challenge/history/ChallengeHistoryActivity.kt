/*
 * Shows the challenge history as three tab pages (all, ongoing, ended), one fragment per type.
 * onCreate sets the lazily inflated binding as content. initViewPager then installs a fragment
 * adapter, builds the tab strip through initMagicIndicator and links strip and pager with
 * ViewPagerHelper. typeList sets the order and count for both tabs and pages. Each resume logs a
 * display event tagged with the page name from fillParams.
 */
package com.bramenia.android.leo.cm.business.exercise.challenge.history

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import com.vallenix.android.leo.utils.ext.dpToPxFloat
import com.bramenia.android.leo.cm.BaseActivity
import com.bramenia.android.leo.cm.business.exercise.challenge.ChallengeHistoryType
import com.bramenia.android.leo.cm.exercise.R
import app.ui.binding2.ChallengeHistoryBinding
import com.bramenia.android.vgo.easylogger.LoggerParams
import com.bramenia.android.vgo.easylogger.ParamsFiller
import com.bramenia.android.vgo.easylogger.logEventActivity
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView

class ChallengeHistoryActivity : BaseActivity(), ParamsFiller {

    /**
     * This order fixes positions in both adapters: index 0 is ALL, 1 ONGOING and 2 ENDED.
     */
    private val typeList by lazy {
        listOf(
            ChallengeHistoryType.ALL,
            ChallengeHistoryType.ONGOING,
            ChallengeHistoryType.ENDED
        )
    }

    private val binding by lazy { ChallengeHistoryBinding.inflate(layoutInflater) }


    companion object {

        /**
         * Passes no extras, because each page's fragment takes its type from typeList rather than
         * from the intent.
         */
        fun start(context: Context) {
            Intent(context, ChallengeHistoryActivity::class.java).also {
                context.startActivity(it)
            }
        }
    }

    private fun initMagicIndicator() {
        val magicIndicator  = findViewById<MagicIndicator>(R.id.magic_indicator)
        val drawable = GradientDrawable()
        // A light grey background with 10dp corners sits behind a white indicator with 8dp
        // corners, so the selected tab shows as a raised block.
        val radius = dpToPxFloat(10f)
        drawable.cornerRadius = radius
        drawable.setColor(Color.parseColor("#F4F4F4"))
        magicIndicator.background = drawable
        val commonNavigator = CommonNavigator(this)
        // Adjust mode spreads the three titles evenly across the strip's width instead of sizing
        // each one to its text.
        commonNavigator.isAdjustMode = true
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount() = typeList.size

            // Normal and selected colors are the same, so only the bold toggle in onSelected and
            // onDeselected marks the current tab.
            override fun getTitleView(context: Context?, index: Int): IPagerTitleView =
                object :
                    SimplePagerTitleView(context) {
                    override fun onDeselected(index: Int, totalCount: Int) {
                        super.onDeselected(index, totalCount)
                        typeface = Typeface.DEFAULT
                    }

                    override fun onSelected(index: Int, totalCount: Int) {
                        super.onSelected(index, totalCount)
                        setTypeface(Typeface.DEFAULT_BOLD)
                    }
                }.also {
                    val typeItem = typeList[index]
                    it.text = typeItem.title
                    it.normalColor = Color.parseColor("#272727")
                    it.selectedColor = Color.parseColor("#272727")
                    it.setOnClickListener {
                        selectPage(index)
                    }
                }

            override fun getIndicator(context: Context?): IPagerIndicator {
                return LinePagerIndicator(context).apply {
                    val radius = dpToPxFloat(8f)
                    roundRadius = radius
                    lineHeight = dpToPxFloat(36f)
                    setColors(Color.WHITE)
                }
            }

            // Moving the pager is enough to switch tabs, since ViewPagerHelper.bind mirrors pager
            // changes back to the indicator.
            private fun selectPage(index: Int) {
                binding.viewPager.currentItem = index
            }
        }
        magicIndicator.navigator = commonNavigator
    }

    private fun initViewPager() {
        binding.viewPager.setPagingEnabled(false)
        // A limit of 3 covers both neighbours of any of the three pages, so all fragments are
        // created up front and kept while switching tabs.
        binding.viewPager.offscreenPageLimit = 3
        binding.viewPager.adapter = object : FragmentPagerAdapter(
            supportFragmentManager,
            1
        ) {
            override fun getCount() = typeList.size

            override fun getItem(position: Int): Fragment {
                return ChallengeHistoryFragment.newInstance(typeList[position])
            }
        }

        initMagicIndicator()
        ViewPagerHelper.bind(binding.magicIndicator, binding.viewPager)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        initViewPager()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back from another screen logs another display event.
        logEventActivity("display")
    }

    override fun fillParams(params: LoggerParams) {
        // setIfNull keeps a page_name that is already present and fills it in only when it is
        // missing.
        params.setIfNull("page_name", "historyChallengeMorePage")
    }
}

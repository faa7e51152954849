/*
 * Lists upload history in two tabs, workbooks and papers, each one an UploadHistoryFragment for
 * the matching UploadFragmentType. The tab layout is linked to the view pager, whose adapter
 * builds the fragments by position. The upload button opens UploadQuestionSourceActivity. Logging
 * reports the page name and the current tab, counted from 1.
 */
package com.bramenia.android.leo.cm.feedback

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import app.feedback.binding.UploadHistoryBinding
import app.res2.StringResourceIds
import com.bramenia.android.leo.cm.BaseActivity
import com.vallenix.android.leo.utils.ext.setActivityStatusBarMode
import com.bramenia.android.vgo.easylogger.ParamsFiller
import com.bramenia.android.vgo.easylogger.LoggerParams
import com.bramenia.android.vgo.easylogger.logClickActivityWithDefault
import com.bramenia.android.vgo.easylogger.logEventActivityWithDefault

class UploadHistoryActivity : BaseActivity(), ParamsFiller {
    private val binding: UploadHistoryBinding by lazy { UploadHistoryBinding.inflate(layoutInflater) }

    /**
     * The page count follows the size of tabList. getItem maps position 0 to FROM_BOOK and every
     * other position to FROM_PAPER, so the order of titles in tabList must match.
     */
    private class HistoryPagerAdapter(private val tabList: List<String>, manager: FragmentManager) :
        FragmentPagerAdapter(manager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
        override fun getCount() = tabList.size
        override fun getItem(position: Int): Fragment {
            return UploadHistoryFragment.newInstance(
                if (position == 0) UploadFragmentType.FROM_BOOK else UploadFragmentType.FROM_PAPER
            )
        }

        override fun getPageTitle(position: Int): CharSequence = tabList[position]
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setActivityStatusBarMode(true)
        initListeners()
        initViewPager()
    }

    override fun onResume() {
        super.onResume()
        logEventActivityWithDefault("display")
    }

    override fun fillParams(params: LoggerParams) {
        params.setIfNull("page_name", "uploadQuestionSourceRecord")
        // currentItem counts from 0, so adding 1 logs 1 for the workbooks tab and 2 for the papers
        // tab.
        params.setIfNull("tab", binding.viewPager.currentItem + 1)
    }

    private fun initListeners() {
        binding.uploadButton.setOnClickListener { onUploadClicked(it) }
    }

    private fun onUploadClicked(view: View) {
        logClickActivityWithDefault("upload")
        startActivity(Intent(this, UploadQuestionSourceActivity::class.java))
    }

    private fun initViewPager() {
        // Tab titles come from the adapter's getPageTitle, which returns the strings in tabList.
        binding.tabLayout.setupWithViewPager(binding.viewPager)
        val tabList = listOf(
            getString(StringResourceIds.question_source_workbooks),
            getString(StringResourceIds.question_source_papers)
        )
        // One page is kept alive on each side of the current one, so with two tabs both fragments
        // stay created.
        binding.viewPager.offscreenPageLimit = 1
        binding.viewPager.adapter = HistoryPagerAdapter(tabList, supportFragmentManager)
    }
}

/*
 * Walks a new user through the profile pages that are still missing (role, grade, nickname) inside
 * a ViewPager, then hands the collected answers to FillInfoViewModel for upload. onCreate builds
 * the page list once, from UserDataStore plus the forced-grade flag, and the adapter creates the
 * pages from that list. Pages advance through goNext, either directly or through the view model's
 * nextStep signal, and on the last page goNext submits instead. The view model's completed and
 * uploading streams drive finishing, the error dialog and the loading overlay.
 */
package com.bramenia.android.leo.cm.business.login.fillinfo

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.vallenix.android.leo.commonview.dialog.LeoAlertDialog
import com.vallenix.android.leo.commonview.util.hideActivityLoading
import com.vallenix.android.leo.commonview.util.showActivityLoading
import com.vallenix.android.leo.utils.ext.applyVisibility
import com.vallenix.android.leo.utils.ext.hideKeyboard
import com.vallenix.android.leo.utils.ext.setActivityStatusBarMode
import com.bramenia.android.leo.cm.BaseActivity
import com.bramenia.android.leo.cm.R
import com.bramenia.android.leo.cm.business.home.HomeActivity
import com.bramenia.android.leo.cm.user.Grade
import com.bramenia.android.leo.cm.user.Role
import com.bramenia.android.leo.cm.user.UserDataStore
import com.bramenia.android.leo.cm.utils.LeoUserUtil
import app.ui.binding.FillInfoBinding

class FillInfoActivity : BaseActivity() {

    companion object Launcher {
        /**
         * Bundle key that keeps the forced-grade choice across recreation, since setupPager clears
         * the stored flag the first time it is read.
         */
        private const val KEY_OTHER_GRADE = "other_grade_setting"

        fun start(context: Context) {
            context.startActivity(Intent(context, FillInfoActivity::class.java))
        }
    }

    private val viewModel by viewModels<FillInfoViewModel>()
    /**
     * Page classes in display order; getItem builds each page by reflection, so every class listed
     * here needs a public no-argument constructor.
     */
    private val fragmentClasses = mutableListOf<Class<out Fragment>>()
    /**
     * True when the grade page must be shown even though a grade is already stored; it also hides
     * the skip button.
     */
    private var showOtherGradeSetting = false

    private val binding by lazy { FillInfoBinding.inflate(layoutInflater) }

    /**
     * For example, with role set, grade set, an empty nickname and no forced grade, the list is
     * just the nickname page; with nothing stored it holds all three pages.
     */
    private fun buildFragmentList() {
        val dataStore = UserDataStore.instance
        if (dataStore.role == Role.UNSET.id) {
            fragmentClasses.add(SelectRoleFragment::class.java)
        }
        if (dataStore.grade == Grade.UNSET.id) {
            fragmentClasses.add(SelectGradeFragment::class.java)
        } else if (showOtherGradeSetting) {
            fragmentClasses.add(SelectGradeFragment::class.java)
        }
        // A nickname taken from a third-party account is offered for editing, just as if none were
        // set.
        if (dataStore.nickName.isEmpty() || dataStore.nicknameThirdParty) {
            fragmentClasses.add(FillNickNameFragment::class.java)
        }
    }

    private fun bindListeners() {
        binding.viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                binding.tvBack.applyVisibility(position != 0)
            }
        })

        // Skip goes through the same goNext path, so on the last page it submits whatever answers
        // were collected.
        binding.tvSkip.setOnClickListener(this::onNextClick)
        binding.tvBack.setOnClickListener(this::onBackClick)
    }

    private fun setupPager() {
        val dataStore = UserDataStore.instance
        // Skipping is offered only when neither the forced grade page nor mandatory info applies.
        binding.tvSkip.applyVisibility(!showOtherGradeSetting && !LeoUserUtil.isFillInfoRequired())
        // The stored flag is cleared after it has been read, so the grade page is forced only once.
        if (dataStore.showOtherGradeSetting) {
            dataStore.showOtherGradeSetting = false
        }

        // Swiping is turned off, so pages change only through goNext and onBackClick.
        binding.viewPager.setPagingEnabled(false)
        binding.viewPager.adapter = object : FragmentPagerAdapter(supportFragmentManager, 1) {
            override fun getCount(): Int = fragmentClasses.size

            override fun getItem(position: Int): Fragment =
                fragmentClasses[position].newInstance()
        }
        // Keeping every page alive means earlier pages keep their input when the user goes back.
        binding.viewPager.offscreenPageLimit = fragmentClasses.size
    }

    private fun observeViewModel() {
        viewModel.completed.observe(this, this::onResultReceived)
        viewModel.uploading.observe(this, this::onLoadingChanged)
        viewModel.nextStep.observe(this, this::onNextStepChanged)
    }

    private fun showErrorAlert() {
        LeoAlertDialog.builder(this)
            .setHorizontalStyle(true)
            .setMessage(getString(R.string.fill_in_information_fillinfo_tip))
            .setPositiveLabel(getString(R.string.common_retry))
            .setNegativeLabel(getString(R.string.fill_in_information_goto_homepage))
            .setOnPositiveClick { viewModel.submitProfile() }
            .setOnNegativeClick {
                HomeActivity.launch(this)
                finish()
            }
            .build()
            .showSafely()
    }

    /**
     * On the last index it submits instead of moving; with three pages, current item 2 submits,
     * while current item 0 moves to 1.
     */
    fun goNext() {
        if (binding.viewPager.currentItem == fragmentClasses.size - 1) {
            viewModel.submitProfile()
        } else {
            binding.viewPager.currentItem = binding.viewPager.currentItem + 1
        }
    }

    private fun onNextClick(view: View) {
        goNext()
    }

    private fun onBackClick(view: View) {
        view.hideKeyboard()
        if (binding.viewPager.currentItem > 0) {
            binding.viewPager.currentItem = binding.viewPager.currentItem - 1
        }
    }

    private fun onResultReceived(success: Boolean) {
        if (success) {
            setResult(RESULT_OK)
            finish()
        } else {
            showErrorAlert()
        }
    }

    private fun onLoadingChanged(loading: Boolean) {
        if (loading) {
            showActivityLoading()
        } else {
            hideActivityLoading()
        }
    }

    /**
     * Only the true pulse advances; the view model resets the value to false right after, and that
     * reset is ignored here.
     */
    private fun onNextStepChanged(nextStep: Boolean) {
        if (nextStep) {
            goNext()
        }
    }

    override fun onBackPressed() {
        // Leaving is not allowed while filling in the info is required
        if (LeoUserUtil.isFillInfoRequired()) {
            return
        }
        super.onBackPressed()
    }

    /**
     * Order matters: the page list must be built before setupPager, which sizes the adapter from
     * it and clears the stored other-grade flag.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setActivityStatusBarMode(true)
        // After recreation the saved value wins, because the stored flag has already been cleared
        // by the first setupPager call.
        showOtherGradeSetting = savedInstanceState?.getBoolean(KEY_OTHER_GRADE)
            ?: UserDataStore.instance.showOtherGradeSetting
        buildFragmentList()
        setupPager()
        bindListeners()
        observeViewModel()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(KEY_OTHER_GRADE, showOtherGradeSetting)
    }
}

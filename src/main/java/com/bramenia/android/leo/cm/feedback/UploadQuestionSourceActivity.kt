/*
 * Hosts a two-tab upload form for question sources, with the first tab for workbooks and the
 * second for papers, each page backed by an UploadSourceFragment. The view model publishes whether
 * submitting is allowed and an integer upload state; the activity reacts by toggling the button,
 * showing loading, and, after success, opening one of two result dialogs. The "from" intent extra
 * is read in both the top hint text and the success-dialog choice. Back and the title-bar back
 * button both go through an exit check that asks for confirmation when any page has input.
 */
package com.bramenia.android.leo.cm.feedback

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ImageSpan
import androidx.activity.viewModels
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import share.checkmath.CheckMathShareStore
import app.feedback.binding.QuestionSourceBinding
import app.resources.getResString
import app.res2.StringResourceIds
import com.vallenix.android.leo.commonview.dialog.LeoAlertDialog
import com.vallenix.android.leo.commonview.dialog.LeoProgressDialog
import com.vallenix.android.leo.commonview.util.hideActivityLoading
import com.vallenix.android.leo.commonview.util.showActivityLoading
import com.vallenix.android.leo.utils.ext.applyVisibilityDefaults
import com.vallenix.android.leo.utils.ext.dpToPxFloat
import com.vallenix.android.leo.utils.ext.getDrawableValue
import com.vallenix.android.leo.utils.ext.setActivityStatusBarMode
import com.vallenix.android.leo.utils.getOrShowDialog
import com.vallenix.android.solarlegacy.common.util.MainHandler
import com.bramenia.android.cm.point.PointManager
import com.bramenia.android.cm.point.PointTask
import com.bramenia.android.leo.cm.BaseActivity
import com.bramenia.android.leo.cm.share.ui.LoginTipDialog
import com.bramenia.android.leo.cm.feedback.fragment.UploadSourceFragment
import com.bramenia.android.leo.cm.feedback.viewmodel.UploadQuestionSourceViewModel
import com.bramenia.android.leo.cm.user.api.CMUserDelegate
import com.bramenia.android.vgo.easylogger.LoggerParams
import com.bramenia.android.vgo.easylogger.ParamsFiller
import com.bramenia.android.vgo.easylogger.logClickActivity
import com.bramenia.android.vgo.easylogger.logClickActivityWithDefault
import com.bramenia.android.vgo.easylogger.logEventActivity
import com.bramenia.android.vgo.easylogger.logEventActivityWithDefault

class UploadQuestionSourceActivity: BaseActivity(), ParamsFiller {

    /**
     * Falls back to an empty string when the extra is missing or is not a String, so it then
     * matches none of the three result-page origins compared below.
     */
    private val from by lazy { intent?.extras?.get("from") as? String ?: "" }

    private val viewModel: UploadQuestionSourceViewModel by viewModels()
    private val binding by lazy {
        QuestionSourceBinding.inflate(layoutInflater)
    }

    /**
     * Looks for the three-character placeholder "($)" and draws the coin icon over exactly those
     * characters. For example, in "Earn ($) coins" the index is 5, so the span covers 5 to 8. If
     * there is no placeholder, or the drawable is null, the text is returned without a span.
     */
    private fun buildCoinHintText(): CharSequence {
        val hintText = getResString(StringResourceIds.question_source_cover_uploaded)
        val bindIndex = hintText.indexOf("($)")
        val ssb = SpannableString(hintText)
        if (bindIndex > -1) {
            val drawable = FeedbackDrawable.icon_plus_coins.getDrawableValue()
            if (drawable != null) {
                // ImageSpan needs bounds set on the drawable; the bounds here are its intrinsic
                // size.
                drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
                val imageSpan = ImageSpan(drawable, android.text.style.DynamicDrawableSpan.ALIGN_BASELINE)
                ssb.setSpan(imageSpan, bindIndex, bindIndex + 3, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            }
        }
        return ssb
    }

    /**
     * Returns only fragments that are attached to the activity's fragment manager, so a page the
     * adapter has not created yet is not included.
     */
    fun getUploadFragments(): List<UploadSourceFragment> {
        return supportFragmentManager.fragments.filterIsInstance(UploadSourceFragment::class.java)
    }

    private fun initListeners() {
        binding.titleBar.leftView()?.setOnClickListener {
            confirmExit()
        }

        viewModel.submitEnabledLiveData.observe(this) {
            onSubmitEnabledChanged(it)
        }

        viewModel.uploadStateLiveData.observe(this) {
            onUploadStateChanged(it)
        }

        // The coin hint's visibility follows whether the first-upload point task is still
        // available, checked once at setup.
        binding.coinHint.applyVisibilityDefaults(PointTask.FIRST_UPLOAD_QUESTION_SOURCE.isTaskAvailable())
        binding.uploadButton.setOnClickListener {
            logClickActivityWithDefault("submit")
            // The click only raises a request flag on the view model; this activity does not start
            // the upload itself.
            viewModel.submitRequestLiveData.value = true
        }
    }

    /**
     * State 0 shows loading and state 1 means success. State 2 only hides loading. Null or any
     * other value is ignored.
     */
    private fun onUploadStateChanged(state: Int?) {
        when (state) {
            0 -> {
                showActivityLoading("")
            }

            1 -> {
                getOrShowDialog(LeoProgressDialog::class.java, Bundle(), "")
                // The success flow runs one second later, so the activity may already be gone when
                // the callback fires.
                MainHandler.handler.postDelayed({
                    onUploadFinished()
                }, 1000L)
            }

            2 -> {
                hideActivityLoading()
            }
        }
    }

    private fun onUploadFinished() {
        // Skips the dialogs when the activity was destroyed during the delay above.
        if (isDestroyed) {
            return
        }
        hideActivityLoading()
        showSuccess()
        showFirstUploadTask()
    }

    private fun onSubmitEnabledChanged(enabled: Boolean) {
        binding.uploadButton.isEnabled = enabled
        // A disabled button is dimmed to half opacity rather than hidden, so the layout does not
        // shift while the form is incomplete.
        binding.uploadButton.alpha = if (binding.uploadButton.isEnabled) 1.0f else DISABLED_ALPHA
    }

    private fun initTopView() {
        setActivityStatusBarMode(true)

        binding.topHint.background = GradientDrawable().apply {
            cornerRadius = dpToPxFloat(8f)
            setColor(Color.parseColor("#FFFFFF"))
        }
        // Visitors coming from the check result, the search result or the feedback dialog get the
        // result-page guide text; every other origin gets the general description.
        binding.topHint.text = if (from == "from_check_result"
            || from == "from_search_result"
            || from == "from_feedback_dialog") {
            getResString(StringResourceIds.question_source_upload_guide_result_page)
        } else {
            getResString(StringResourceIds.question_source_description_upload_page)
        }

        // The tabs are linked before the adapter exists; the tabs are populated once initViewPager
        // sets the adapter.
        binding.tabLayout.setupWithViewPager(binding.viewPager)
    }

    @SuppressLint("ResourceType")
    private fun initViewPager(){
        val fragmentTitleList = listOf(
            getString(StringResourceIds.question_source_workbooks),
            getString(StringResourceIds.question_source_papers))

        // Swiping is turned off, so pages change only through the tabs. With two pages and a limit
        // of 1, the neighbouring page is kept alive, so both fragments stay attached once created.
        binding.viewPager.setPagingEnabled(false)
        binding.viewPager.offscreenPageLimit = 1
        binding.viewPager.adapter = UploadQuestionSourceTabAdapter(fragmentTitleList, supportFragmentManager)
    }

    /**
     * A logged-in user leaves directly. A guest sees the login tip carrying the first-upload point
     * type only when the store allows it. Otherwise nothing happens and the page stays open.
     */
    private fun finishOrShowLoginTip() {
        if (CMUserDelegate.DEFAULT.isLogin) {
            finish()
        } else if (CheckMathShareStore.isShowPointLoginTip()) {
            val arg = Bundle().apply {
                putInt("point_type", PointTask.FIRST_UPLOAD_QUESTION_SOURCE.type)
                putString("message", getResString(StringResourceIds.question_source_task_firstupload))
            }
            getOrShowDialog(LoginTipDialog::class.java, arg, "")
        }
    }

    private fun showFirstUploadTask() {
        // Points are posted only for logged-in users; guests are handled by the login tip in
        // finishOrShowLoginTip.
        if (CMUserDelegate.DEFAULT.isLogin) {
            PointManager.postPointTask(
                this,
                PointTask.FIRST_UPLOAD_QUESTION_SOURCE,
                getResString(StringResourceIds.question_source_task_firstupload)
            )
        }
    }

    /**
     * 有已填写的内容时弹出退出确认，否则直接关闭
     */
    private fun confirmExit() {
        val fragments = getUploadFragments()
        val hasData = fragments.any { !it.isInputEmpty() }
        if (hasData) {
            logEventActivityWithDefault("uploadKeepPopup")
            // The labels are reversed on purpose: the positive button reads "no" and just closes
            // the dialog, while the negative button reads "yes" and finishes the activity.
            LeoAlertDialog.builder(this)
                .setHorizontalStyle(false)
                .setTitle(getString(StringResourceIds.question_source_quit_confirmation))
                .setPositiveLabel(getString(StringResourceIds.question_source_no))
                .setNegativeLabel(getString(StringResourceIds.question_source_yes))
                .setOnNegativeClick { finish() }
                .build()
                .showSafely()
        } else {
            finish()
        }
    }

    private fun showSuccess() {
        logEventActivity("uploadResultPopup") {
            setIfNull("result", 1)
        }

        when {
            // The workbook dialog is used only when the workbooks tab (index 0) is current and the
            // page was not opened from a result origin. Every other case, including the papers
            // tab, gets the paper dialog.
            binding.viewPager.currentItem == 0
                    && from != "from_check_result"
                    && from != "from_search_result"
                    && from != "from_feedback_dialog" -> {
                // 纸质书弹窗
                showSuccessFromBook()
            }

            else -> {
                showSuccessFromPaper()
            }
        }
    }

    private fun showSuccessFromBook() {
        LeoAlertDialog.builder(this)
            .setHorizontalStyle(true)
            .setTitle(getString(StringResourceIds.question_source_upload_successful))
            .setMessage(buildCoinHintText())
            .setPositiveLabel(getString(StringResourceIds.question_source_go_upload))
            .setNegativeLabel(getString(StringResourceIds.question_source_not_now))
            .setOnPositiveClick {
                logClickActivity("uploadResultPopup") {
                    setIfNull("name", 1)
                }
                // "Go upload" opens UploadBookActivity with the item just uploaded and closes this
                // page, so it is not left behind in the back stack.
                UploadBookActivity.start(this, viewModel.uploadedItem)
                finish()
            }.setOnNegativeClick {
                logClickActivity("uploadResultPopup") {
                    setIfNull("name", 2)
                }
                // "Not now" and the paper dialog's single button both end in the same logged-in
                // check.
                finishOrShowLoginTip()
            }.build().showSafely()
    }

    private fun showSuccessFromPaper() {
        LeoAlertDialog.builder(this)
            .setHorizontalStyle(false)
            .setTitle(getString(StringResourceIds.question_source_upload_successful))
            .setMessage(getString(StringResourceIds.question_source_information_recieved))
            .setPositiveLabel(getString(StringResourceIds.question_source_got_it))
            .setNegativeLabel(null)
            .setOnPositiveClick {
                logClickActivity("uploadResultPopup") {
                    setIfNull("name", 0)
                }
                finishOrShowLoginTip()
            }.build().showSafely()
    }

    /**
     * super is not called, so back never closes the page without the input check in confirmExit.
     */
    override fun onBackPressed() {
        confirmExit()
    }

    /**
     * Position 0 builds the workbook page and any other position builds the paper page. The page
     * count comes from the title list, so the titles must stay in that same order.
     */
    class UploadQuestionSourceTabAdapter(private val tabList: List<String>, fm: FragmentManager)
        : FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

        override fun getItem(position: Int) = UploadSourceFragment.newInstance(
            if (position == 0) UploadFragmentType.FROM_BOOK else UploadFragmentType.FROM_PAPER)

        override fun getCount(): Int = tabList.size

        override fun getPageTitle(position: Int): CharSequence =tabList[position]
    }

    /**
     * Under BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the visible page is resumed, so this picks
     * the current tab. It returns null when no page is resumed.
     */
    fun getCurrentFragment() : UploadSourceFragment? {
        return getUploadFragments().firstOrNull {
            it.isResumed
        }
    }

    override fun fillParams(params: LoggerParams) {
        params.setIfNull("page_name", PAGE_NAME)
        // The tab value may be null when no page is resumed, for example while the activity is
        // paused.
        params.setIfNull("tab", getCurrentFragment()?.sourceTypeOrNull)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding is inflated lazily here, so every init step that touches views must run
        // after setContentView.
        setContentView(binding.root)
        initTopView()
        initViewPager()
        initListeners()
    }

    companion object {
        /**
         * This is the alpha used by onSubmitEnabledChanged for a disabled upload button.
         */
        private const val DISABLED_ALPHA = 0.5f
        const val PAGE_NAME = "uploadQuestionSource"
    }
}

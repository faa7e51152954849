/*
 * Runs a text search input screen: the user types a question, picks a past query or deletes all
 * history, and the screen sends the trimmed text to an activity-scoped TextSearchViewModel.
 * onViewCreated wires the listeners first, then fills the field from the "content" argument and
 * builds the history list, so the text watcher already updates the counter and submit button for
 * prefilled text. Navigation events from the view model drive the rest: showing or hiding loading,
 * opening the result activity, or showing a tip dialog before routing to the calculator. History
 * and the guide flag are read from SearchSdkStore, which other screens can also change.
 */
package com.vallenix.android.leo.imgsearch.sdk.query

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.vallenix.android.leo.commonview.dialog.LeoAlertDialog
import com.vallenix.android.leo.commonview.util.hideLoading
import com.vallenix.android.leo.commonview.util.showLoading
import com.vallenix.android.leo.imgsearch.sdk.LayoutIdRes
import com.vallenix.android.leo.imgsearch.sdk.SearchSdkStore
import com.vallenix.android.leo.imgsearch.sdk.databinding.ImgsearchActivityTextSearchBinding
import com.vallenix.android.leo.imgsearch.sdk.query.activity.TextSearchResultActivity
import com.vallenix.android.leo.imgsearch.sdk.query.viewmodel.NavigationEvent
import com.vallenix.android.leo.imgsearch.sdk.query.viewmodel.TextSearchViewModel
import com.vallenix.android.leo.utils.dismissDialog
import com.vallenix.android.leo.utils.getOrShowDialog
import com.vallenix.android.leo.utils.ext.addParamsToUrl
import com.vallenix.android.leo.utils.ext.applyVisibility
import com.vallenix.android.leo.utils.ext.dpToPx
import com.vallenix.android.leo.utils.ext.dpToPxFloat
import com.vallenix.android.leo.utils.ext.hideKeyboard
import com.vallenix.android.leo.utils.viewBinding
import com.vallenix.android.solarlegacy.common.util.KeyboardAdjuster
import com.vallenix.android.solarlegacy.common.util.MainHandler
import com.vallenix.android.solarlegacy.common.util.StatusBarUtils
import com.bramenia.android.vgo.easylogger.LoggerParams
import com.bramenia.android.vgo.easylogger.ParamsFiller
import com.bramenia.android.vgo.easylogger.logClickFragmentWithDefault
import com.bramenia.android.vgo.easylogger.logEventFragmentWithDefault
import app.router2.UrlRouter
import app.res2.StringResourceIds
import util.ToastUtils
import livedata.observeEvent

class TextSearchFragment : Fragment(LayoutIdRes.imgsearch_activity_text_search), ParamsFiller {
    /**
     * Scoped to the host activity, so other fragments of the same activity get this same instance
     * and its events.
     */
    private val viewModelLazy: TextSearchViewModel by activityViewModels()

    /**
     * Read once from the arguments. A missing or non-String value becomes an empty string, which
     * setQuestionText skips because it is blank.
     */
    private val contentLazy: String by lazy {
        (arguments?.get("content") as? String) ?: ""
    }

    private val binding: ImgsearchActivityTextSearchBinding by viewBinding(ImgsearchActivityTextSearchBinding::bind)
    /**
     * The limit shown in the counter. The input filter allows one extra character so the watcher
     * can see the overflow and warn about it.
     */
    private val maxLength = 1000

    override fun onPause() {
        super.onPause()
        // Hides the keyboard whenever the screen leaves the foreground.
        binding.etQuestion.hideKeyboard()
    }

    override fun onResume() {
        super.onResume()
        logEventFragmentWithDefault("display")
        // Checked on every resume, so the guide dialog shows again each time while the store flag
        // stays true. Nothing here clears it.
        if (SearchSdkStore.shouldShowTextSearchGuide) {
            showGuideDialog()
        }
    }

    override fun fillParams(params: LoggerParams) {
        // Sets page_name only if an earlier filler has not already set it.
        params.setIfNull("page_name", "searchWord")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        StatusBarUtils.setupStatusBar(requireActivity(), view, true)
        // Listeners must be attached before initView, so that setQuestionText fires
        // afterTextChanged and the counter matches prefilled text.
        initListener()
        initView()
        observeViewModel()
    }

    private fun initListener() {
        binding.deleteIcon.setOnClickListener {
            onDeleteHistoryClicked()
        }
        binding.submitButton.setOnClickListener {
            onSolveClicked()
        }
        binding.etQuestion.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            @SuppressLint("SetTextI18n")
            override fun afterTextChanged(s: Editable?) {
                if (binding.etQuestion.text != null) {
                    val inputContentLength =
                        binding.etQuestion.text!!.length
                    binding.contentCount.text =
                        "$inputContentLength/$maxLength"

                    // Example: the filter allows up to 1001 characters. On the 1001st character
                    // the length is 1001 > 1000, so a toast shows and the text is cut to 1000 with
                    // the cursor at 1000. The setText call runs this watcher again with 1000,
                    // which does not exceed the limit, so it does not repeat.
                    if (inputContentLength > maxLength) {
                        ToastUtils.showLong(
                            String.format(
                                getString(StringResourceIds.feedback_max_words),
                                maxLength.toString()
                            )
                        )

                        binding.etQuestion.setText(s!!.dropLast(1))
                        binding.etQuestion.setSelection(inputContentLength - 1)
                    }
                } else {
                    binding.contentCount.text = "0/$maxLength"
                }
                // Runs on every edit, including the trim above, so the button always follows the
                // current trimmed text.
                updateSubmitButton()
            }
        })

        // Caps input at maxLength + 1 so at most one extra character gets through to the overflow
        // check in the watcher.
        binding.etQuestion.filters = arrayOf(InputFilter.LengthFilter(maxLength + 1))
    }

    private fun initView() {
        KeyboardAdjuster.attach(requireActivity(), true)
        binding.scrollView.setNeedNotInterceptView(binding.etQuestion)
        // Lets the hardware Enter or Search key submit without tapping the button.
        binding.etQuestion.setOnKeyListener { v, keyCode, event ->
            onEditorKey(v, keyCode, event)
        }
        binding.etQuestion.isFocusableInTouchMode = true
        binding.etQuestion.isFocusable = true
        // Focuses the field when the view opens so typing can start right away.
        binding.etQuestion.requestFocus()
        setQuestionText()
        refreshHistory()
        updateSubmitButton()
    }

    fun showGuideDialog() {
        val bundle = Bundle()
        // Shows the guide dialog on the host activity. Nothing happens when the fragment is
        // detached.
        activity?.getOrShowDialog(TextSearchGuideDialog::class.java, bundle, "")
    }

    /**
     * Defaults to the launch argument. Null or blank text leaves the field unchanged. Otherwise
     * the cursor moves to the end.
     */
    fun setQuestionText(text: String? = contentLazy) {
        if (text.isNullOrBlank().not()) {
            binding.etQuestion.setText(text)
            binding.etQuestion.setSelection(text!!.length)
        }
    }

    private fun refreshHistory() {
        // Hides the whole history group when the store is empty. When it is not empty, the chips
        // are rebuilt from scratch so they match the store in order.
        binding.groupHistory.applyVisibility(SearchSdkStore.textSearchHistory.isNotEmpty())
        if (SearchSdkStore.textSearchHistory.isNotEmpty()) {
            binding.historyLayout.removeAllViews()
            // One params instance, with a 12dp top margin, is shared by every chip.
            val layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                topMargin = 12.dpToPx()
            }

            SearchSdkStore.textSearchHistory.forEach { history ->
                binding.historyLayout.addView(createHistoryView(history), layoutParams)
            }
        }
    }

    private fun updateSubmitButton() {
        // The button is enabled only when the trimmed text is non-blank. For example, "   " leaves
        // it disabled.
        binding.submitButton.isEnabled = getQuestionText().isNullOrBlank().not()
        binding.submitButton.textView.setTextColor(
            if (binding.submitButton.isEnabled) {
                0xFF272727.toInt()
            } else {
                // The same dark color as above, with alpha 0x80, so the text looks dimmed while
                // the button is disabled.
                0x80272727.toInt()
            }
        )

        if (binding.submitButton.isEnabled) {
            binding.submitButton.updateColor(
                "#FED91A",
                "#FFC021"
            )
        } else {
            binding.submitButton.updateColor(
                "#FFE090",
                "#F4D380"
            )
        }


    }

    private fun onHistoryClicked(text: String) {
        binding.etQuestion.setText(text)
        binding.etQuestion.setSelection(text.length)

        // Searches right away with the untrimmed history text. Unlike the submit button, no click
        // event is logged.
        viewModelLazy.textSearch(text)
    }

    private fun onDeleteHistoryClicked() {
        LeoAlertDialog.builder(requireContext())
            .setTitle(getString(StringResourceIds.word_search_delete_confirmation))
            .setPositiveLabel(getString(StringResourceIds.word_search_delete))
            .setNegativeLabel(getString(StringResourceIds.word_search_cancel))
            .setOnPositiveClick {
                // Clears the stored history only after the user confirms. refreshHistory then
                // hides the empty group.
                SearchSdkStore.textSearchHistory = emptyList()
                refreshHistory()
            }
            .build()
            .showSafely()
    }

    private fun onSolveClicked() {
        logClickFragmentWithDefault("answer")
        // Logs the click even when no search follows. A null text skips the search.
        getQuestionText()?.let {
            // search
            viewModelLazy.textSearch(it)
        }
    }

    private fun onEditorKey(view: View, keyCode: Int, event: KeyEvent): Boolean {
        // Only key-up events are handled. The matching key-down returns false and passes on.
        if (event.action == KeyEvent.ACTION_UP) {
            if (keyCode == KeyEvent.KEYCODE_SEARCH || keyCode == KeyEvent.KEYCODE_ENTER) {
                if (getQuestionText().isNullOrBlank().not()) {
                    viewModelLazy.textSearch(getQuestionText()!!)
                }
                // Enter or Search on key-up is consumed even when the text is blank and no search
                // is sent.
                return true
            }
        }
        return false
    }

    /**
     * Builds one single-line history chip: the text is cut off with an ellipsis, the background is
     * a rounded light rectangle, and a tap re-runs that query.
     */
    private fun createHistoryView(text: String): View {
        return TextView(requireContext()).apply {
            this.text = text
            this.setTextColor(0xFF272727.toInt())
            this.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
            this.setPadding(16.dpToPx(), 3.dpToPx(), 16.dpToPx(), 3.dpToPx())
            this.gravity = Gravity.START or Gravity.CENTER_VERTICAL
            this.maxLines = 1
            this.ellipsize = TextUtils.TruncateAt.END

            val drawable = GradientDrawable()
            drawable.cornerRadius = 14f.dpToPxFloat()
            drawable.setColor(Color.parseColor("#F7F8F9"))
            this.background = drawable
            this.setOnClickListener {
                onHistoryClicked(text)
            }
        }
    }

    private fun getQuestionText(): String? {
        // Returns null only when the field has no Editable. Otherwise it returns the trimmed text,
        // which may be empty.
        return binding.etQuestion.text?.toString()?.trim()
    }

    private fun observeViewModel() {
        viewModelLazy.results.observeEvent(viewLifecycleOwner) {
            when (it) {
                NavigationEvent.NavigateRetry -> {
                    // A retry event hides the loading indicator, and a home event below shows it.
                    hideLoading()
                }
                is NavigationEvent.NavigateToResult -> {
                    // Clearing the field fires the watcher, which disables the button before the
                    // result screen opens.
                    binding.etQuestion.setText("")
                    // Rebuilds the history chips from the store before the result screen opens.
                    refreshHistory()
                    TextSearchResultActivity.start(
                        requireContext(),
                        it.result,
                        it.text,
                        it.isGuide
                    )
                }
                is NavigationEvent.NavigateToCalculate -> {
                    submitQuery(it.latex)
                }

                NavigationEvent.NavigateHome -> {
                    showLoading()
                }

                NavigationEvent.NavigateBack -> {
                    // Closes the guide dialog only while the fragment is attached to an activity.
                    activity?.let { activity ->
                        activity?.dismissDialog(TextSearchGuideDialog::class.java, "")
                    }
                }
            }
        }
    }

    private fun submitQuery(text: String) {
        // Clears the input and rebuilds history, then shows the tip dialog for 2000 ms before
        // moving on to the calculator.
        binding.etQuestion.setText("")
        refreshHistory()
        val bundle = Bundle()
        activity?.getOrShowDialog(TextSearchCalculateTipDialog::class.java, bundle, "")
        // Runs on the main handler after the delay, without checking whether the fragment is still
        // attached.
        MainHandler.handler.postDelayed({ navigateToCalculate(text) }, 2000L)
    }

    private fun navigateToCalculate(text: String) {
        // Closes the tip dialog first, then opens the calculator route with the LaTeX text added
        // as the "latex" query parameter.
        activity?.dismissDialog(TextSearchCalculateTipDialog::class.java, "")

        UrlRouter.open(
            activity, "native://checkmath/smartCalculator".addParamsToUrl {
                put("latex", text)
            })
    }

    fun onBackPressed() {
        // An enabled button means the field holds non-blank text, so the user is asked before
        // leaving. The "no" label is on the positive action and only closes the dialog. "yes" is
        // on the negative action and finishes the activity.
        if (binding.submitButton.isEnabled) {
            LeoAlertDialog.builder(requireContext())
                .setTitle(getString(StringResourceIds.word_search_exit_solve))
                .setPositiveLabel(getString(StringResourceIds.word_search_no))
                .setNegativeLabel(getString(StringResourceIds.word_search_yes))
                .setOnNegativeClick {
                    activity?.finish()
                }
                .build()
                .showSafely()
        } else {
            // With no usable text, the screen closes at once without asking.
            activity?.finish()
        }
    }
}

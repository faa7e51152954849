/*
 * Shows a bottom-sheet feedback form where the user picks one option and may type a description,
 * then posts the result as JSON to the feedback API. Options, query id, source type and an
 * optional JSON string come from the fragment arguments and are read lazily on first use. Tapping
 * an option or editing text updates the submit button through updateSubmitButton. Both submitting
 * and dismissing go through submitFeedback, and its shared submitJob field lets only one request
 * start. A global layout listener, registered between onResume and onPause, lifts the scroll area
 * above the soft keyboard.
 */
package com.vallenix.android.leo.imgsearch.sdk.fragment.dialog

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.text.method.KeyListener
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import android.content.DialogInterface

import app.attr.StyleRes
import app.json.GsonJsonParser
import app.res2.StringResourceIds
import appcontext.AppContextHolder
import util.ToastUtils
import app.locale.LocaleInfo

import com.vallenix.android.leo.commonview.view.shadow.CmShadowTextView
import com.vallenix.android.leo.imgsearch.sdk.ImgSearchSdk
import com.vallenix.android.leo.imgsearch.sdk.LayoutIdRes
import com.vallenix.android.leo.imgsearch.sdk.ViewIdRes
import com.vallenix.android.leo.imgsearch.sdk.data.FeedBackExtInfo
import com.vallenix.android.leo.imgsearch.sdk.data.FeedbackData
import com.vallenix.android.leo.imgsearch.sdk.network.ApiFactory
import com.vallenix.android.leo.imgsearch.sdk.ui.ConfiguredCheckImageView
import com.vallenix.android.leo.utils.coroutine.LeoNetworkCoroutineExceptionHandler
import com.vallenix.android.leo.utils.ext.StrokeStyle
import com.vallenix.android.leo.utils.ext.dpToPx
import com.vallenix.android.leo.utils.ext.dpToPxFloat
import com.vallenix.android.leo.utils.ext.hideKeyboard
import com.vallenix.android.leo.utils.ext.toJsonSafe
import com.vallenix.android.leo.utils.getOrShowDialog
import com.vallenix.android.solarcommonlegacy.ui.container.FbFlowLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.gson.GsonBuilder

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

import okhttp3.MediaType
import okhttp3.RequestBody

class CmFeedbackDialog : BottomSheetDialogFragment(), CoroutineScope by MainScope() {

    private var btnBottom: CmShadowTextView? = null
    private var btnClose: View? = null
    private var containerOptions: FbFlowLayout? = null
    private var tvContentCount: TextView? = null
    private var editFeedback: EditText? = null
    private var scrollView: View? = null
    private var spacer: View? = null

    /**
     * Null when the arguments are missing or hold another type; then no option views are added and
     * no option can be selected.
     */
    private val dataList: List<FeedbackOption>? by lazy {
        arguments?.getSerializable(KEY_DATA_LIST) as? List<FeedbackOption>
    }
    private val queryId: String by lazy { arguments?.getString(KEY_QUERY_ID) ?: "" }
    /**
     * Falls back to 2 only when there are no arguments at all; a Bundle without the key yields 0,
     * and both cases map to the default page below.
     */
    private val fromType: Int by lazy { arguments?.getInt(KEY_FROM) ?: 2 }
    private val frogPage: String by lazy {
        when (fromType) {
            4 -> { "questionResultPage/unhelp" }
            5 -> { "questionSearchPage/unhelp" }
            else -> { "checkResultPageErrorPop" }
        }
    }
    // Set once; later submissions (including the one on dismiss) are skipped
    private var submitJob: Job? = null
    /**
     * Holds the type of the tapped option (copied from its view tag); null until the first tap.
     */
    private var selectedTag: Int? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run in onCreate, before the dialog is built, for the theme to apply.
        setStyle(STYLE_NORMAL, StyleRes.leo_common_view_CustomBottomSheetDialogTheme)
    }

    override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?,
    ): View? {
        return inflater.inflate(LayoutIdRes.imgsearch_dialog_cm_feedback, container, false)
            .apply {
                // Binding here fills the view fields before onViewCreated reads them.
                bindViews(this)
            }
    }

    /**
     * Every dismissal logs a close and starts a close-type submission, which sends no description
     * or tag; it is skipped when a submission has already started.
     */
    override fun onDismiss(dialog: DialogInterface) {
        ImgSearchSdk.getInstance().createFrogLogger()
            .logClick(frogPage, "close")
        submitFeedback(true)
        super.onDismiss(dialog)
    }

    override fun onPause() {
        super.onPause()
        // Paired with onResume so the listener is registered only while the fragment is resumed.
        scrollView?.viewTreeObserver?.removeOnGlobalLayoutListener(globalLayoutListener)
    }

    override fun onResume() {
        super.onResume()
        scrollView?.viewTreeObserver?.addOnGlobalLayoutListener(globalLayoutListener)
    }

    override fun onViewCreated(
      view: View,
      savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        (dialog as? BottomSheetDialog)?.behavior?.state = BottomSheetBehavior.STATE_EXPANDED
        editFeedback?.background = GradientDrawable().apply {
            setColor(android.graphics.Color.parseColor("#F9FBFC"))
            cornerRadius = 10f.dpToPxFloat()
            StrokeStyle(1.dpToPx(), "#D6DAE9").also { stroke ->
                setStroke(
                    stroke.width,
                    android.graphics.Color.parseColor(stroke.color),
                    stroke.dashWidth,
                    stroke.dashGap,
                )
            }
        }
        // The edit box stays inert until it is tapped
        val listener = editFeedback?.keyListener
        editFeedback?.keyListener = null
        editFeedback?.isFocusable = false
        editFeedback?.setOnClickListener {
            // The key listener saved before it was cleared is handed over so onEditClick can
            // restore it.
            onEditClick(listener, it)
        }
        editFeedback?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?,start: Int,count: Int,after: Int) {
            }
            override fun onTextChanged(s: CharSequence?,start: Int,before: Int,count: Int) {
            }
            override fun afterTextChanged(s: Editable?) {
                // One extra character is allowed by the filter; e.g. typing the 1001st character
                // sets the text back to the first 1000 and the cursor to 1000, and that setText
                // runs this watcher again, so the counter ends at 1000/1000.
                if (editFeedback?.text != null) {
                    val len = editFeedback?.text?.length ?: 0
                    tvContentCount?.text = "${len}/$maxLength"
                    if (len > maxLength) {
                        editFeedback?.setText(s!!.dropLast(1))
                        editFeedback?.setSelection(len - 1)
                    }
                } else {
                    tvContentCount?.text = "0/$maxLength"
                }
                updateSubmitButton()
            }
        })
        // The limit is maxLength + 1 so that overflow reaches afterTextChanged and is trimmed
        // there.
        editFeedback?.filters = arrayOf(InputFilter.LengthFilter(maxLength + 1))
        tvContentCount?.text = "0/$maxLength"
        btnClose?.setOnClickListener { onCloseClick(it) }
        btnBottom?.setOnClickListener { onSubmitClick(it) }
        dataList?.forEach { option ->
            containerOptions?.addView(createOptionView(containerOptions!!, option))
        }
        updateSubmitButton()
    }

    /**
     * A property initializer, so it is set when the fragment is constructed, before onViewCreated
     * uses it.
     */
    private val maxLength = 1000

    // Moves the content above the area covered by the soft keyboard
    private val globalLayoutListener by lazy {
        // The covered height is decor height minus visible frame height; e.g. 2000 − 1200 gives a
        // margin of 800, and with the keyboard hidden the difference is normally 0, which restores
        // the spacer.
        ViewTreeObserver.OnGlobalLayoutListener {
            val r = android.graphics.Rect()
            val decorView = dialog?.window?.decorView ?: return@OnGlobalLayoutListener
            decorView.getWindowVisibleDisplayFrame(r)
            val visible = r.height()
            val bottom = decorView.height
            applyBottomMargin(bottom - visible)
        }
    }

    private fun onOptionClick(view: View) {
        // Tapping the already selected option changes nothing.
        if (view.tag == selectedTag) {
            return
        }
        selectedTag = view.tag as Int
        // Child views are matched to options by index, since they were added in dataList order;
        // the childCount check skips options without a view.
        dataList?.forEachIndexed { index, feedbackOption ->
            if (index < containerOptions!!.childCount) {
                containerOptions!!.getChildAt(index).findViewById<ConfiguredCheckImageView>(
                    ViewIdRes.check_image,
                ).isChecked = feedbackOption.type == selectedTag
            }
        }
        updateSubmitButton()
    }

    private fun onEditClick(
      listener: KeyListener?,
      view: View,
    ) {
        // Only the first tap does this; once focusable, later taps fall through to normal editing.
        if (!view.isFocusable) {
            editFeedback?.keyListener = listener
            view.isFocusableInTouchMode = true
            view.isFocusable = true
            view.requestFocus()

            val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
            imm?.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY)
        }
    }

    private fun onCloseClick(view: View) {
        view.hideKeyboard()
        dismissAllowingStateLoss()
    }

    private fun onSubmitClick(view: View) {
        // The question token is parsed from the JSON string argument; when that is absent or
        // unparsable the extra is logged with a null value.
        ImgSearchSdk.getInstance().createFrogLogger()
            .extra("queryid", queryId)
            .extra("questiontoken", GsonJsonParser.fromJson2(arguments?.getString(KEY_JSON_STRING), FeedBackExtInfo::class.java)?.questionToken)
            .logClick(frogPage, "submit")
        submitFeedback(false)
    }

    private fun createOptionView(
      parent: ViewGroup,
      option: FeedbackOption,
    ): View {
        return LayoutInflater.from(context)
            .inflate(LayoutIdRes.imgsearch_item_feedback_option, parent, false)
            .apply {
                tag = option.type
                findViewById<TextView>(ViewIdRes.option).text = option.value
                setOnClickListener { onOptionClick(it) }
            }
    }

    private fun bindViews(view: View) {
        btnBottom = view.findViewById(ViewIdRes.btn_bottom)
        btnClose = view.findViewById(ViewIdRes.btn_close)
        containerOptions = view.findViewById(ViewIdRes.container_options)
        tvContentCount = view.findViewById(ViewIdRes.tv_content_cnt)
        editFeedback = view.findViewById(ViewIdRes.edit_feedback)
        scrollView = view.findViewById(ViewIdRes.scroll_view)
        spacer = view.findViewById(ViewIdRes.spacer)
    }

    private fun updateSubmitButton() {
        // With OTHER selected, the button needs non-blank text; with any other selection it is
        // enabled; with nothing selected it stays disabled.
        btnBottom?.isEnabled = if (selectedTag == FeedbackOption.OTHER.type) {
            !editFeedback?.text.isNullOrBlank()
        } else {
            !(selectedTag == null || selectedTag == FeedbackOption.OTHER.type)
        }
        // The two colour pairs mark enabled and disabled states, so this must follow every enable
        // change.
        if (btnBottom?.isEnabled == true) {
            btnBottom?.updateColor("#FFC021", "#E9A701")
        } else {
            btnBottom?.updateColor("#FFE090", "#F4D380")
        }
    }

    private fun applyBottomMargin(bottomMargin: Int) {
        val params = scrollView?.layoutParams as? ViewGroup.MarginLayoutParams ?: return
        params.bottomMargin = bottomMargin
        // The spacer is hidden while the keyboard takes space, so the two do not add up.
        spacer?.visibility = if (bottomMargin > 0) View.GONE else View.VISIBLE
        scrollView?.requestLayout()
    }

    private fun shouldShowSuccess(): Boolean {
        // Success dialog for these two types from any source; the search types below count only
        // when fromType is 5, and everything else gets a toast.
        if (selectedTag == FeedbackOption.INCORRECT_SOLUTION_PROVIDED.type) {
            return true
        }
        if (selectedTag == FeedbackOption.SOLUTION_NOT_PROVIDED.type) {
            return true
        }
        if (fromType == 5) {
            if (selectedTag == FeedbackOption.SEARCH_NO_EXPLANATION.type) {
                return true
            }
            if (selectedTag == FeedbackOption.SEARCH_WRONG_EXPLANATION.type) {
                return true
            }
        }
        return false
    }

    private fun submitFeedback(isFromClose: Boolean) {
        // Only the first call ever sends; because dismissing inside the job triggers onDismiss,
        // this guard stops a second "close" submission after a successful submit.
        if (submitJob != null) {
            return
        }
        // launch returns its Job at once, so submitJob is set before any later call can check it;
        // if the request throws, the handler gets the error, the steps after it are skipped, and
        // submitJob stays set.
        submitJob = launch(LeoNetworkCoroutineExceptionHandler(requireContext())) {
            val data = HashMap<String,Any>()
            data["language"] = LocaleInfo.language(AppContextHolder.getInstance())
            // Only a user submission carries the typed text and selected tag.
            if (!isFromClose) {
                data["description"] = editFeedback?.text?.toString() ?: ""
                selectedTag?.let { data["tag"] = it }
            }
            data["queryId"] = queryId
            data["fromType"] = fromType
            data["raw"] = FeedbackData.createExtraData().toJsonSafe()
            // The JSON string argument is forwarded unchanged as extInfo when present.
            if (arguments?.getString(KEY_JSON_STRING) != null) {
                data["extInfo"] = arguments!!.getString(KEY_JSON_STRING)!!
            }
            val gson = GsonBuilder().create()
            val requestBody = RequestBody.create(MediaType.parse("application/json"), gson.toJson(data))

            val api = ApiFactory.createCheckMathApiService()
            api.cmFeedback(requestBody)
            if (!isFromClose) {
                if (shouldShowSuccess()) {
                    // Shown through the activity with the same fromType, so it does not depend on
                    // this sheet, which is dismissed next.
                    activity?.getOrShowDialog(CmFeedBackSuccessDialog::class.java, Bundle().apply {
                      putInt(KEY_FROM, fromType)
                    }, "")
                } else {
                    ToastUtils.show(StringResourceIds.feedback_error_thanks_feedback)
                }
                dismissAllowingStateLoss()
            }
        }
    }

    companion object {
        /**
         * Argument keys for callers building this fragment; the option list key stays private.
         */
        const val KEY_FROM = "from"
        const val KEY_QUERY_ID = "query_id"
        const val KEY_JSON_STRING = "json_string"
        private const val KEY_DATA_LIST = "feedback_option_list"
    }
}

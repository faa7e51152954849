/*
 * Shows a translucent, non-cancelable dialog where the user types a question about a cropped
 * picture, picks a grade and subject, and publishes it. The companion open packs the image URIs,
 * rotation, crop rectangle and logging keys into arguments, and onCreate and the lazy properties
 * read them back. onViewCreated registers the crop launcher, keyboard resizing and input touch
 * handling, then runs setupViews and initState. The submit button goes through a login check to
 * submitQuestion and the activity-scoped view model. When the view model reports a positive
 * publishSuccessId, the dialog notifies the web layer, runs successCallback, opens the completion
 * page and dismisses.
 */
package com.bramenia.android.leo.cm.qa.community.dialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.RectF
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import app.attr.StyleRes
import databinding.DialogCommunityAskBinding
import app.hosts.ServerUrls
import app.res2.StringResourceIds
import app.router2.UrlRouter
import com.bumptech.glide.Glide
import com.vallenix.android.leo.utils.getOrShowDialog
import com.vallenix.android.leo.utils.viewBinding
import com.vallenix.android.leo.utils.ext.StrokeStyle
import com.vallenix.android.leo.utils.ext.dpToPx
import com.vallenix.android.leo.utils.ext.dpToPxFloat
import com.vallenix.android.leo.utils.ext.addParamsToUrl
import com.vallenix.android.leo.utils.ext.fillTemplate
import com.bramenia.android.leo.cm.qa.community.CommunityAskPageState
import com.bramenia.android.leo.cm.qa.community.CommunityAskViewModel
import com.bramenia.android.leo.cm.qa.community.GradeSubject
import com.bramenia.android.leo.cm.qa.community.GradeSubjectSelectDialog
import com.bramenia.android.leo.cm.qa.community.GuideDialog
import com.bramenia.android.leo.cm.qa.community.LayoutRes
import com.bramenia.android.leo.cm.user.CmLoginManager
import com.bramenia.android.leo.cm.user.LoginCallback
import com.vallenix.android.solarlegacy.common.util.KeyboardAdjuster
import com.vallenix.android.solarlegacy.common.util.StatusBarUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.bramenia.android.cm.picture.capture.CropPictureRequest
import com.bramenia.android.cm.picture.capture.CropWithRotatePictureContract
import com.bramenia.android.cm.webappcommand.WebAppEvent
import com.bramenia.android.vgo.easylogger.LoggerParams
import com.bramenia.android.vgo.easylogger.ParamsFiller
import com.bramenia.android.vgo.easylogger.logClickFragment
import com.bramenia.android.vgo.easylogger.logEventFragment
import util.ToastUtils
import livedata.observeState

/**
 * Implementing ParamsFiller lets log calls made from this fragment carry the source, token, rank
 * and query id.
 */
class CommunityAskDialog : DialogFragment(), ParamsFiller {
    /**
     * imageUri is the uncropped picture and is always what the cropper starts from; cropUri is the
     * image that is previewed and published.
     */
    private var imageUri: Uri? = null
    private var cropUri: Uri? = null
    /**
     * Rotation is sent to the crop contract and replaced by each successful crop result.
     */
    private var rotation: Int = 0
    private var cropLauncher: ActivityResultLauncher<CropPictureRequest>? = null
    private var cropPosition: RectF? = null
    private val binding by viewBinding(DialogCommunityAskBinding::bind)
    /**
     * Scoped to the host activity, not this fragment, so view model state outlives a dismissal
     * unless resetViewModel is called, as the success path does.
     */
    private val viewModel by lazy { ViewModelProvider(requireActivity()).get(CommunityAskViewModel::class.java) }
    /**
     * A missing or non-String argument becomes an empty string, and the logging fields fall back
     * to that.
     */
    private val origin by lazy { (arguments?.get("origin") as? String).orEmpty() }
    private val rank by lazy { (arguments?.get("rank") as? String).orEmpty() }
    private val token by lazy { (arguments?.get("token") as? String).orEmpty() }
    /**
     * Not stored in arguments, so a fragment the system recreates has this null.
     */
    var successCallback: (() -> Unit)? = null
    private val queryId by lazy { (arguments?.get("query_id") as? String).orEmpty() }

    companion object Launcher {
        fun open(
            activity: FragmentActivity,
            uri: Uri,
            rotation: Int,
            cropUri: Uri?,
            position: RectF?,
            origin: String,
            rank: String,
            token: String,
            queryId: String,
        ): CommunityAskDialog? {
            // These keys must match the ones read in onCreate and the lazy properties.
            val args = Bundle().apply {
                putParcelable("uri", uri)
                putString("origin", origin)
                putInt("rotation", rotation)
                putParcelable("crop_uri", cropUri)
                putParcelable("position", position)
                putString("rank", rank)
                putString("token", token)
                putString("query_id", queryId)
            }
            return activity.getOrShowDialog(CommunityAskDialog::class.java, args, "")
        }
    }

    /**
     * Compares the height of all lines with 107dp; for example, a 20px line height with 6 lines
     * gives 120px, which is over 107px at 1x density.
     */
    private fun TextView.isTextOverflowing(): Boolean {
        val textHeight = lineHeight * lineCount
        val maxHeight = 107.dpToPx()
        return textHeight > maxHeight
    }

    private fun submitQuestion() {
        // An input of exactly 1000 characters passes; 1001 shows the toast with 1000 formatted
        // into the message and stops.
        if (binding.inputQuestion.text.length > 1000) {
            ToastUtils.showToast(getString(StringResourceIds.feedback_max_words).format(1000))
            return
        }
        val issue = binding.inputQuestion.text.toString()
        // cropUri can still be null here if neither the arguments nor a crop result supplied one.
        viewModel.publish(issue, cropUri, requireActivity())
    }

    private fun gotoAskCompleted(questionId: String) {
        val webUrl = buildCompletedWebUrl(questionId)
        // Routes through the app's native scheme so the completion page opens in a web view
        // without navigation and with an immersive status bar.
        val url = "native://dev/openWebView".addParamsToUrl {
            put("url", webUrl)
            put("hideNavigation", true)
            put("immerseStatusBar", true)
        }
        UrlRouter.open(activity, url)
    }

    private fun buildCompletedWebUrl(questionId: String): String {
        var stringResourceUrl =
            ServerUrls.baseUrl + "/leo/bh5/checkmath-web-ugc/ask-completed.html"
        // Common server params fill the template first, then questionId and origin are appended as
        // query parameters.
        stringResourceUrl = stringResourceUrl.fillTemplate(ServerUrls.getCommonParams())
        stringResourceUrl = stringResourceUrl.addParamsToUrl {
            put("questionId", questionId)
            put("origin", origin)
        }
        return stringResourceUrl
    }

    private fun setupViews() {
        binding.headContainer.background = GradientDrawable().apply {
            // The radii come in x/y pairs for top-left, top-right, bottom-right and bottom-left,
            // so only the two top corners are rounded.
            cornerRadii = floatArrayOf(
                10f.dpToPxFloat(), 10f.dpToPxFloat(), 10f.dpToPxFloat(), 10f.dpToPxFloat(),
                0f, 0f, 0f, 0f
            )
            setColor(Color.WHITE)
        }
        binding.closeIcon.setOnClickListener { onCloseClick(it) }
        binding.guideIcon.setOnClickListener { onPageLinkClick(it) }

        with(binding.infoContainer) {
            background = GradientDrawable().apply {
                shape = GradientDrawable.RECTANGLE
                cornerRadius = 10.dpToPx().toFloat()
                val strokeStyle = StrokeStyle(1.dpToPx(), "#D6DAE9")
                setStroke(
                    strokeStyle.width,
                    Color.parseColor(strokeStyle.color),
                    strokeStyle.dashWidth,
                    strokeStyle.dashGap
                )
            }
            setOnClickListener { onGradeSubjectClick(it) }
        }

        with(binding.ivQuestionContainer) {
            background = GradientDrawable().apply {
                cornerRadius = 12f.dpToPxFloat()
                setColor(0xFFF4F6F8.toInt())
            }
        }

        binding.cropIcon.setOnClickListener { onCropClick(it) }

        // The first preview uses cropUri from the arguments; the crop result handler reloads it
        // after each crop.
        Glide.with(requireContext())
            .load(cropUri)
            .into(binding.questionIcon)

        // This runs after the stroked background above, so this plain rounded fill is what the
        // container ends up with.
        with(binding.infoContainer) {
            background = GradientDrawable().apply {
                cornerRadius = 8f.dpToPxFloat()
                setColor(0xFFF4F6F8.toInt())
            }
        }

        binding.publishButton.setOnClickListener { onSubmitClick(it) }
    }

    override fun fillParams(params: LoggerParams) {
        // setIfNull keeps any value the event itself already set.
        params.setIfNull("source", origin)
        params.setIfNull("questiontoken", token)
        params.setIfNull("rank", rank)
        params.setIfNull("queryid", queryId)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        imageUri = arguments?.getParcelable("uri")
        rotation = arguments?.getInt("rotation") ?: 0
        cropPosition = arguments?.getParcelable("position")
        // The rest of the arguments are still read after this call; without imageUri the cropper
        // would have no source.
        if (imageUri == null) dismissAllowingStateLoss()
        cropUri = arguments?.getParcelable("crop_uri")
        // Back presses and taps outside do not close the dialog, so only the close icon and a
        // successful publish dismiss it.
        isCancelable = false
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog =
            Dialog(requireContext(), StyleRes.leo_common_view_Theme_Dialog)
        StatusBarUtils.setTranslucentWindow(dialog.window)
        isCancelable = false
        return dialog
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        logEventFragment("ugcAskPop")
        // Registered before the fragment is started, as the Activity Result API requires; a null
        // result or null uri, as after a cancel, leaves the current crop unchanged.
        cropLauncher = registerForActivityResult(CropWithRotatePictureContract()) {
            if (it?.uri != null) {
                cropUri = it.uri
                // The previous rectangle is kept when a result has no cropRect, so the next crop
                // still starts from a known region.
                if (it.cropRect != null) {
                    cropPosition = it.cropRect
                }
                rotation = it.rotation
                Glide.with(requireContext()).load(cropUri).into(binding.questionIcon)
            }
        }

        // Resize the scroll area so the input stays visible while the keyboard is open
        KeyboardAdjuster.attachToView(binding.root, true, object : KeyboardAdjuster.KeyboardListener {
            override fun onKeyboardShown(keyboardHeight: Int) {
                // With keyboardHeight 900, a 150px header, a 50px top margin and a 120px publish
                // bar, the scroll area becomes 900 - 150 - 50 - 120 = 580px.
                binding.scrollView.layoutParams.height =
                    keyboardHeight - binding.headContainer.height - ((binding.headContainer.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0) - binding.publishContainer.height
                binding.scrollView.requestLayout()
            }

            override fun onKeyboardHidden(keyboardHeight: Int) {
                // Going back to wrap-content undoes the fixed height set while the keyboard was
                // shown.
                binding.scrollView.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                binding.scrollView.requestLayout()
            }
        })
        setupInputTouchListener()
        setupViews()
        initState()
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setupInputTouchListener() {
        binding.inputQuestion.setOnTouchListener(::onInputTouch)
    }

    private fun onInputTouch(v: View, event: MotionEvent): Boolean {
        // The listener is only attached to inputQuestion, so this check always matches here.
        if (v.id == binding.inputQuestion.id) {
            if (binding.inputQuestion.isTextOverflowing()) {
                // While the text is taller than 107dp, the parent is stopped from intercepting so
                // the EditText can scroll its own content; ACTION_UP gives touches back to the
                // parent.
                v.parent.requestDisallowInterceptTouchEvent(true)
                if (event.action == MotionEvent.ACTION_UP) {
                    v.parent.requestDisallowInterceptTouchEvent(false)
                }
            }
        }
        // Returning false leaves the event to the EditText's own handling, so cursor placement and
        // focus still work.
        return false
    }

    private fun initState() {
        viewModel.pageState.apply {
            observeState(viewLifecycleOwner, CommunityAskPageState::gradeSubject) {
                showGradeSubject(it)
            }
            observeState(viewLifecycleOwner, CommunityAskPageState::publishSuccessId) {
                // Only positive ids count as a publish success.
                if (it > 0) {
                    // The web layer is notified before the completion page opens; resetViewModel
                    // runs last, after the id has been used to build the page URL.
                    LiveEventBus.get<WebAppEvent>("checkmath_webview_send_to_web_event")
                        .post(WebAppEvent("Community_OnAskSuccess", ""))
                    successCallback?.invoke()
                    gotoAskCompleted(it.toString())
                    dismissAllowingStateLoss()
                    viewModel.resetViewModel()
                }
            }
        }
        // Grade data is requested after both observers are attached, so the first grade and
        // subject value reaches showGradeSubject.
        viewModel.initGradeCourse()
    }

    private fun onCropClick(it: View) {
        logClickFragment("ugcAskPop/cut")
        // Each crop starts again from the original image, using the last crop rectangle and
        // rotation.
        cropLauncher?.launch(CropPictureRequest(cropPosition, imageUri, rotation))
    }

    private fun onCloseClick(it: View) {
        logClickFragment("ugcAskPop/close")
        dismissAllowingStateLoss()
    }

    private fun onGradeSubjectClick(v: View) {
        logClickFragment("ugcAskPop/grade")
        val args = Bundle()
        // The grade and subject picker opens as a separate dialog with empty arguments.
        activity?.getOrShowDialog(GradeSubjectSelectDialog::class.java, args, "")
    }

    private fun onPageLinkClick(v: View) {
        val args = Bundle()
        activity?.getOrShowDialog(GuideDialog::class.java, args, "")
    }

    private fun onSubmitClick(it: View) {
        logClickFragment("ugcAskPop/submit")
        // Only the already-logged-in callback is overridden, so submitQuestion runs only from that
        // path.
        CmLoginManager.instance
            .newLoginBuilder(requireContext())
            .setCallback(object : LoginCallback {
                override fun onAlreadyLoggedIn(context: Context?) {
                    submitQuestion()
                }
            })
            .start()
    }

    private fun showGradeSubject(it: GradeSubject) {
        // Shows the grade description and the subject name separated by a space.
        binding.infoText.text = "${it.grade.desc} ${it.subject.displayName}"
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding delegate binds to this inflated view, so binding must not be used before
        // onCreateView returns.
        return inflater.inflate(LayoutRes.dialog_community_ask, container, false)
    }
}

/*
 * Runs the screen for composing a community question made of text of up to 1000 characters plus
 * one optional picture, and shows the grade and subject that the view model supplies. The nullable
 * pictureUri is the single record of the attached picture: refreshPicture, hasContent, the publish
 * check and the back-press prompt all read it. Publishing goes through a confirmation dialog to
 * the view model. When the page state reports a positive question id, the activity posts two bus
 * events, opens the H5 completion page and finishes. The picture launcher is registered in
 * onCreate, before the activity starts, so it is ready when the image is tapped.
 */
package com.bramenia.android.leo.cm.qa.community

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.viewModels
import com.bumptech.glide.Glide
import com.vallenix.android.leo.commonview.dialog.LeoAlertDialog
import com.vallenix.android.leo.utils.getOrShowDialog
import com.vallenix.android.leo.utils.ext.StrokeStyle
import com.vallenix.android.leo.utils.ext.addParamsToUrl
import com.vallenix.android.leo.utils.ext.applyVisibilityDefaults
import com.vallenix.android.leo.utils.ext.dpToPx
import com.vallenix.android.leo.utils.ext.dpToPxFloat
import com.vallenix.android.leo.utils.ext.fillTemplate
import com.vallenix.android.leo.utils.ext.setActivityStatusBarMode
import com.vallenix.android.solarlegacy.common.util.KeyboardAdjuster
import com.google.android.material.shape.ShapeAppearanceModel
import com.jeremyliao.liveeventbus.LiveEventBus
import com.bramenia.android.cm.picture.capture.CropPictureContract
import com.bramenia.android.cm.picture.capture.TakePictureContract
import com.bramenia.android.cm.picture.capture.TakePictureRequest
import com.bramenia.android.cm.webappcommand.WebAppEvent
import com.bramenia.android.leo.cm.BaseActivity
import com.bramenia.android.leo.cm.common.datasource.UserRelatedLocalStore
import com.bramenia.android.vgo.easylogger.LoggerParams
import com.bramenia.android.vgo.easylogger.ParamsFiller
import com.bramenia.android.vgo.easylogger.logClickActivity
import com.bramenia.android.vgo.easylogger.logClickView
import com.bramenia.android.vgo.easylogger.logEventActivity
import app.community.binding.ActivityCommunityAskBinding
import app.hosts.ServerUrls
import livedata.observeState
import res.R
import app.resources.getString
import app.router2.UrlRouter
import util.ToastUtils

/**
 * 社区有疑问时的主界面.
 */
class CommunityAskActivity : BaseActivity(), ParamsFiller {

    /**
     * The extras written here are read back later: origin and rect through the lazy properties,
     * uri in onCreate and content in initView.
     */
    companion object {
        /**
         * 启动提问页面, [origin] 为跳转的来源。
         */
        fun start(
            c: Context,
            content: String? = null,
            uri: Uri? = null,
            origin: String = "other",
            rect: String? = null
        ) {
            val intent = Intent(c, CommunityAskActivity::class.java)
            intent.putExtra("content", content)
            intent.putExtra("uri", uri)
            intent.putExtra("origin", origin)
            intent.putExtra("rect", rect)
            c.startActivity(intent)
        }
    }

    /**
     * Inflated once, on first access, which is the setContentView call in onCreate.
     */
    private val binding: ActivityCommunityAskBinding by lazy {
        ActivityCommunityAskBinding.inflate(layoutInflater)
    }

    private val viewModel: CommunityAskViewModel by viewModels()

    /**
     * Going over this limit does not block typing; it shows the red counter and disables
     * publishing.
     */
    private val maxLength = 1000

    /**
     * Falls back to "other" when the extra is missing or is not a String; the value goes into log
     * params and the completion URL.
     */
    private val origin: String by lazy {
        intent?.extras?.get("origin") as? String ?: "other"
    }

    /**
     * Defaults to an empty string and is posted unchanged on the success bus event.
     */
    private val rect: String by lazy {
        intent?.extras?.get("rect") as? String ?: ""
    }

    private var pictureUri: Uri? = null
    private var pictureLauncher: ActivityResultLauncher<TakePictureRequest>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setActivityStatusBarMode(true)

        // init some states
        pictureUri = intent.getParcelableExtra("uri")
        // Result registration has to happen during creation; the callback stores the returned uri
        // and redraws the thumbnail and delete button.
        pictureLauncher = registerForActivityResult(TakePictureContract()) {
            pictureUri = it
            refreshPicture()
        }
        KeyboardAdjuster.attach(this, true)

        initView()
        initState()

        logEventActivity("enter")

        checkCachedDraft()
    }

    /**
     * When text or a picture exists, leaving needs confirmation: only the positive button calls
     * the real back handling, and the negative button leaves the user on the page.
     */
    override fun onBackPressed() {
        logClickActivity("close")
        if (hasContent()) {
            logEventActivity("keepPop")
            LeoAlertDialog.builder(this)
                .setTitle(getString(R.string.community_leave_confirm))
                .setMessage(getString(R.string.community_leave_confirm_content))
                .setOnPositiveClick {
                    logClickActivity("keepPop/yes")
                    super.onBackPressed()
                }
                .setOnNegativeClick {
                    logClickActivity("keepPop/no")
                }
                .build()
                .showSafely()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * setIfNull keeps any origin or page_name that a caller already put into the params.
     */
    override fun fillParams(params: LoggerParams) {
        params.setIfNull("origin", origin)
        params.setIfNull("page_name", "ugcAskQuestion")
    }

    private fun initView() {
        binding.headView.background = GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            cornerRadius = 10.dpToPx().toFloat()

            val strokeStyle = StrokeStyle(width = 1.dpToPx(), color = "#D6DAE9")
            setStroke(strokeStyle.width, Color.parseColor(strokeStyle.color), strokeStyle.dashWidth, strokeStyle.dashGap)
        }

        binding.headView.setOnClickListener {
            logClickActivity("info")
            // 选择年级科目
            this.getOrShowDialog(GradeSubjectSelectDialog::class.java, Bundle(), "")
        }

        // Starts as "0/1000" and hidden; the watcher below keeps it current.
        binding.contentCountText.text = buildCounter(0)
        binding.contentCountText.applyVisibilityDefaults(false)

        binding.editText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // update count text
                val count = binding.editText.text?.length ?: 0
                binding.contentCountText.text = buildCounter(count)
                // The counter appears only past the limit, e.g. 1001 characters shows "1001/1000"
                // and disables publish, while 1000 keeps it enabled.
                binding.contentCountText.applyVisibilityDefaults(count > maxLength)
                // set publishButton enable
                setSubmitEnabled(count <= maxLength)
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        // 如果传进来，请预先填充
        intent.getStringExtra("content")?.let {
            if (it.isNotBlank()) {
                binding.editText.setText(it)
            }
        }

        binding.headCloseIcon.setOnClickListener {
            onBackPressed()
        }

        binding.gradeSubjectsText.text = getString(R.string.fill_in_information_grade) + "·" + getString(R.string.community_subject)

        binding.publishButton.setOnClickListener {
            logClickActivity("submit")

            // There are two checks in order: first that something exists, then that text under 10
            // characters comes with a picture; e.g. 5 characters plus a picture passes, and 5
            // characters alone is rejected.
            if (!hasContent()) {
                ToastUtils.show(getString(R.string.community_toast_add_question_content))
                return@setOnClickListener
            }

            // 判断是否足够的字
            if (binding.editText.text.length < 10 && pictureUri == null) {
                ToastUtils.show(getString(R.string.community_toast_question_too_short))
                return@setOnClickListener
            }

            logEventActivity("submitPop")
            LeoAlertDialog.builder(this)
                .setTitle(getString(R.string.community_publish_confirm))
                .setOnPositiveClick {
                    logClickActivity("submitPop/yes")
                    // The outcome is not returned here; success arrives later through
                    // publishSuccessId in initState.
                    viewModel.publish(binding.editText.text.toString(), pictureUri, this)
                }
                .setOnNegativeClick {
                    logClickActivity("submitPop/no")
                }
                .build()
                .showSafely()
        }

        binding.headInfoIcon.setOnClickListener {
            this.getOrShowDialog(GuideDialog::class.java, Bundle(), "")
        }

        refreshPicture()
    }

    private fun initState() {
        // Each observeState call watches one property of the page state, so the label refreshes
        // only when gradeSubject changes.
        viewModel.pageState.observeState(this, CommunityAskPageState::gradeSubject) {
            showGradeSubject(it)
        }

        viewModel.pageState.observeState(this, CommunityAskPageState::publishSuccessId) {
            // Only an id above zero counts as success; it triggers the web event, the rect
            // broadcast, the H5 page and closing this activity.
            if (it > 0) {
                LiveEventBus.get<WebAppEvent>("checkmath_webview_send_to_web_event")
                    .post(WebAppEvent("Community_OnAskSuccess", ""))
                LiveEventBus.get<String>("Community_OnAskSuccess").post(rect)
                gotoAskCompleted(it.toString())
                finish()
            }
        }

        // init data
        viewModel.initGradeCourse()
    }

    private fun showGradeSubject(gradeSubject: GradeSubject) {
        // Shows the grade description and the subject display name separated by a space.
        binding.infoText.text = "${gradeSubject.grade.desc} ${gradeSubject.subject.displayName}"
    }

    /**
     * 构建字数显示，其中当前字数显示为红色
     */
    private fun buildCounter(count: Int): CharSequence = SpannableString("$count/$maxLength").apply {
        val highColor = ForegroundColorSpan(Color.RED)
        // The red span covers only the digits of the current count, e.g. count 42 gives "42/1000"
        // with characters 0 to 2 in red.
        setSpan(highColor, 0, count.toString().length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    /**
     * [state] true 表示启用。
     */
    private fun setSubmitEnabled(state: Boolean) {
        binding.publishButton.isEnabled = state
        // The lower alpha is the only visual sign of the disabled state besides isEnabled.
        binding.publishButton.alpha = if (state) {
            1f
        } else {
            0.5f
        }
    }

    private fun checkCachedDraft() {
        // The flag is read as true before the guide is offered; afterwards it stays true only when
        // getOrShowDialog returns null.
        if (UserRelatedLocalStore.instance.communityAskGuide) {
            UserRelatedLocalStore.instance.communityAskGuide =
                this.getOrShowDialog(GuideDialog::class.java, Bundle(), "") == null
        }
    }

    /**
     * 刷新图片，点击时分两种情况：
     * 1.没有图片时触发拍照.
     * 2.有图片时大图预览.
     */
    private fun refreshPicture() {
        // Shows the chosen picture, or the plus icon as the add-picture placeholder when
        // pictureUri is null.
        Glide.with(this)
            .load(pictureUri ?: R.drawable.feedback_icon_plus)
            .into(binding.uploadImage)

        val image = binding.uploadImage
        image.shapeAppearanceModel = ShapeAppearanceModel()
            .withCornerSize(8f.dpToPxFloat())
        // The listener checks pictureUri when clicked, so it takes a picture when none exists and
        // previews the picture otherwise.
        image.setOnClickListener {
            if (pictureUri == null) {
                image.logClickView("addPic")
                pictureLauncher?.launch(TakePictureRequest(CropPictureContract::class.java))
            } else {
                image.logClickView("checkPic")
                // The uri is encoded so its own separators survive as a single query parameter.
                UrlRouter.open(this, "native://checkmath/bitmapPreview?uri=${Uri.encode(pictureUri.toString())}")
            }
        }

        val delete = binding.deleteImage
        delete.applyVisibilityDefaults(pictureUri != null)
        delete.setOnClickListener {
            // Clearing the uri and refreshing returns to the placeholder and hides this delete
            // button.
            pictureUri = null
            refreshPicture()
        }
    }

    /**
     * The template is filled with the common server params first, then questionId and origin are
     * appended as query parameters.
     */
    private fun buildAskCompletedUrl(questionId: String): String {
        // 使用H5的发问成功界面来实现，并用URL的方式传递参数。
        return "${ServerUrls.baseUrl}/leo/bh5/checkmath-web-ugc/ask-completed.html"
            .fillTemplate(ServerUrls.getCommonParams())
            .addParamsToUrl {
                put("questionId", questionId)
                put("origin", origin)
            }
    }

    /**
     * 发问成功后，跳转到H5展示页面.
     */
    private fun gotoAskCompleted(questionId: String) {
        val url = buildAskCompletedUrl(questionId)
        // The completion page opens in a web view with the navigation bar hidden and an immersive
        // status bar.
        UrlRouter.open(
            this,
            "native://dev/openWebView".addParamsToUrl {
                put("url", url)
                put("hideNavigation", true)
                put("immerseStatusBar", true)
            }
        )
    }

    /**
     * 是否已输入文字或已选择图片.
     */
    private fun hasContent(): Boolean {
        // Whitespace-only text still counts as content here, so it triggers the leave prompt and
        // passes the first publish check.
        val hasText = !binding.editText.text.isNullOrEmpty()
        val hasImage = pictureUri != null

        return hasText || hasImage
    }
}

/*
 * Shows a PDF print preview that is driven by a PrintPreviewViewModel built from the launch
 * arguments. onCreate sets the layout, then initView prepares the state view and loading
 * animation. observeViewModel then starts the fetch and renders each LiveData stream through its
 * own update method, and bindClickListeners wires the buttons last. The print, email and
 * send-to-other actions all follow the same path: ensureVip gates the click,
 * viewModel.currentResult supplies the loaded PDF state, and runAfterLogin runs the matching
 * action object.
 */
package com.bramenia.android.leo.cm.business.print.preview

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.airbnb.lottie.LottieDrawable
import com.vallenix.android.leo.utils.ext.applyVisibilityDefaults
import com.github.barteksc.pdfviewer.PDFView
import com.jeremyliao.liveeventbus.LiveEventBus
import com.bramenia.android.leo.cm.BaseActivity
import com.bramenia.android.leo.cm.R
import com.bramenia.android.leo.cm.business.login.PdfEmailAction
import com.bramenia.android.leo.cm.business.login.PdfOpenAction
import com.bramenia.android.leo.cm.business.login.PdfShareAction
import com.bramenia.android.leo.cm.business.vip.VipManager
import com.bramenia.android.leo.cm.business.vip.VipOrigin
import com.bramenia.android.leo.cm.business.vip.VipPurchaseActivity
import com.bramenia.android.leo.cm.common.frog.FrogProxy
import com.bramenia.android.vgo.stateview.findStateImageView
import com.bramenia.android.vgo.stateview.findStateTextView
import com.bramenia.android.leo.cm.user.api.CMUserDelegate
import com.bramenia.android.leo.cm.user.CmLoginManager
import com.bramenia.android.leo.cm.user.LoginCallback
import app.resources.getString
import com.bramenia.android.vgo.stateview.StateViewStatus
import com.bramenia.android.vgo.stateview.VgoStateData
import com.bramenia.android.vgo.stateview.VgoStateModel
import app.ui.binding.PrintPreviewBinding
import app.locale.LocaleInfo
import java.io.File

/**
 * pdf打印预览页面
 *
 * pdf的预览使用[PDFView]控件，提供打印、发送邮箱、发送到其他等操作
 */
class PrintPreviewActivity : BaseActivity() {

    /**
     * pdf view
     */
    private var pdfView: PDFView? = null
    /**
     * Read lazily from the "args" extra that launch puts in; it is null when the extra is missing
     * or is not a PdfPreviewArgs, and that null is passed on to the view model and to keyPointId
     * lookups.
     */
    private val args: PdfPreviewArgs? by lazy { intent.getParcelableExtra<Parcelable>("args") as? PdfPreviewArgs }

    private val pageName = "printPreviewPage"

    private val binding by lazy { PrintPreviewBinding.inflate(layoutInflater) }

    /**
     * A custom factory is needed because the view model takes args in its constructor; viewModels
     * reuses an existing instance, so create only runs when none exists yet.
     */
    private val viewModel by viewModels<PrintPreviewViewModel> {
        object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                @Suppress("UNCHECKED_CAST")
                return PrintPreviewViewModel(args) as T
            }
        }
    }

    /**
     * 校验是否可以使用打印等能力，不可用时跳转vip购买页
     */
    private fun ensureVip(): Boolean {
        val vipManager = VipManager.instance
        val vipActive = vipManager.isVipActive()
        // Only a logged-in user without active VIP is blocked; a logged-out user passes and is
        // asked to log in by runAfterLogin instead. For example, logged in and not VIP opens the
        // purchase page with VipOrigin.PRINT and returns false.
        if (vipActive || !CMUserDelegate.DEFAULT.isLogin) {
            return true
        }
        VipPurchaseActivity.start(this, VipOrigin.PRINT)
        return false
    }

    /**
     * 已登录时直接执行，否则先登录
     */
    private fun runAfterLogin(callback: LoginCallback) {
        // When already logged in, the callback runs at once with this activity; otherwise the
        // login flow starts with the same callback.
        if (CMUserDelegate.DEFAULT.isLogin) {
            callback.onAlreadyLoggedIn(this)
        } else {
            CmLoginManager.instance.newLoginBuilder(this)
                .setCallback(callback)
                .start()
        }
    }

    /**
     * bind click action to view
     */
    fun bindClickListeners() {
        // Observed with this activity as lifecycle owner; any payload of this event closes the
        // page.
        LiveEventBus.get<Any>("on_print_more_click").observe(this) {
            onMoreEvent(it)
        }

        binding.printContainer.setOnClickListener {
            onPrintClick(it)
        }
        binding.emailContainer.setOnClickListener {
            onSendToEmailClick(it)
        }
        binding.otherContainer.setOnClickListener {
            onSendToElseClick(it)
        }
        binding.tipButton.setOnClickListener {
            onShareClick(it)
        }
        binding.freeTip.close.setOnClickListener {
            onFreeTipCloseClick(it)
        }
    }

    private fun initView() {
        // The free-use tip is shown only while the user is logged out.
        binding.freeTip.root.applyVisibilityDefaults(!CMUserDelegate.DEFAULT.isLogin)
        binding.freeTip.tip.text = getString(R.string.wrongs_free_print)

        // Retry refetches the PDF through the view model, which pushes new state to the observers
        // below.
        binding.stateView.onRetry {
            viewModel.fetchPdf()
        }

        // The error layout's image is replaced, and its text is set only when the state carries a
        // VgoStateModel tip.
        binding.stateView.onError { state ->
            findStateImageView()?.setImageResource(R.drawable.icon_print_empty)
            if (state is VgoStateModel) {
                findStateTextView()?.setText(state.stateTipText)
            }
        }

        // Taps on the error root view trigger the retry callback.
        binding.stateView.setRetryIds(R.id.vgo_error_root)

        _initLoadingMonkey()
    }

    private fun _initLoadingMonkey() {
        binding.lottieView.apply {
            setAnimation("lottie/print_loading_monkey/loading_monkey.json")
            repeatCount = LottieDrawable.INFINITE
            playAnimation()
        }
    }

    /**
     * observe view model value change
     */
    private fun observeViewModel() {
        // The fetch starts before the observers attach; LiveData hands each observer its latest
        // value once it becomes active, so early updates still render.
        viewModel.fetchPdf()

        viewModel.progressBar.observe(this) {
            updateProgress(it)
        }
        viewModel.stateView.observe(this) {
            updateStateView(it)
        }
        viewModel.buttonState.observe(this) {
            updateTip(it)
        }
        viewModel.pdfResult.observe(this) {
            updatePdf(it)
        }
        viewModel.displayFlag.observe(this) {
            updateShareContainer(it)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)
        initView()
        observeViewModel()
        bindClickListeners()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The view model's print-directory call runs on every destroy of this activity.
        viewModel.ensurePrintDirectory()
    }

    /**
     * 关闭免费权益提示
     */
    private fun onFreeTipCloseClick(ignore: View) {
        binding.freeTip.root.applyVisibilityDefaults(false)
    }

    private fun onMoreEvent(it: Any?) {
        finish()
    }

    /**
     * 打印点击事件回调
     */
    private fun onPrintClick(ignore: View) {
        if (!ensureVip()) {
            return
        }
        // If no PDF result exists yet the click does nothing, and no click is logged.
        viewModel.currentResult?.let { pdfState ->
            frogProxy.logClick(pageName, "print")
            runAfterLogin(PdfShareAction(pdfState))
        }
    }

    /**
     * 发送到邮箱点击事件回调
     */
    private fun onSendToEmailClick(ignore: View) {
        if (!ensureVip()) {
            return
        }
        viewModel.currentResult?.let { pdfState ->
            frogProxy.logClick(pageName, "sendToEmail")
            // A missing args falls back to keyPointId 0L.
            runAfterLogin(PdfEmailAction(pdfState, args?.keyPointId ?: 0L))
        }
    }

    /**
     * 发送到其它点击事件回调
     */
    private fun onSendToElseClick(ignore: View) {
        if (!ensureVip()) {
            return
        }
        viewModel.currentResult?.let { pdfState ->
            frogProxy.logClick(pageName, "sendToElse")
            runAfterLogin(PdfOpenAction(pdfState))
        }
    }

    /**
     * 预览提示点击分享事件回调
     */
    private fun onShareClick(ignore: View) {
        // The preview tip button hands the click and this activity to the view model.
        viewModel.onButtonClick(this)
    }

    /**
     * pdf 抛出异常
     */
    private fun onPdfLoadError(ignore: Throwable) {
        // A PDFView load failure is reported to the view model so it can update what is displayed.
        viewModel.markDisplayFailed()
    }

    /**
     * render progress state
     */
    private fun updateProgress(progressState: ProgressState) {

        if (progressState.isShowProgressBar) {
            binding.progressContainer.visibility = View.VISIBLE

            binding.progressTip.text = progressState.progressTipText
            // Non-positive progress is shown as 0, so -5 renders an empty bar and 40 renders 40.
            if (progressState.progress > 0) {
                binding.progressBar.progress = progressState.progress
            } else {
                binding.progressBar.progress = 0
            }
        } else {
            binding.progressContainer.visibility = View.GONE
        }
    }

    /**
     * render state view
     */
    private fun updateStateView(state: VgoStateData) {
        binding.stateView.refreshStateView(state)

        // The state view is hidden once the status is CONTENT, so the preview beneath it shows.
        binding.stateView.applyVisibilityDefaults(state.status != StateViewStatus.CONTENT)
    }

    /**
     * render tip
     */
    private fun updateTip(tipState: TipState) {
        if (tipState.isShow) {
            binding.tipContainer.visibility = View.VISIBLE
            binding.tip.text = tipState.tipText
            binding.tipButton.textView.text = tipState.tipBtnText
        } else {
            binding.tipContainer.visibility = View.GONE
        }
    }

    /**
     * render pdf
     */
    private fun updatePdf(pdfState: PdfPreviewState) {
        if (pdfState.isShow) {
            // The PDFView is created once and added with -1, -1 (match parent in both dimensions);
            // later states reuse it and reload the file into it.
            if (pdfView == null) {
                pdfView = PDFView(this, null)
                binding.pdfContainer.addView(pdfView, -1, -1)
            }
            // The document is loaded as vertical, swipeable pages starting at page 0, with 16
            // spacing and without annotations, a password or a scroll handle.
            pdfView!!
                .fromFile(File(pdfState.pdfPath))
                .enableSwipe(true)
                .swipeHorizontal(false)
                .defaultPage(0)
                .spacing(16)
                .enableAnnotationRendering(false)
                .password(null)
                .scrollHandle(null)
                .enableAntialiasing(true)
                .onError(::onPdfLoadError)
                .load()
            pdfView?.visibility = View.VISIBLE
            // shareContainer is also toggled by displayFlag through updateShareContainer, so
            // whichever stream emits last decides its visibility.
            binding.shareContainer.visibility = View.VISIBLE
        } else {
            pdfView?.visibility = View.GONE
            binding.shareContainer.visibility = View.GONE
        }
    }

    /**
     * 显隐分享按钮布局
     */
    private fun updateShareContainer(isVisible: Boolean) {
        binding.shareContainer.applyVisibilityDefaults(isVisible)
    }

    /**
     * Each access builds a new FrogProxy tagged with the current keypointId.
     */
    private val frogProxy: FrogProxy
        get() = FrogProxy.create().extra("keypointId", args?.keyPointId)

    /**
     * launch activity
     */
    companion object {
        // Puts args under the same "args" key that the lazy args property reads back.
        fun launch(context: Context, args: PdfPreviewArgs) {
            val intent = Intent(context, PrintPreviewActivity::class.java)
            intent.putExtra("args", args)
            context.startActivity(intent)
        }
    }
}

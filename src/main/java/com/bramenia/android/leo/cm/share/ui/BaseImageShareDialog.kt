/*
 * Shows a share dialog built around a view that subclasses supply, with a row of share channels.
 * Subclasses decide what to render and capture, which share page and text prefix to use, and may
 * narrow the channel list. Picking a channel records it, builds the share text and sends it to
 * that target. For most pages the text is built from the URL returned by uploading a JPEG
 * snapshot; the recommend page, Twitter and Save use a short link instead. After a pick, the next
 * onResume reports onShare and dismisses the dialog, while closing or cancelling reports
 * onDismiss.
 */
package com.bramenia.android.leo.cm.share.ui

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.CallSuper
import androidx.annotation.RequiresApi
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import app.attr.StyleRes
import app.res2.StringResourceIds
import app.router.RouterStringIds
import callback.ShareListener
import androidx.core.view.drawToBitmap
import share.R
import share.checkmath.CheckMathShareStore
import share.checkmath.LogReporter
import share.checkmath.ShareHelper
import share.checkmath.isTextOnly
import share.checkmath.shareImage
import share.checkmath.shareText
import share.checkmath.toShareChannel
import com.vallenix.android.leo.commonview.util.hideLoading
import com.vallenix.android.leo.commonview.util.showLoading
import com.vallenix.android.leo.utils.coroutine.LeoNetworkCoroutineExceptionHandler
import com.vallenix.android.leo.utils.getOrShowDialog
import com.vallenix.android.leo.utils.viewBinding
import com.vallenix.android.solarlegacy.common.frog.FrogManager2
import com.vallenix.android.solarlegacy.common.util.MediaUtils
import com.vallenix.android.solarlegacy.common.util.StatusBarUtils
import com.bramenia.android.cm.point.PointManager
import com.bramenia.android.cm.point.PointTask
import com.bramenia.android.leo.cm.share.SharePage
import com.bramenia.android.leo.cm.share.ShareType
import com.bramenia.android.leo.cm.share.UploadService
import com.bramenia.android.leo.cm.share.databinding.LayoutDialogImageShareBinding
import com.bramenia.android.leo.cm.user.api.CMUserDelegate
import com.bramenia.cm.network.RetrofitFactoryV2
import util.ToastUtils
import kotlinx.coroutines.launch
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import java.io.ByteArrayOutputStream
import java.io.File

abstract class BaseImageShareDialog : DialogFragment() {

    private val binding by viewBinding(LayoutDialogImageShareBinding::bind)
    private var shareListener: ShareListener? = null
    /**
     * Set by onChannelClick. Once true, the next onResume reports onShare with selectedType and
     * dismisses the dialog.
     */
    private var dismissOnResume = false
    /**
     * Stays MORE until a channel is clicked, so closing or cancelling before any choice reports
     * MORE to onDismiss.
     */
    private var selectedType: ShareType = ShareType.MORE

    /**
     * Logs the package name of the app picked in the system share chooser, read from
     * EXTRA_CHOSEN_COMPONENT; a missing intent or extra logs null.
     */
    private val shareReceiver = object : BroadcastReceiver() {
        @RequiresApi
        override fun onReceive(context: Context?, intent: Intent?) {
            FrogManager2.delegate.createLogger()
                .extra("shareTo", intent?.extras?.getParcelable<ComponentName>(Intent.EXTRA_CHOSEN_COMPONENT)?.packageName)
                .logEvent("shareToOther", "shareTo")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The listener and selection live only in plain fields, so a dialog restored from saved
        // state is dismissed at once rather than shown without them.
        if(savedInstanceState!=null){
            dismissAllowingStateLoss()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The extra view is added before the channels are built. The receiver registered below is
        // paired with the unregister in onDestroy.
        addExtraView(view)
        bindActions(view)
        initChannels(view)
        context?.registerReceiver(shareReceiver, IntentFilter("com.checkmath.share.SHARE_ACTION"))
    }

    @SuppressLint("InflateParams")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(requireContext(), StyleRes.leo_common_view_Theme_Dialog)
        StatusBarUtils.setTranslucentWindow(dialog.window)
        // Cancelable, so back or an outside touch goes through onCancel, which reports onDismiss.
        dialog.setCancelable(true)
        return dialog
    }

    @SuppressLint("InflateParams")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflated with no parent, so the layout's root layout params are not applied.
        return LayoutInflater.from(activity).inflate(R.layout.layout_dialog_image_share, null)
    }

    private fun addExtraView(view: View) {
        val extraView = createExtraView() ?: return
        // The extra view goes into renderContainer with getChannelLayoutParams, which defaults to
        // full width and wrap-content height.
        binding.renderContainer.addView(extraView, getChannelLayoutParams())
    }

    open fun getChannelLayoutParams(): FrameLayout.LayoutParams {
        return FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    /**
     * Returning null adds nothing.
     */
    abstract fun createExtraView(): View?

    private fun bindActions(view: View) {
        binding.close.setOnClickListener { onCloseClicked(view) }
    }

    open fun initChannels(view: View) {
        // A click first runs onChannelClick to record the type and arm dismissOnResume. It then
        // builds the link, possibly after an async upload, and only then calls shareTo.
        ShareChannelsView(binding.channelContainer, getChannelTypes()).setOnChannelClickListener {
            onChannelClick(it)
            fetchShareLink(it) { shareLink ->
                shareTo(it, shareLink)
            }
        }
    }

    /**
     * Defaults to every ShareType in declaration order; subclasses may return fewer.
     */
    open fun getChannelTypes(): MutableList<ShareType> = ShareType.values().toMutableList()

    private fun onCloseClicked(view: View) {
        shareListener?.onDismiss(selectedType.name)
        dismissAllowingStateLoss()
    }

    /**
     * Overrides must call super, or dismissOnResume and selectedType stay unset and onShare is
     * never reported.
     */
    @CallSuper
    open fun onChannelClick(channelType: ShareType) {
        dismissOnResume = true
        selectedType = channelType
    }

    fun setShareListener(listener: ShareListener?) {
        shareListener = listener
    }

    /**
     * 分享后：已登录则完成积分任务，未登录时按条件弹出登录提示
     */
    fun setPointTask(task: PointTask, message: String, origin: String) {
        // Replaces any listener passed to setShareListener; whichever call runs last wins.
        shareListener = object : ShareListener {
            override fun onShare(channelName: String) {
                if (CMUserDelegate.isLogin) {
                    // A logged-in user completes the point task right away; a guest only sees the
                    // login tip while it is on (CheckMathShareStore; the tip's checkbox turns it off).
                    PointManager.postPointTask(requireActivity(), task, message)
                } else if (CheckMathShareStore.isShowPointLoginTip()) {
                    val bundle = Bundle().apply {
                        putInt("point_type", task.type)
                        putString("message", message)
                        putString("origin", origin)
                    }
                    // Passes the point type, message and origin to LoginTipDialog as its
                    // arguments.
                    activity?.getOrShowDialog(LoginTipDialog::class.java, bundle, "")
                }
            }
        }
    }

    fun shareTo(shareType: ShareType, shareLink: String) {
        when (shareType) {
            ShareType.MORE -> LogReporter.shareTextChooser(
                requireContext(),
                getString(RouterStringIds.app_name),
                shareLink
            )
            ShareType.COPY -> {
                // The toast only appears when the copy reports success.
                if (LogReporter.copyText(requireContext(), shareLink)) {
                    ToastUtils.showToast(getString(StringResourceIds.common_copied))
                }
            }
            ShareType.SAVE -> {
                saveImage()
            }
            else -> {
                // Types with no share channel return without sharing.
                val channel = shareType.toShareChannel() ?: return
                // The image path is taken only when the channel accepts images and a capture
                // target exists; otherwise only text is sent.
                if (!channel.isTextOnly() && getCaptureTarget() != null) {
                    // 保存图片到本地，并分享到渠道
                    val imageFile = captureImageFile()!!
                    channel.shareImage(requireContext(), imageFile, shareLink)
                } else {
                    channel.shareText(requireContext(), shareLink)
                }
            }
        }
    }

    private fun saveImage() {
        // Runs in lifecycleScope, so the save is cancelled with the dialog. A missing target
        // returns before the loading indicator is shown, so nothing needs hiding.
        lifecycleScope.launch {
            try {
                val targetView = getCaptureTarget() ?: return@launch

                showLoading(getString(StringResourceIds.fill_in_information_save))

                val bitmap = targetView.drawToBitmap()
                val uri = MediaUtils.saveBitmap(
                    requireContext(), "", "", bitmap, null
                )
                // The bitmap is recycled once saved. A null uri marks a failed save.
                bitmap.recycle()
                hideLoading()

                if (uri != null) {
                    ToastUtils.showToast(getString(StringResourceIds.login_my_profile_save_successfully))
                } else {
                    ToastUtils.showToast(getString(StringResourceIds.login_my_profile_save_failed))
                }
            } catch (e: Exception) {
                // Any exception from drawing or saving hides the loading indicator and shows the
                // failure toast.
                hideLoading()
                ToastUtils.showToast(getString(StringResourceIds.login_my_profile_save_failed))
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // onResume also runs on first show; dismissOnResume is false then, so nothing happens.
        if (dismissOnResume) {
            shareListener?.onShare(selectedType.name)
            dismissAllowingStateLoss()
        }
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // Reports the current type, which is MORE if no channel was picked.
        shareListener?.onDismiss(selectedType.name)
    }

    override fun onDestroy() {
        try {
            // unregisterReceiver throws if the receiver is not registered, for example when no
            // view was created, so the error is swallowed.
            context?.unregisterReceiver(shareReceiver)
        } catch (ignore: Exception) {
        }
        super.onDestroy()
    }

    /**
     * 将 Bitmap 压缩为 JPEG 字节数组
     */
    private fun bitmapToByteArray(bitmap: Bitmap?, quality: Int = 90): ByteArray? {
        // A null or recycled bitmap yields null. Otherwise it is compressed at the given quality,
        // 90 by default.
        if (bitmap == null || bitmap.isRecycled) return null
        val outputStream = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, outputStream)
        val byteArray = outputStream.toByteArray()
        try {
            outputStream.close()
        } catch (ignore: Exception) {
        }
        return byteArray
    }

    private fun captureImageFile(): File? {
        // Returns null without a target. Otherwise the snapshot is written to a file by
        // ShareHelper.
        val targetView = getCaptureTarget() ?: return null
        val bitmap = targetView.drawToBitmap()
        return ShareHelper.saveShareImage(bitmap)
    }

    /**
     * 上传截图，并用返回的地址生成分享内容
     */
    private fun uploadImage(type: ShareType, onCompleted: (String) -> Unit) {
        // Kept in a local so the error handler can hide loading. On any failure the handler hides
        // loading and onCompleted is never called, so nothing is shared even though
        // dismissOnResume is already set.
        val loadingPage = this
        val handler = LeoNetworkCoroutineExceptionHandler(requireContext()) { _, _ ->
            loadingPage.hideLoading()
        }
        lifecycleScope.launch(handler) {
            // With no capture target, this returns before onCompleted, so upload-based channels
            // share nothing.
            val targetView = getCaptureTarget() ?: return@launch
            showLoading()
            // If compression returns null, an empty byte array is uploaded.
            val imageBytes = bitmapToByteArray(targetView.drawToBitmap()) ?: ByteArray(0)
            // 构造 Multipart 上传请求
            val requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), imageBytes)
            // Sent as form field "file" with file name image.jpg.
            val multipartBody = MultipartBody.Part.createFormData("file", "image.jpg", requestFile)
            // Suspends until the service returns the uploaded image URL.
            val uploadedUrl = RetrofitFactoryV2.create(UploadService::class.java).uploadImage(multipartBody)
            loadingPage.hideLoading()
            //收到地址后拼接分享内容
            val shareContent = ShareHelper.buildShareUrl(getSharePage().frog, uploadedUrl,
                ShareHelper.buildShortLink(getSharePage(), type))
            //分享复制格式
            onCompleted.invoke(formatShareText(type, shareContent))
        }
    }


    /**
     * 需要拼上前缀分享文案
     */
    private fun fetchShareLink(type: ShareType, onCompleted: (String) -> Unit) {
        // The recommend page, Twitter and Save skip the upload and use the short link from
        // ShareHelper. Every other case uploads a snapshot first.
        if (getSharePage() == SharePage.RECOMMEND || type in listOf(ShareType.TWITTER, ShareType.SAVE)) {
            onCompleted.invoke(
                formatShareText(type,
                    ShareHelper.buildShortLink(getSharePage(), type)
                ))
        } else {
            uploadImage(type, onCompleted)
        }
    }

    /**
     * 格式化分享输出结果
     */
    private fun formatShareText(shareType: ShareType, shareLink: String): String{
        // COPY gets the bare link; other types get the prefix and a space. For example, prefix
        // "Try this" and link L give "Try this L".
        return if (shareType == ShareType.COPY) {
            shareLink
        } else {
            "${getSharePrefix()} $shareLink"
        }
    }

    /**
     * A null target makes Save do nothing and upload-based sharing stop early. Image channels then
     * fall back to sending text.
     */
    abstract fun getCaptureTarget(): View?
    abstract fun getSharePage(): SharePage
    abstract fun getSharePrefix(): String

}

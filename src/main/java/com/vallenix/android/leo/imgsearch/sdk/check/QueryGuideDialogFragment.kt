/*
 * A full-screen, non-cancelable guide dialog shows a sample picture with a bouncing tip bubble
 * and, when the shutter is tapped, runs a demo query on that sample. The cameraTab argument picks
 * SEARCH or CHECK mode, which decides the resources in uiConfig, the logged tab value and whether
 * startQuery searches the bundled bitmap or calls guideQuery. Results come back through
 * viewModel.results: a success opens a result activity and finishes the host activity, and a
 * failure shows a retry or confirm dialog. The activity-scoped CameraCheckViewModel receives
 * GuideShown when the view is created, RequestPermission when camera access is missing, and
 * CloseGuide before the guide dismisses itself.
 */
package com.vallenix.android.leo.imgsearch.sdk.check

import android.Manifest
import android.animation.ObjectAnimator
import android.app.Dialog
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.DecelerateInterpolator
import android.view.animation.LinearInterpolator
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.vallenix.android.leo.commonview.dialog.LeoAlertDialog
import com.vallenix.android.leo.imgsearch.sdk.ImgSearchDrawables
import com.vallenix.android.leo.imgsearch.sdk.ImgSearchRes
import com.vallenix.android.leo.imgsearch.sdk.ImgSearchResStyles
import com.vallenix.android.leo.imgsearch.sdk.LayoutIdRes
import com.vallenix.android.leo.imgsearch.sdk.PageFrom
import com.vallenix.android.leo.imgsearch.sdk.camera.CheckCameraTab
import com.vallenix.android.leo.imgsearch.sdk.data.OralEvaluateResultVO
import com.vallenix.android.leo.imgsearch.sdk.query.activity.QueryResultActivity
import com.vallenix.android.leo.imgsearch.sdk.utils.ActivityUtils
import com.vallenix.android.leo.utils.coroutine.LeoFailedReason
import com.vallenix.android.leo.utils.ext.dpToPxFloat
import com.vallenix.android.leo.utils.viewBinding
import com.vallenix.android.solarlegacy.common.util.StatusBarUtils
import com.bramenia.android.vgo.easylogger.LoggerParams
import com.bramenia.android.vgo.easylogger.ParamsFiller
import com.bramenia.android.vgo.easylogger.logClickFragment
import com.bramenia.android.vgo.easylogger.logEventFragment
import theme.ThemeHolder
import app.imgsearch.binding.ImgsearchFragmentQueryGuideBinding
import livedata.observeEvent
import app.viewutil.getStringById
import permission.PermissionChecker
import viewmodel.CameraCheckEvent
import viewmodel.CameraCheckViewModel
import app.res2.DrawableIds
import app.res2.StringResourceIds

class QueryGuideDialogFragment : DialogFragment(LayoutIdRes.imgsearch_fragment_query_guide), ParamsFiller {

    private val binding by viewBinding(ImgsearchFragmentQueryGuideBinding::bind)
    private val cameraTab: CheckCameraTab by lazy {
        // A missing argument, or a value that is not a CheckCameraTab, falls back to CHECK mode.
        arguments?.get("camera_tab") as? CheckCameraTab ?: CheckCameraTab.CHECK
    }
    /**
     * Passed as the type argument to ActivityUtils.startCheckGuideResult when a CHECK-mode query
     * succeeds.
     */
    private val requestCode = 5

    // activity vm
    private val activityViewModel: CameraCheckViewModel by activityViewModels()

    // vm
    private val viewModel: QueryGuideViewModel by viewModels()

    /**
     * Kept so that stopBubbleAnimation can cancel it and startBubbleAnimation can reuse it instead
     * of building a new one.
     */
    private var bounceAnimator: ObjectAnimator? = null
    /**
     * Set by the first showLoading and kept afterwards, so a network retry restarts the same
     * animation and onDestroy can cancel it.
     */
    private var loadingAnimation: Animation? = null

    /**
     * Decoded on first use, which happens only in SEARCH mode; it is the same drawable that SEARCH
     * mode shows as the guide picture, so the demo search runs on the image the user sees.
     */
    private val searchBitmap: Bitmap by lazy {
        BitmapFactory.decodeResource(
            requireContext().resources,
            ImgSearchDrawables.imgsearch_image_search_guide_question
        )
    }

    private val uiConfig by lazy {
        if (cameraTab == CheckCameraTab.SEARCH) {
            UiConfig(
                guideRes = ImgSearchDrawables.imgsearch_image_search_guide_question, // 图片搜索引导页的图
                takePhotoRes = ImgSearchDrawables.imgsearch_search, // 图片搜索的拍照（搜索按钮）
                bubbleTextRes = StringResourceIds.photo_search_guide_take_pictures, // 搜题引导气泡提示文字
                guideIntroductionRes = StringResourceIds.photo_search_guide_introduction // 搜题引导页的介绍文案
            )
        } else {
            UiConfig(
                guideRes = ImgSearchDrawables.imgsearch_cm_oral_guide, // 拍口算的引导页图
                takePhotoRes = DrawableIds.imgsearch_check, // 拍口算的拍照（批改按钮）
                bubbleTextRes = StringResourceIds.onboarding_onboarding_tip, // 拍口算引导气泡提示文字
                guideIntroductionRes = StringResourceIds.check_guide_introduction // 拍口算引导页的介绍文案
            )
        }
    }

    /**
     * The tab value for logging, read by fillParams: SEARCH logs 2 and CHECK logs 0. The when
     * lists both modes, so it needs no else branch.
     */
    private val frogTab: Int by lazy {
        when (cameraTab) {
            CheckCameraTab.SEARCH -> 2
            CheckCameraTab.CHECK -> 0
        }
    }

    inner class UiConfig(
        @DrawableRes val guideRes: Int,
        @DrawableRes val takePhotoRes: Int,
        @StringRes val bubbleTextRes: Int,
        @StringRes val guideIntroductionRes: Int,
    )

    /**
     * Replaces the default dialog with one that uses the full-screen dialog theme on the host
     * activity.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return Dialog(requireActivity(), ImgSearchResStyles.Theme_Dialog_Fullscreen)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        StatusBarUtils.applyCutoutPadding(dialog?.window, binding.guideRoot)
        // Back presses and outside touches cannot close the guide; it closes only through the
        // close button, the error dialogs or a successful result.
        isCancelable = false
        initViews()
        observeViewModel()
        activityViewModel.onEvent(CameraCheckEvent.GuideShown)
    }

    /**
     * setIfNull fills only keys that are still empty, so values already set by the caller are
     * kept.
     */
    override fun fillParams(params: LoggerParams) {
        params.setIfNull("page_name", "checkGuidancePage")
            .setIfNull("tab", frogTab)
    }

    private fun initViews() {
        logEventFragment("camera")
        binding.guideRoot.visibility = View.VISIBLE

        // 启动气泡动画
        startBubbleAnimation()

        // 设置点击监听器
        binding.ivTakePhoto.setOnClickListener { onCameraClick(it) }
        binding.blankArea.setOnClickListener { onBlankClick(it) }
        // Closing goes through the permission check: with camera access the guide just dismisses,
        // and without it the whole host activity finishes as well.
        binding.btnClose.setOnClickListener { ensureCameraPermission() }

        binding.ivGuide.setImageResource(uiConfig.guideRes)
        binding.ivTakePhoto.setImageResource(uiConfig.takePhotoRes)
        binding.tvTip.text = getString(uiConfig.bubbleTextRes)
        binding.tvTip.background = GradientDrawable().apply {
            // An opaque orange ARGB colour with 8dp rounded corners, built in code and not from a
            // resource.
            setColor(0xFFFF6539.toInt())
            cornerRadius = dpToPxFloat(8F)
        }
        binding.tvIntroduction.text = getStringById(uiConfig.guideIntroductionRes)
    }

    private fun onCameraClick(v: View) {
        logClickFragment("camera")
        startCamera()
    }

    // Consumes clicks so they do not reach the views underneath
    private fun onBlankClick(v: View) {
    }

    /**
     * Each call loads a new Animation and replaces the stored one, then starts it on ivLoading
     * with a constant-speed interpolator.
     */
    private fun showLoading() {
        binding.ivLoading.visibility = View.VISIBLE
        binding.ivLoading.setImageResource(ThemeHolder.theme.loadingRes)
        loadingAnimation = AnimationUtils.loadAnimation(context, ImgSearchRes.imgsearch_loading_anim)
        loadingAnimation!!.interpolator = LinearInterpolator()
        binding.ivLoading.startAnimation(loadingAnimation)
    }

    private fun stopLoadingAnimation() {
        loadingAnimation?.cancel()
    }

    private fun hideGuideViews() {
        // Touches the views only while the fragment still has a view, because the error dialog
        // callbacks can run after the view is gone.
        view?.apply {
            binding.loadingMask.visibility = View.GONE
            binding.tvLoading.visibility = View.GONE
        }
    }

    private fun showGuideViews() {
        binding.loadingMask.visibility = View.VISIBLE
        binding.tvLoading.visibility = View.VISIBLE
    }

    private fun startQuery() {
        if (cameraTab == CheckCameraTab.SEARCH) {
            viewModel.search(searchBitmap)
        } else {
            viewModel.guideQuery()
        }
    }

    private fun stopBubbleAnimation() {
        bounceAnimator?.cancel()
        bounceAnimator = null
        binding.bubbleLayout.visibility = View.GONE
    }

    /**
     * With permission, closing sends CloseGuide and dismisses only the dialog; without it, the
     * dialog is dismissed with state loss allowed and the activity is finished.
     */
    private fun ensureCameraPermission() {
        if (PermissionChecker.hasPermissions(requireContext(), Manifest.permission.CAMERA)) {
            dismissGuide()
        } else {
            dismissAllowingStateLoss()
            activity?.finish()
        }
    }

    override fun onDestroy() {
        stopLoadingAnimation()
        super.onDestroy()
    }

    // 点击相机按钮
    private fun startCamera() {
        // With permission, the shutter and bubble are hidden and the loading state is shown before
        // the query starts, so the result arrives on a screen that is already loading. Without
        // permission, the guide stays as it is and the activity is asked to request access, so the
        // user can tap again afterwards.
        if (PermissionChecker.hasPermissions(requireContext(), Manifest.permission.CAMERA)) {
            binding.ivTakePhoto.visibility = View.GONE
            stopBubbleAnimation()
            showLoading()
            showGuideViews()
            startQuery()
        } else {
            activityViewModel.onEvent(CameraCheckEvent.RequestPermission)
        }
    }

    private fun showGuideResult(oralEvaluateResultVO: OralEvaluateResultVO) {
        requireActivity().window.apply {
            // The flag is added to the host activity's window before the next screen is launched
            // and the host activity is finished.
            addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN)
        }

        ActivityUtils.startCheckGuideResult(
            requireContext(),
            type = requestCode,
            oralEvaluateResultVO = oralEvaluateResultVO
        )
        requireActivity().finish()
    }

    private fun openQueryResult(responseVO: OralEvaluateResultVO) {
        requireActivity().window.apply {
            addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN)
        }

        QueryResultActivity.Launcher.start(requireContext(), responseVO, PageFrom.ORAL_DETAIL_GUIDE, QueryResultActivity.PageType.Search)
        requireActivity().finish()
    }

    private fun showNetworkErrorDialog() {
        LeoAlertDialog.builder(requireContext())
            .setMessage(getStringById(StringResourceIds.calculate_network_unavailable))
            .setPositiveLabel(getStringById(StringResourceIds.common_retry))
            .setNegativeLabel(getStringById(StringResourceIds.common_cancel))
            .setOnNegativeClick {
                // Cancel clears the loading views and closes the guide; the query is not retried.
                resetGuideState()
                dismissGuide()
            }
            .setOnPositiveClick {
                resumeAfterNetworkRetry()
            }
            .build()
            .showSafely()
    }

    /**
     * The image on ivLoading is still set from showLoading, so retrying only shows the mask again,
     * restarts the stored animation and reruns the same query for the current mode.
     */
    private fun resumeAfterNetworkRetry() {
        showGuideViews()
        loadingAnimation?.let { binding.ivLoading.startAnimation(it) }
        startQuery()
    }

    private fun onOralEvaluateFailure(reason: LeoFailedReason) {
        // Only NET_ERROR offers a retry; every other failure reason gets the single-button error
        // dialog.
        if (reason == LeoFailedReason.NET_ERROR) {
            showNetworkErrorDialog()
        } else {
            showServerErrorDialog()
        }
    }

    private fun showServerErrorDialog() {
        LeoAlertDialog.builder(requireContext())
            .setMessage(getStringById(StringResourceIds.error_popup_photo_error))
            .setPositiveLabel(getStringById(StringResourceIds.common_confirm))
            .setNegativeLabel(null)
            .setOnPositiveClick {
                // The only button here clears the loading state and closes the guide.
                resetGuideState()
                dismissGuide()
            }
            .build()
            .showSafely()
    }

    // 反弹动画
    private fun startBubbleAnimation() {
        // The animator is built once; later calls restart it.
        if (bounceAnimator == null) {
            // Moves the bubble from its current offset up to -8dp over 500ms, then reverses
            // without end, so one full up-and-down cycle takes 1 second with easing at the top.
            bounceAnimator = ObjectAnimator.ofFloat(
                binding.bubbleLayout,
                "translationY",
                dpToPxFloat(-8F)
            ).apply {
                duration = 500
                interpolator = DecelerateInterpolator()
                repeatCount = ObjectAnimator.INFINITE
                repeatMode = ObjectAnimator.REVERSE
            }
        }
        bounceAnimator?.start()
    }

    private fun resetGuideState() {
        hideGuideViews()
        stopLoadingAnimation()
    }

    private fun dismissGuide() {
        activityViewModel.onEvent(CameraCheckEvent.CloseGuide)
        dismissAllowingStateLoss()
    }

    private fun observeViewModel() {
        // The observer is tied to the view lifecycle; each of the three CheckResult kinds leads
        // either to a result screen or to an error dialog.
        viewModel.results.observeEvent(viewLifecycleOwner) {
            when (it) {
                is CheckResult.CheckSuccessResult -> showGuideResult(it.result)
                is CheckResult.QueryFailedResult -> onOralEvaluateFailure(it.failedReason)
                is CheckResult.SearchSuccessResult -> openQueryResult(it.result)
            }
        }
    }
}

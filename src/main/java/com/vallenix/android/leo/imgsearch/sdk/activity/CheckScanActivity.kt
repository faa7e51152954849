/*
 * Shows the photo being recognized under a loading overlay while a QueryTask runs, then sends the
 * outcome to a result page or an error dialog. The task is found in QueryTaskRegistry by the token
 * in the intent, and the activity registers itself as its observer. onRedressResult plays a
 * correction animation on the poly view. onQueryResult stores the result in queryResult and passes
 * it to the main thread, where the redressing flag holds it back until the animation reports its
 * end. cameraTab chooses the result page, the messages and where the exit goes, and onDestroy
 * detaches the observer and cancels the token's task.
 */
package com.vallenix.android.leo.imgsearch.sdk.activity

import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import app.imgsearch.binding.OralCalculateQueryBinding
import json.JsonSerializer
import app.res2.StringResourceIds
import app.viewutil.getStringById
import com.vallenix.android.leo.commonview.dialog.LeoAlertDialog
import com.vallenix.android.leo.imgsearch.sdk.SearchSdkStore
import com.vallenix.android.leo.imgsearch.sdk.ImgSearchRes
import com.vallenix.android.leo.imgsearch.sdk.ImgSearchSdk
import com.vallenix.android.leo.imgsearch.sdk.PageFrom
import com.vallenix.android.leo.imgsearch.sdk.ViewIdRes
import com.vallenix.android.leo.imgsearch.sdk.camera.CheckCameraTab
import com.vallenix.android.leo.imgsearch.sdk.check.CheckResultActivity
import com.vallenix.android.leo.imgsearch.sdk.check.CheckToSearchDialog
import com.vallenix.android.leo.imgsearch.sdk.data.OralEvaluateResultVO
import com.vallenix.android.leo.imgsearch.sdk.logic.QueryApiFrogLogic
import com.vallenix.android.leo.imgsearch.sdk.logic.QueryApiFrogType
import com.vallenix.android.leo.imgsearch.sdk.logic.QueryResult
import com.vallenix.android.leo.imgsearch.sdk.logic.QueryTask
import com.vallenix.android.leo.imgsearch.sdk.logic.RedressListener
import com.vallenix.android.leo.imgsearch.sdk.logic.QueryTaskRegistry
import com.vallenix.android.leo.imgsearch.sdk.query.activity.QueryResultActivity
import com.vallenix.android.leo.imgsearch.sdk.query.activity.SearchActivity
import com.vallenix.android.leo.imgsearch.sdk.utils.ActivityUtils
import com.vallenix.android.leo.utils.dismissDialog
import com.vallenix.android.leo.utils.ext.setActivityStatusBarMode
import com.vallenix.android.leo.utils.getErrorMessage
import com.vallenix.android.leo.utils.isDialogShowing
import com.vallenix.android.leo.utils.ext.isVisibleView
import com.vallenix.android.solarlegacy.common.util.BitmapCacheHelper
import com.vallenix.android.solarlegacy.common.util.runOnMain
import com.jeremyliao.liveeventbus.LiveEventBus
import com.bramenia.android.leo.cm.BaseActivity
import com.bramenia.android.leo.cm.redress.RedressResult
import com.bramenia.android.leo.cm.redress.ScanRedressHelper
import db.ErrorLogger
import config.ConfigHolder
import theme.ThemeHolder
import kotlin.math.min

class CheckScanActivity : BaseActivity(), RedressListener {
    /**
     * Read from the intent in startQuery and used both to look up the task and to cancel it in
     * clearToken; stays empty when the extra is missing.
     */
    private var token: String = ""
    /**
     * Set once the user confirms the exit dialog, so a result that arrives afterwards does not
     * open a result page.
     */
    private var cancelled = false
    /**
     * Tag under which dismissAlertDialog looks for the exit confirmation.
     */
    private val exitDialogTag = "showExitDialog"
    private var backImageView: ImageView? = null
    /**
     * Shared by click, timing and OCR success or failure events on this page.
     */
    private val frogLogger = ImgSearchSdk.getInstance().createFrogLogger()

    /**
     * Falls back to CHECK when the extra is absent or is not a CheckCameraTab.
     */
    private val cameraTab: CheckCameraTab by lazy {
        (intent.getSerializableExtra(EXTRA_CAMERA_TAB) as? CheckCameraTab) ?: CheckCameraTab.CHECK
    }
    private val binding: OralCalculateQueryBinding by lazy { OralCalculateQueryBinding.inflate(layoutInflater) }
    /**
     * Runs the correction animation in onRedressResult and is released in onDestroy.
     */
    private val redressHelper: ScanRedressHelper by lazy { ScanRedressHelper(this) }

    /**
     * Sets the themed loading image and wires the back arrow. Because the back key is ignored,
     * this arrow is the way out, and it asks for confirmation first.
     */
    private fun initViews() {
        binding.loadingImage.setImageResource(ThemeHolder.theme.loadingRes)
        backImageView = findViewById(ViewIdRes.image_back)
        backImageView?.setOnClickListener {
            frogLogger.logClick(ocrPageTag, "closeButton")
            showExitDialog()
        }
    }

    /**
     * Exit confirmation text, worded for photo search or for checking.
     */
    private fun getDiscardMessage(tab: CheckCameraTab): String {
        return when (tab) {
            CheckCameraTab.SEARCH -> getStringById(StringResourceIds.photo_search_sure_disacrd)
            CheckCameraTab.CHECK -> getStringById(StringResourceIds.check_sure_disacrd)
        }
    }

    /**
     * Scale handed to the result page. When the poly view is visible, its own ratio is used.
     * Otherwise it is the fit-inside ratio of the image view to the bitmap: a 1080x1440 view over
     * a 2160x3840 bitmap gives min(0.5, 0.375) = 0.375. Without a bitmap it is 1.
     */
    private val scaleRatio: Float
        get() = when {
            binding.polyView.isVisibleView() -> binding.polyView.getScaleRadio()
            else -> {
                val targetRect = Rect(0, 0, binding.sourceImage.width, binding.sourceImage.height)
                queryTask?.bitmap?.let {
                    min(targetRect.width().toFloat() / it.width, targetRect.height().toFloat() / it.height)
                } ?: 1f
            }
        }

    /**
     * Latest result from onQueryResult, kept until handleOcrResult consumes it so the redress
     * callbacks can replay it.
     */
    private var queryResult: QueryResult? = null
    /**
     * True while the correction animation runs with a bitmap; handleOcrResult defers work while it
     * is set.
     */
    private var redressing = false
    /**
     * Reached on the main thread through handleQueryResult. While redressing, it returns at once
     * and leaves queryResult for the replay after the animation. Status 1 means the query returned
     * a result and status 2 means it failed; any other status only clears the pending state.
     */
    private fun handleOcrResult(result: QueryResult?) {
        if (redressing) {
            return
        }
        // A replay made before any result has arrived passes null and is ignored without touching
        // state.
        if (result == null) {
            return
        }

        if (result.status == 1) {
            val oralEvaluateResultVO = result.result
            frogLogger.extra("duration", result.timestamp)
            frogLogger.logTime("checkCameraPage", "totalQuery")
            frogLogger.extra("queryId", oralEvaluateResultVO!!.id)
            frogLogger.logEvent("calculationsCheck", "ocrSuccess")
            // In the check tab only a result with status 1 opens the result page, and anything
            // else shows the failure dialog; the search tab opens the result page for any returned
            // result.
            if (oralEvaluateResultVO.status == 1 || cameraTab != CheckCameraTab.CHECK) {
                navigateToResult(oralEvaluateResultVO)
            } else {
                showQueryFailDialog(oralEvaluateResultVO.popUpType, oralEvaluateResultVO.imageUrl)
                hideLoading()
            }

        } else if (result.status == 2) {
            // Closes the exit confirmation before an error dialog appears. A non-null error gets
            // the server-error dialog, and a null error is treated as a network failure that
            // offers a retry.
            dismissAlertDialog()
            val throwable = result.error
            if (throwable != null) {
                val msg = throwable.getErrorMessage("")
                frogLogger.extra("message", msg)
                frogLogger.logEvent("calculationsCheck", "ocrFailed")
                showServerErrorDialog()
            } else {
                showNetworkErrorDialog()
            }
            hideLoading()
        }
        // Marks the result as consumed, so a later redress callback replaying queryResult finds
        // null and does nothing.
        queryResult = null
        redressing = false
    }

    /**
     * Dismisses only when a LeoAlertDialog with exitDialogTag is currently showing.
     */
    private fun dismissAlertDialog() {
        if (isDialogShowing(LeoAlertDialog::class.java, exitDialogTag)) {
            dismissDialog(LeoAlertDialog::class.java, exitDialogTag)
        }
    }

    private var loadingAnim: Animation? = null
    private var queryTask: QueryTask? = null
    /**
     * Sets up the views and loading animation, then looks up the task for the token. With no task,
     * it reports the token and saved state and finishes. Otherwise it shows the bitmap, attaches
     * as observer and covers the screen with the mask.
     */
    private fun startQuery(bundle: Bundle?) {
        token = intent.getStringExtra(EXTRA_TOKEN) ?: ""
        initViews()
        loadingAnim = AnimationUtils.loadAnimation(this, ImgSearchRes.imgsearch_loading_anim).apply {
            interpolator = LinearInterpolator()
        }
        binding.loadingImage.startAnimation(loadingAnim)
        queryTask = QueryTaskRegistry.getTask(token)
        val task = queryTask
        if (task == null) {
            reportTokenError(token, bundle)
            finish()
            return
        }
        showScanBitmap()
        task.attachObserver(this)
        binding.rootContainer.setBackgroundColor(Color.BLACK)
        binding.maskView.visibility = View.VISIBLE
    }

    /**
     * Does nothing once the user has confirmed exit. Otherwise it caches the displayed bitmap,
     * opens the page for the tab and finishes this activity.
     */
    private fun navigateToResult(oralEvaluateResultVO: OralEvaluateResultVO) {
        if (cancelled) {
            return
        }
        window.addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN)
        // Stores the displayed bitmap in the memory cache and registers the result's imageUrl as
        // an alias for it, so it can be found by that URL.
        queryTask?.displayBitmap?.apply {
            val cacheHelper = BitmapCacheHelper.memoryCache
            val ref = cacheHelper.store(this)
            val uri = Uri.parse(oralEvaluateResultVO.imageUrl)
            cacheHelper.addAlias(uri, ref!!)
        }
        when (cameraTab) {
            CheckCameraTab.SEARCH -> {
                // Posts "on_search_success" only while the flag is unset, so it fires once for the
                // first successful search.
                if (!SearchSdkStore.hasSearchedByQueryOrText) {
                    SearchSdkStore.hasSearchedByQueryOrText = true
                    LiveEventBus.get<String>("on_search_success").post("")
                }
                QueryResultActivity.Launcher.start(
                    this,
                    oralEvaluateResultVO,
                    PageFrom.QUERYPAGE,
                    QueryResultActivity.PageType.Search,
                    scaleRatio,
                )
                overridePendingTransition(ImgSearchRes.imgsearch_no_anim, ImgSearchRes.imgsearch_no_anim)
            }

            CheckCameraTab.CHECK -> {
                if (oralEvaluateResultVO.status == 1) {
                    // Counts successful checks in ConfigHolder.
                    incrementCheckCount()
                }
                val intent = Intent(this@CheckScanActivity, CheckResultActivity::class.java).apply {
                    putExtra("from", PageFrom.QUERYPAGE)
                    // Sends the result as a JSON string together with scaleRatio.
                    putExtra("oralEvaluateResultVO", JsonSerializer.toJson(oralEvaluateResultVO))
                    putExtra("scale", scaleRatio)
                }
                startActivity(intent)
                overridePendingTransition(ImgSearchRes.imgsearch_no_anim, ImgSearchRes.imgsearch_no_anim)
            }
        }
        // Records when this camera check ended, just before closing.
        SearchSdkStore.lastCameraCheckTime = System.currentTimeMillis()
        finish()
    }

    private fun getNetworkErrorMessage(tab: CheckCameraTab): String {
        return when (tab) {
            CheckCameraTab.SEARCH -> getStringById(StringResourceIds.photo_search_network_unavailable)
            CheckCameraTab.CHECK -> getStringById(StringResourceIds.check_network_unavailable)
        }
    }

    /**
     * The platform can reject a requested orientation, for example for translucent activities on
     * some Android versions, so a failure is reported instead of crashing.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        try {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        } catch (e: Exception) {
            ErrorLogger.report(e)
        }
        // savedInstanceState is passed only so the report can include the state saved before
        // recreation.
        startQuery(savedInstanceState)
        setActivityStatusBarMode(true)
    }

    /**
     * Detaches the observer, then cancels the token's task in the registry, whether the user moved
     * on, retried or exited.
     */
    override fun onDestroy() {
        super.onDestroy()
        queryTask?.detachObserver()
        clearToken()
        redressHelper.release()
    }

    /**
     * Saves a registry snapshot and the token so that reportTokenError can compare them with the
     * state after recreation.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putString("query_search_manager_info", QueryTaskRegistry.toString())
        outState.putString("token", token)
        super.onSaveInstanceState(outState)
    }

    override fun onBackPressed() {
        // 禁止返回键
    }

    /**
     * Builds a diagnostic text with the token, whether a task exists for it and the registry
     * contents, plus the saved values when a bundle exists. runCatching makes a failure while
     * building it get reported instead of thrown.
     */
    private fun reportTokenError(token: String, bundle: Bundle?) {
        runCatching {
            var info = """
            token is $token;
            是否持有对应的QueryTask ${QueryTaskRegistry.getTask(token) != null};
            QuerySearchManager : $QueryTaskRegistry
            """.trimIndent()
            if (bundle != null) {
                info = """
                $info;
                last QuerySearchManager: ${bundle.getString("query_search_manager_info")};
                last token is ${bundle.getString("token")}
                """.trimIndent()
            }
            ErrorLogger.report(Exception(info))
        }.onFailure {
            ErrorLogger.report(it)
        }
    }

    /**
     * Switches to the main thread through runOnMain because handleOcrResult touches views and
     * dialogs; any exception is reported under a tag.
     */
    private fun handleQueryResult(result: QueryResult?) {
        runOnMain {
            try {
                handleOcrResult(result)
            } catch (e: Exception) {
                ErrorLogger.reportWithTag("CheckScanActivity.handleQueryResult", emptyMap(), e)
            }
        }
    }

    /**
     * Shows the mask again, restarts the animation if it was loaded and runs the same task again.
     * The observer is still attached, so the new outcome comes back through onQueryResult.
     */
    private fun retryOcr() {
        binding.maskView.visibility = View.VISIBLE
        if (loadingAnim != null) {
            binding.loadingImage.startAnimation(loadingAnim)
        }
        queryTask?.execute()
        frogLogger.logClick(ocrPageTag, "confirmReOcr")
    }

    private val ocrPageTag = "checkOcrPage"
    /**
     * Confirming sets cancelled before finishing, so a pending result cannot navigate; dismissing
     * the dialog leaves the scan running.
     */
    private fun showExitDialog() {
        LeoAlertDialog.builder(this)
            .setTag(LeoAlertDialog::class.java.name + exitDialogTag)
            .setMessage(getDiscardMessage(cameraTab))
            .setPositiveLabel(getStringById(StringResourceIds.common_confirm))
            .setNegativeLabel(getStringById(StringResourceIds.common_cancel))
            .setOnPositiveClick {
                frogLogger.logClick(ocrPageTag, "cancelReOcr")
                cancelled = true
                finish()
            }
            .build()
            .showSafely()
    }

    /**
     * Cancel hides the loading overlay and goes back to the camera or search page, while retry
     * queries again without leaving this screen.
     */
    private fun showNetworkErrorDialog() {
        LeoAlertDialog.builder(this).setMessage(getNetworkErrorMessage(cameraTab))
            .setPositiveLabel(getStringById(StringResourceIds.common_retry))
            .setNegativeLabel(getStringById(StringResourceIds.common_cancel))
            .setOnNegativeClick {
                binding.maskView.visibility = View.GONE
                loadingAnim?.cancel()
                closeActivity()
            }
            .setOnPositiveClick {
                retryOcr()
            }
            .build()
            .showSafely()
    }

    /**
     * popUpType 2 passes the image URL to CheckToSearchDialog and skips the alert. Otherwise the
     * alert offers a recheck, which goes back to the camera or search page, or the supported-types
     * web page, which also finishes this activity.
     */
    private fun showQueryFailDialog(popUpType: Int, imageUrl: String) {
        if (popUpType == 2) {
            CheckToSearchDialog.launch(imageUrl, this, 1)
            return
        }
        LeoAlertDialog.builder(this)
            .setTitle(getStringById(StringResourceIds.error_popup_unrecognized))
            .setMessage(getStringById(StringResourceIds.error_popup_unsupported))
            .setCancelable2(true)
            .setPositiveLabel(getStringById(StringResourceIds.error_popup_recheck))
            .setNegativeLabel(getStringById(StringResourceIds.error_popup_supported_type))
            .setOnNegativeClick {
                ActivityUtils.openSupportedTypesWebView(this@CheckScanActivity)
                finish()
            }
            .setOnPositiveClick {
                closeActivity()
            }.build().showSafely()
    }

    /**
     * Has a single confirm button, which leaves for the camera or search page.
     */
    private fun showServerErrorDialog() {
        LeoAlertDialog.builder(this)
            .setMessage(getStringById(StringResourceIds.error_popup_photo_error))
            .setPositiveLabel(getStringById(StringResourceIds.common_confirm))
            .setNegativeLabel(null)
            .setOnPositiveClick {
                closeActivity()
            }
            .build()
            .showSafely()
    }

    /**
     * Cancels the registry's task for the current token and is called from onDestroy.
     */
    private fun clearToken() {
        QueryTaskRegistry.cancelTask(token)
    }

    /**
     * Reads the stored success count and writes it back one higher.
     */
    private fun incrementCheckCount() {
        ConfigHolder.checkSuccessCount = ConfigHolder.checkSuccessCount + 1
    }

    /**
     * Removes the mask and stops the spinner after a failure leaves the user on this screen.
     */
    private fun hideLoading() {
        binding.maskView.visibility = View.GONE
        loadingAnim?.cancel()
    }

    /**
     * Finishes first, then opens the entry page for the tab: the search page for SEARCH, the
     * camera for CHECK. The zero arguments to overridePendingTransition drop the transition
     * animations.
     */
    private fun closeActivity() {
        finish()
        when (cameraTab) {
            CheckCameraTab.SEARCH -> SearchActivity.start(this)
            CheckCameraTab.CHECK -> ActivityUtils.toCamera(this@CheckScanActivity)
        }
        overridePendingTransition(0, 0)
    }

    /**
     * Sets redressing only when there is a bitmap to animate. Without one it returns, and results
     * are handled at once.
     */
    override fun onRedressResult(redressResult: RedressResult) {
        redressing = queryTask?.bitmap != null
        val bitmap = queryTask?.bitmap ?: return
        redressHelper.animateRedress(
            oriBmp = bitmap,
            result = redressResult,
            polyView = binding.polyView,
            listener = object : ScanRedressHelper.RedressListener {
                override fun onRedressPhase(progress: Float) = Unit

                // A non-null corrected bitmap keeps redressing set, so this replay returns early
                // and the result waits for onRedressEnd. A null bitmap clears the flag, so the
                // pending result is handled now.
                override fun onRedressResult(bitmap: Bitmap?) {
                    redressing = bitmap != null
                    handleQueryResult(queryResult)
                }

                // Clears the flag and replays any stored result; if it was already consumed,
                // queryResult is null and nothing happens.
                override fun onRedressEnd() {
                    redressing = false
                    handleQueryResult(queryResult)
                }
            }
        )
    }

    /**
     * Shows the task's original bitmap and does nothing when the task has none.
     */
    private fun showScanBitmap() {
        val bitmap = queryTask?.bitmap ?: return
        binding.sourceImage.setImageBitmap(bitmap)
    }

    /**
     * Stores the result before handling it so it survives a deferral during redress. For status 1
     * the query id goes to QueryApiFrogLogic with the type for the current tab.
     */
    override fun onQueryResult(result: QueryResult) {
        queryResult = result
        if (result.status == 1) {
            QueryApiFrogLogic.onErrorMessage(
                result.result?.queryId, when (cameraTab) {
                    CheckCameraTab.CHECK -> QueryApiFrogType.Check
                    CheckCameraTab.SEARCH -> QueryApiFrogType.Search
                }
            )
        }
        handleQueryResult(result)
    }

    /**
     * Intent extra keys read by cameraTab and startQuery.
     */
    companion object {
        private const val EXTRA_CAMERA_TAB = "camera_tab"
        private const val EXTRA_TOKEN = "token"
    }

}

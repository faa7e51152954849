package com.vallenix.android.leo.imgsearch.sdk.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import json.JsonSerializer
import app.res2.StringResourceIds
import app.router2.UrlRouter
import app.viewutil.getStringById
import com.vallenix.android.leo.imgsearch.sdk.PageFrom
import com.vallenix.android.leo.imgsearch.sdk.activity.CheckCameraActivity
import com.vallenix.android.leo.imgsearch.sdk.activity.CheckGuideResultActivity
import com.vallenix.android.leo.imgsearch.sdk.activity.CheckScanActivity
import com.vallenix.android.leo.imgsearch.sdk.activity.ClipOralImageGalleryActivity
import com.vallenix.android.leo.imgsearch.sdk.camera.CheckCameraTab
import com.vallenix.android.leo.imgsearch.sdk.data.OralEvaluateResultVO
import com.vallenix.android.leo.imgsearch.sdk.data.RectangleVO
import com.vallenix.android.leo.imgsearch.sdk.query.activity.SearchActivity

object ActivityUtils {
    /**
     * CLEAR_TOP reuses a CheckCameraActivity already in the task and finishes the activities above
     * it, instead of stacking a second camera. The flags are assigned, not or-ed, and argBuilder
     * runs after that assignment, so it can still add extras or change flags before launch.
     */
    @JvmStatic
    fun toCameraInternal(context: Context, argBuilder: (Intent.() -> Unit)?) {
        val intent =
            Intent(context, CheckCameraActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            }
        argBuilder?.invoke(intent)
        context.startActivity(intent)
    }

    /**
     * The result object is turned into a JSON string under "oralEvaluateResultVO", so the
     * receiving activity must parse it back with the same model.
     */
    @JvmStatic
    fun startCheckGuideResult(context: Context, type: Int, oralEvaluateResultVO: OralEvaluateResultVO) {
        context.startActivity(Intent(context, CheckGuideResultActivity::class.java).apply {
            putExtra("from", PageFrom.ORAL_DETAIL_GUIDE)
            putExtra("from", PageFrom.HISTORYPAGE)
            putExtra("type", type)
            putExtra("oralEvaluateResultVO", JsonSerializer.toJson(oralEvaluateResultVO))
        })
    }

    @JvmStatic
    fun startCheckScan(context: Context, token: String, cameraTab: CheckCameraTab) {
        val intent = Intent(context, CheckScanActivity::class.java).apply {
            putExtra("token", token)
            putExtra("camera_tab", cameraTab)
        }
        context.startActivity(intent)
    }


    @JvmStatic
    fun startClipOralImageGallery(
        context: Context,
        imageUrl: String,
        vo: RectangleVO?,
    ) {
        // rect is optional: a null vo leaves a null "rect" string extra. fit_width is always true
        // from this entry point.
        val intent = Intent(context, ClipOralImageGalleryActivity::class.java).apply {
            putExtra("url", imageUrl)
            putExtra("rect", vo?.writeJson())
            putExtra("fit_width", true)
        }
        context.startActivity(intent)
    }

    /**
     * The page fades out as it closes, in place of the default slide.
     */
    @JvmStatic
    fun applyExitAnimation(activity: Activity) {
        // An enter animation of 0 means the revealed page appears without animation. Android
        // applies this only when it is called right after finish() or startActivity.
        activity.overridePendingTransition(0, android.R.anim.fade_out)
    }

    /**
     * Opens the supported-types intro page with both the navigation bar and the status bar hidden,
     * titled with the localized supported-type string.
     */
    @JvmStatic
    fun openSupportedTypesWebView(context: Activity) {
        openWebView(
            context, H5UrlProvider.introUrl,
            getStringById(StringResourceIds.error_popup_supported_type),
            true, true
        )
    }

    fun openWebView(
        activity: Activity?,
        url: String,
        title: String?,
        hideNavigation: Boolean,
        hideStatusBar: Boolean,
    ) {
        // Uri.encode percent-encodes the target URL, so its own ?, & and = stay inside the single
        // url parameter. The two booleans render as the text true or false.
        val uri =
            "native://openWebView?url=${Uri.encode(url)}&title=$title&hideNavigation=$hideNavigation&hideStatusBar=$hideStatusBar"
        UrlRouter.open(activity, uri)
    }

    @JvmStatic
    fun toCamera(context: Context) {
        // Always opens the camera on the CHECK tab.
        toCameraInternal(context) {
            putExtra("camera_tab", CheckCameraTab.CHECK)
        }
    }

    @JvmStatic
    fun startSearch(context:Context) {
        SearchActivity.start(context)
    }

    fun startSearchDirect(context: Context) {
        // SearchActivity has no jump option, so this opens search on the camera tab like
        // startSearch.
        SearchActivity.start(context)
    }
}

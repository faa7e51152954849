/*
 * Adds back buttons to a state view. Each state's layout is switched to a variant that has a back
 * button, and each state callback first passes the view to the matching VgoStateViewConfig notify
 * call, then wires up the button. The extension properties at the end find the shared child views
 * by id and return null when a layout lacks them.
 */
@file:JvmName("CmStateViewConfigKt")

package com.bramenia.android.leo.cm.config

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.vallenix.android.leo.utils.ext.withTopMargin
import com.vallenix.android.solarlegacy.common.util.ScreenUtils
import com.bramenia.android.vgo.stateview.VgoStateView
import com.bramenia.android.vgo.stateview.VgoStateViewConfig
import app.resource.LayoutIds
import app.resource.ViewIds

fun VgoStateView.bindStateBackButtons(isImmersed: Boolean = true) {
    bindLoadingBackBtn(isImmersed)
    bindEmptyBackBtn(isImmersed)
    bindErrorBackBtn(isImmersed)
}

fun VgoStateView.bindEmptyBackBtn(isImmersed: Boolean) {
    emptyLayout = LayoutIds.layout_vgo_view_state_with_back
    onEmpty {
        VgoStateViewConfig.notifyEmpty(this)
        bindBackButton(isImmersed)
    }
}

fun VgoStateView.bindErrorBackBtn(isImmersed: Boolean) {
    errorLayout = LayoutIds.layout_vgo_view_state_with_back
    onError {
        VgoStateViewConfig.notifyError(this)
        bindBackButton(isImmersed)
    }
}

fun VgoStateView.bindLoadingBackBtn(isImmersed: Boolean) {
    loadingLayout = LayoutIds.layout_vgo_view_state_with_back
    onLoading {
        VgoStateViewConfig.notifyLoading(this)
        bindBackButton(isImmersed)
    }
}

fun VgoStateView.bindBackButton(isImmersed: Boolean) {
    backBtn?.let { backButton ->
        if (isImmersed) {
            // In immersed, full-screen pages the button would sit under the status bar, so its top
            // margin is set from the status bar height.
            backButton.withTopMargin(ScreenUtils.getStatusBarHeight(backButton.context))
        }
        backButton.setOnClickListener {
            onBackButtonClick(backButton, it)
        }
    }
}

private fun onBackButtonClick(runView: View, view: View?) {
    (runView.context as? Activity)?.onBackPressed()
}

val View.stateBtn: TextView?
    get() = findViewById(ViewIds.vgo_state_btn)

val View.stateImage: ImageView?
    get() = findViewById(ViewIds.vgo_state_image)

val View.stateText: TextView?
    get() = findViewById(ViewIds.vgo_state_text)

val View.backBtn: View?
    get() = findViewById(ViewIds.iv_back)

/*
 * Sets the global defaults for state views. All three states share one layout, and each state gets
 * a block that fills in the image, text and button of the inflated view when that state is shown.
 * Views are found through nullable extension properties, so a layout that lacks one of them just
 * skips that step.
 */
package com.bramenia.android.leo.cm.config

import android.graphics.drawable.Animatable
import android.view.View
import app.AppInfo
import com.vallenix.android.leo.utils.ext.applyVisibilityDefaults
import com.bramenia.android.vgo.stateview.VgoStateViewConfig
import app.resources.getString
import app.resource.DrawableIds
import app.resource.LayoutIds
import app.resource.ViewIds
import app.res2.DrawableIds as ImageIds
import app.res2.StringResourceIds

object CmStateViewConfig {

    fun init() {
        VgoStateViewConfig.loadingLayoutRes = LayoutIds.layout_vgo_view_state
        VgoStateViewConfig.emptyLayoutRes = LayoutIds.layout_vgo_view_state
        VgoStateViewConfig.errorLayoutRes = LayoutIds.layout_vgo_view_state

        VgoStateViewConfig.loadingBlock = fun View.(_: Any?) {
            // 拦截点击，避免点击事件透传
            setOnClickListener {
            }
            stateImage?.apply {
                setImageResource(DrawableIds.drawable_loading_monkey)
                (drawable as? Animatable)?.start()
            }
            stateText?.text = getString(StringResourceIds.checkhistory_loading)
            stateBtn?.applyVisibilityDefaults(false)
        }

        VgoStateViewConfig.emptyBlock = fun View.(_: Any?) {
            setOnClickListener {
            }
            stateImage?.setImageResource(ImageIds.empty_big_monkey)
            stateText?.text = getString(StringResourceIds.common_no_relate_content)
            stateBtn?.applyVisibilityDefaults(false)
        }

        VgoStateViewConfig.errorBlock = fun View.(_: Any?) {
            setOnClickListener { }
            // The retry button is shown only in the error state; the loading and empty states hide
            // it.
            stateBtn?.applyVisibilityDefaults(true)
            // Online status is read each time the error is shown. An offline failure therefore
            // shows the no-network image and text instead of the generic failure, with the same
            // retry label in both cases.
            if (AppInfo.getInstance().isOnline) {
                stateImage?.setImageResource(DrawableIds.failed_monkey)
                stateText?.text = getString(StringResourceIds.error_popup_loading_failed)
                stateBtn?.text = getString(StringResourceIds.common_tap_retry)
            } else {
                stateImage?.setImageResource(DrawableIds.no_network)
                stateText?.text = getString(StringResourceIds.common_network_unavailable)
                stateBtn?.text = getString(StringResourceIds.common_tap_retry)
            }
        }

        VgoStateViewConfig.setStateIds(ViewIds.vgo_state_btn)
    }

}

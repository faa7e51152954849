/*
 * Supplies a pull-to-refresh header for the SmartRefreshLayout library. It inflates a layout
 * holding a Lottie view, loads an animation from assets, and drives it from the layout's state
 * callbacks. Playback starts only once refreshing begins and is cancelled when the refresh
 * finishes, so the animation is shown but not played while the user pulls or releases.
 */
package com.bramenia.android.leo.cm.common.widget.refresh

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.vallenix.android.leo.commonview.view.MyLottieView
import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.scwang.smart.refresh.layout.constant.SpinnerStyle
import com.scwang.smart.refresh.layout.simple.SimpleComponent
import com.bramenia.android.leo.cm.R

class CmRefreshHeader @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyle: Int = 0
) : SimpleComponent(context, attributeSet, defStyle), RefreshHeader {

    private var lottieView: MyLottieView? = null

    init {
        View.inflate(context, R.layout.layout_leo_refresh_header, this@CmRefreshHeader)
        lottieView = findViewById(R.id.lottie_view)
        lottieView?.apply {
            setImageAssetsFolder("lottie/down_pull_loading_refresh/images")
            setAnimation("lottie/down_pull_loading_refresh/data.json")
            // -1 is Lottie's infinite repeat count, so playback keeps looping until RefreshFinish
            // cancels it.
            repeatCount = -1
        }
    }

    override fun onStateChanged(refreshLayout: RefreshLayout, oldState: RefreshState, newState: RefreshState) {
        when (newState) {
            RefreshState.Refreshing -> lottieView?.playAnimation()
            RefreshState.RefreshFinish -> lottieView?.cancelAnimation()
            else -> {}
        }
    }

    override fun getSpinnerStyle(): SpinnerStyle {
        return SpinnerStyle.Scale
    }
}

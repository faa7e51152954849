/*
 * A VgoStateView preset with handlers that fill the shared image, text and button ids of each
 * state layout from a VgoStateModel passed as the show data. refreshStateView takes a VgoStateData
 * and routes its status to the matching show call. Each handler first passes the view and data to
 * VgoStateViewConfig and then applies the model's fields; data of any other type leaves the layout
 * as inflated.
 */
package com.bramenia.android.vgo.stateview

import android.content.Context
import android.graphics.drawable.Animatable
import android.util.AttributeSet
import android.view.View

class VgoDataStateView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : VgoStateView(context, attrs, defStyleAttr) {

    /**
     * Inside these lambdas this is the inflated state layout, the receiver of the block, not this
     * container; since the handlers are set here, show never falls back to the VgoStateViewConfig
     * blocks.
     */
    init {
        onLoading { data -> handleLoading(this, data) }
        onEmpty { data -> handleEmpty(this, data) }
        onError { data -> handleError(this, data) }
        // Retry clicks bind to the state button only, replacing the global id list.
        setRetryIds(R.id.vgo_state_btn)
    }

    private fun handleEmpty(view: View, data: Any?) {
        VgoStateViewConfig.notifyEmpty(view, data)
        (data as? VgoStateModel)?.apply {
            stateImgRes?.let {
                view.findStateImageView()?.setImageResource(it)
                (view.findStateImageView()?.drawable as? Animatable)?.start()
            }
            stateTipText?.let {
                view.findStateTextView()?.text = it
            }
            // A null or empty stateBtnText hides the button instead of keeping its old text.
            if (stateBtnText.isNullOrEmpty()) {
                view.findStateButton()?.visibility = View.GONE
            } else {
                view.findStateButton()?.visibility = View.VISIBLE
                view.findStateButton()?.text = stateBtnText
            }
        }
    }

    private fun handleError(view: View, data: Any?) {
        VgoStateViewConfig.notifyError(view, data)
        (data as? VgoStateModel)?.apply {
            stateImgRes?.let {
                view.findStateImageView()?.setImageResource(it)
                (view.findStateImageView()?.drawable as? Animatable)?.start()
            }
            stateTipText?.let {
                view.findStateTextView()?.text = it
            }
            if (stateBtnText.isNullOrEmpty()) {
                view.findStateButton()?.visibility = View.GONE
            } else {
                view.findStateButton()?.visibility = View.VISIBLE
                view.findStateButton()?.text = stateBtnText
            }
        }
    }

    /**
     * Loading leaves the button's visibility as it was.
     */
    private fun handleLoading(view: View, data: Any?) {
        VgoStateViewConfig.notifyLoading(view, data)
        (data as? VgoStateModel)?.apply {
            stateImgRes?.let {
                view.findStateImageView()?.setImageResource(it)
                (view.findStateImageView()?.drawable as? Animatable)?.start()
            }
            stateTipText?.let {
                view.findStateTextView()?.text = it
            }
        }
    }

    fun refreshStateView(stateData: VgoStateData) {
        when (stateData.status) {
            StateViewStatus.LOADING -> showLoading(stateData.stateModel)
            StateViewStatus.EMPTY -> showEmpty(stateData.stateModel)
            StateViewStatus.ERROR -> showError(stateData.stateModel)
            StateViewStatus.CONTENT -> showContent()
        }
    }
}

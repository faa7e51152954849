/*
 * Drives a web app's native UI: a state view that switches between loading, error and content, and
 * a title bar whose left and right buttons are routed to page triggers. bindStateView registers
 * this helper as the load listener. installUiDelegate lets the page set the title, configure
 * buttons and change the shown state. Button, trigger and view fields are shared between these
 * callbacks. Until bindStateView and attachTitleBar have run, the null-safe calls make state and
 * title events do nothing.
 */
package com.bramenia.android.leo.cm.basewebapp

import android.app.Activity
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.vallenix.android.leo.utils.R
import com.vallenix.android.leo.utils.ext.applyVisibilityDefaults
import com.vallenix.android.solarlegacy.common.util.runOnMain
import com.bramenia.android.common.webview.base.JsBridgeBean
import com.bramenia.android.vgo.stateview.VgoStateView
import com.bramenia.android.vgo.webapp.ui.view.BaseWebApp
import com.bramenia.android.vgo.webapp.ui.view.TitleBar
import com.bramenia.android.vgo.webappinterface.WebAppLoadListener
import com.bramenia.android.vgo.webappinterface.WebAppStateViewState
import com.bramenia.android.vgo.webappinterface.WebAppUiDelegate
import util.ToastUtils
import app.webview.reportSuccess

class WebUIHelper(private val webApp: BaseWebApp) : WebAppLoadListener {

    private var stateView: VgoStateView? = null
    private var titleBar: TitleBar? = null
    private var rightButtonBean: JsBridgeBean? = null
    private var leftButtonBean: JsBridgeBean? = null
    private var onLoadSuccess: (() -> Unit)? = null
    private var autoHideStateView: Boolean = true
    /**
     * Trigger names supplied by the page through setRightButton and setLeftButton. An empty string
     * means no trigger.
     */
    private var rightTrigger: String = ""
    private var leftTrigger: String = ""
    private var showLoadingOnReveal: Boolean = true


    /**
     * A load start shows the loading state again when showLoadingOnReveal is set; hiding the
     * state view happens in onLoadSuccess.
     */
    override fun onLoadStart() {
        if (showLoadingOnReveal)
            showLoadingState()
    }

    /**
     * Hides the state view only while autoHideStateView is true, and runs the onLoadSuccess
     * listener on every load that finishes without an error.
     */
    override fun onLoadSuccess() {
        if (autoHideStateView)
            stateView?.applyVisibilityDefaults(false)
        onLoadSuccess?.invoke()
    }

    fun bindStateView(
        stateView: VgoStateView,
        showLoadingOnReveal: Boolean = true
    ) {
        this.showLoadingOnReveal = showLoadingOnReveal
        this.stateView = stateView
        // Loading is shown immediately, which covers the time before the first load callback
        // arrives.
        showLoadingState()
        // Without this call, no load start, success or error callbacks reach this helper.
        webApp.setWebAppLoadListener(this)
    }


    fun attachTitleBar(titleBar: TitleBar) {
        this.titleBar = titleBar
        titleBar?.setBarDelegate(object : TitleBar.SolarTitleBarDelegate() {

            // Always returns true, so the title bar's own back handling is skipped. The order is:
            // a left bean with a trigger runs first; otherwise a non-empty leftTrigger is reported
            // to the page; otherwise the activity's back press runs.
            override fun interceptBackPress() = true.apply {
                leftButtonBean?.takeIf { it.hasTrigger() }?.trigger(webApp, null)
                    ?: if (leftTrigger.isNotEmpty()) {
                        webApp.reportSuccess(leftTrigger, null)
                    } else {
                        (webApp.context as? Activity)?.onBackPressed()
                    }
            }

            override fun onRightClick() {
                super.onRightClick()
                // Follows the same order as back press, but does nothing when neither a bean
                // trigger nor rightTrigger is set.
                rightButtonBean?.takeIf { it.hasTrigger() }?.trigger(webApp, null)
                    ?: if (rightTrigger.isNotEmpty()) {
                        webApp.reportSuccess(rightTrigger, null)
                    } else null
            }
        })
    }

    override fun onStateChanged(errorCode: Int) {
        runOnMain {
            stateView?.visibility = View.VISIBLE
            // Integer division picks the status class. For example, 503 / 100 = 5 shows the
            // server-error toast, while 404 or 0 falls through to the no-network toast.
            when (errorCode / 100) {
                5 -> {
                    ToastUtils.show(R.string.tip_server_error)
                }
                else -> {
                    ToastUtils.show(R.string.tip_no_net)
                }
            }
            stateView?.showError()
            // Retrying from a load error shows loading and reloads the whole page.
            stateView?.onRetry {
                stateView?.showLoading()
                webApp.reload()
            }


        }
    }

    override fun onLoadFinished() {}

    /**
     * Only an AppCompatActivity host gets an observer. ON_START and ON_STOP become visibility
     * changes for the web app.
     */
    fun bindLifecycle() {
        (webApp.activity as? AppCompatActivity)?.lifecycle?.addObserver(
            object : LifecycleObserver {
                @OnLifecycleEvent(Lifecycle.Event.ON_START)
                fun onStart() {
                    webApp.onVisibilityChanged(true)
                }

                @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
                fun onStop() {
                    webApp.onVisibilityChanged(false)
                }
            }
        )
    }

    fun installUiDelegate() {
        webApp.webAppUiDelegate = object : WebAppUiDelegate {

            override fun showState(state: WebAppStateViewState, retryTrigger: String?) {
                runOnMain {
                    // Both failure states show the error view. Every state other than Loading
                    // shows content.
                    when (state) {
                        WebAppStateViewState.NoNetFailed,
                        WebAppStateViewState.ServerFailed -> stateView?.showError()

                        WebAppStateViewState.Loading -> stateView?.showLoading()
                        else -> stateView?.showContent()
                    }
                    stateView?.onRetry {
                        // The retry reports retryTrigger to the page only while the view is
                        // visible, the state that installed it is a failure, and the trigger is
                        // non-empty. Otherwise a tap does nothing.
                        if (stateView?.visibility == View.VISIBLE &&
                            listOf(
                                WebAppStateViewState.ServerFailed,
                                WebAppStateViewState.NoNetFailed
                            ).contains(state)
                        ) {
                            if (!retryTrigger.isNullOrEmpty())
                                webApp.reportSuccess(retryTrigger, null)
                        }
                    }
                }
            }

            override fun setTitle(title: String?) {
                titleBar?.setTitle(title)
            }

            override fun hideStateView() {
                // Runs the left button bean's trigger when a bean is set; the state view itself is
                // not touched.
                leftButtonBean?.trigger(webApp, null)
            }

            // Returns true only when a left button bean that has a trigger is set.
            override fun isStateShown(): Boolean = leftButtonBean?.hasTrigger() ?: false

            override fun setRightButton(
                hidden: Boolean,
                text: String?,
                image: String?,
                trigger: String?,
                setButtonBean: JsBridgeBean?
            ): Boolean = titleBar?.run {
                // Without a title bar, nothing is stored and false is returned. A null trigger is
                // stored as empty; false selects the right side.
                setView(false, hidden, text, image)
                rightTrigger = trigger ?: ""
                rightButtonBean = setButtonBean
                true
            } ?: false

            override fun setLeftButton(
                hidden: Boolean,
                text: String?,
                image: String?,
                trigger: String?,
                setButtonBean: JsBridgeBean?
            ): Boolean = titleBar?.run {
                // True selects the left side. The same rules apply as for the right button.
                setView(true, hidden, text, image)
                leftTrigger = trigger ?: ""
                leftButtonBean = setButtonBean
                true
            } ?: false
        }

    }

    fun setAutoHide(autoHide: Boolean) {
        // When false, onLoadSuccess leaves the state view visible.
        autoHideStateView = autoHide
    }

    fun setOnLoadSuccessListener(listener: (() -> Unit)?) {
        onLoadSuccess = listener
    }


    fun showLoadingState() {
        runOnMain {
            stateView?.visibility = View.VISIBLE
            // An empty retry action makes taps during loading do nothing, replacing an error retry
            // that would reload.
            stateView?.onRetry { }
            stateView?.showLoading()
        }
    }
}

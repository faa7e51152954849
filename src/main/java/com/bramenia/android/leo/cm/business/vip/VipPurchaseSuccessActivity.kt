/*
 * Shows the post-purchase success page in a web view. onCreate sets the content view and
 * status-bar mode, then initView registers three bridge commands and loads the success URL with
 * the launch parameters added. When the page calls CheckMath_VipPurchaseSuccess_CheckLogin,
 * checkLogin either closes the screen for a logged-in user or offers a login dialog. Accepting
 * starts the login flow, and the screen closes from its callback.
 */
package com.bramenia.android.leo.cm.business.vip

import android.content.Context
import android.os.Bundle
import com.vallenix.android.leo.commonview.dialog.LeoAlertDialog
import com.vallenix.android.leo.utils.ext.addParamsToUrl
import com.vallenix.android.leo.utils.ext.setActivityStatusBarMode
import com.bramenia.android.cm.webappcommand.CommandRegistry
import com.bramenia.android.cm.webappcommand.GetVipStatusCommand
import com.bramenia.android.cm.webappcommand.RefreshStateViewCommand
import com.bramenia.android.cm.webappcommand.WebAppCommand
import com.bramenia.android.leo.cm.BaseActivity
import com.bramenia.android.leo.cm.R
import com.bramenia.android.leo.cm.basewebapp.bindWebUI
import com.bramenia.android.leo.cm.user.CmLoginManager
import com.bramenia.android.leo.cm.user.LoginCallback
import com.bramenia.android.leo.cm.utils.CheckMathWebUrls
import com.bramenia.android.leo.cm.utils.LeoUserUtil
import com.bramenia.android.vgo.easylogger.ActivityParamsFiller
import com.bramenia.android.vgo.easylogger.LoggerParams
import com.bramenia.android.vgo.easylogger.logClick
import com.bramenia.android.vgo.easylogger.logEvent
import app.ui.binding.VipPurchaseSuccessBinding
import app.jsbridge.WebAppBridge

class VipPurchaseSuccessActivity : BaseActivity(), ActivityParamsFiller {
    /**
     * Each key maps to itself, and a new map is built on every call.
     */
    override fun getExtras(): Map<String, String> =
        mapOf(
            "subscribeType" to "subscribeType",
            "keyfrom" to "keyfrom",
            "viptype" to "viptype"
        )
    /**
     * Read on first access; a missing extra or a value of another type gives null, and the generic
     * cast is unchecked, so entry types are not verified.
     */
    private val paramMap: HashMap<String, String>? by lazy {
        intent.getSerializableExtra("key_param_map") as? HashMap<String, String>
    }

    companion object

    private val binding by lazy { VipPurchaseSuccessBinding.inflate(layoutInflater) }
    /**
     * Reached only through the bridge command below; a logged-in user just closes the screen.
     */
    private fun checkLogin() {
        if (!LeoUserUtil.isLoggedIn()) {
            // One params object feeds the display event and both click events, so all three carry
            // the same VIPNoticePop fields.
            val loggerParams = LoggerParams()
            loggerParams.setIfNull("page_name", "VIPNoticePop")
            loggerParams.setIfNull("vipPopType", 1)
            loggerParams.setIfNull("vipPopPosition", 1)
            logEvent("display") {
                merge(loggerParams)
            }
            LeoAlertDialog.builder(this)
                .setTitle(getString(R.string.vip_vip_login))
                .setMessage(getString(R.string.vip_login_query))
                .setNegativeLabel(getString(R.string.common_cancel))
                .setPositiveLabel(getString(R.string.vip_login))
                .setOnPositiveClick {
                    logClick("yes") {
                        merge(loggerParams)
                    }
                    // The activity stays open while login runs; it closes only when one of the two
                    // overridden callbacks fires.
                    finishOnLoginResult()
                }
                .setOnNegativeClick {
                    logClick("no") {
                        merge(loggerParams)
                    }
                    finish()
                }
                .build().showSafely()
        } else {
            finish()
        }
    }

    private fun finishOnLoginResult() {
        CmLoginManager.newLoginBuilder(this).setCallback(object : LoginCallback {
            override fun onLoginSuccess(context: Context?) {
                finish()
            }

            override fun onAlreadyLoggedIn(context: Context?) {
                finish()
            }
        }).start()
    }

    /**
     * Commands are registered before loadUrl below, so they exist by the time the page starts
     * loading.
     */
    private fun initView() {
        CommandRegistry.newBuilder(binding.webView)
            .addCommand(RefreshStateViewCommand())
            .addCommand(GetVipStatusCommand())
            .addCommand(object : WebAppCommand {
                override fun name(): String {
                    return "CheckMath_VipPurchaseSuccess_CheckLogin"
                }

                override fun handle(webApp: WebAppBridge, params: Map<String, Any?>?) {
                    checkLogin()
                }
            })
            .build()
        binding.webView.bindWebUI {
            onLoadSuccess()
            bindStateView(binding.stateView)
        }

        binding.webView.loadUrl(
            CheckMathWebUrls.vipSubscribeSuccessUrl.addParamsToUrl {
                // Each launch entry is passed to put, and a null value that slips past the
                // unchecked cast becomes an empty string; a null paramMap puts nothing.
                paramMap?.entries?.onEach { (key, value) ->
                    put(key, value ?: "")
                }
            }
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setActivityStatusBarMode(true)
        initView()
    }

    /**
     * Page name for this screen's own events, separate from the VIPNoticePop name used by the
     * login dialog events.
     */
    override fun fillParams(params: LoggerParams) {
        params.setIfNull("page_name", "VIPSubscribe")
    }
}

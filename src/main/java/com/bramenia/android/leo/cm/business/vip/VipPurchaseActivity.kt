/*
 * Hosts the VIP subscription web page in a WebView and connects it to a view model that runs the
 * purchase and restore flows. Script on the page calls the registered commands to restore
 * purchases or start billing. The view model reports back through LiveData, and this activity
 * observes it to show loading, toasts or dialogs, or to send VIP status to a page callback. A
 * successful purchase opens the success screen and closes this one. A successful restore asks the
 * user to log in unless they already are.
 */
package com.bramenia.android.leo.cm.business.vip

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import com.vallenix.android.leo.commonview.dialog.LeoAlertDialog
import com.vallenix.android.leo.commonview.util.hideActivityLoading
import com.vallenix.android.leo.commonview.util.showActivityLoading
import com.vallenix.android.leo.utils.ext.applyVisibilityDefaults
import com.vallenix.android.leo.utils.ext.setActivityStatusBarMode
import com.bramenia.android.cm.webappcommand.CommandRegistry
import com.bramenia.android.cm.webappcommand.GetVipStatusCommand
import com.bramenia.android.cm.webappcommand.RefreshStateViewCommand
import com.bramenia.android.leo.cm.BaseActivity
import com.bramenia.android.leo.cm.R
import com.bramenia.android.leo.cm.basewebapp.bindWebUI
import com.bramenia.android.leo.cm.config.bindStateBackButtons
import com.bramenia.android.leo.cm.user.CmLoginManager
import com.bramenia.android.leo.cm.user.LoginCallback
import com.bramenia.android.leo.cm.utils.CheckMathWebUrls
import com.bramenia.android.leo.cm.utils.LeoUserUtil
import com.bramenia.android.leo.cm.utils.UiUtils
import com.bramenia.android.vgo.easylogger.LoggerParams
import com.bramenia.android.vgo.easylogger.ParamsFiller
import com.bramenia.android.vgo.easylogger.logClickActivity
import com.bramenia.android.vgo.easylogger.logEventActivity
import com.bramenia.android.vgo.easylogger.setReferrerParams
import app.ui.binding.CommonWebViewBinding
import app.webview.reportSuccess
import util.ToastUtils

class VipPurchaseActivity : BaseActivity(), ParamsFiller {

    companion object Launcher {
        /**
         * Unpacks the origin's keyFrom and origin into the two extras, so both entry points build
         * the same intent.
         */
        fun start(context: Context, vipOrigin: VipOrigin) {
            startWithKeys(context, vipOrigin.keyFrom, vipOrigin.origin)
        }

        fun startWithKeys(context: Context, keyFrom: String, origin: String) {
            val intent = Intent(context, VipPurchaseActivity::class.java)
            // These extra keys must match the ones the keyFrom and origin properties read back.
            intent.putExtra("key_from", keyFrom)
            intent.putExtra("origin", origin)
            context.startActivity(intent)
        }
    }

    /**
     * Read once on first access; a missing or non-String extra becomes "", which then goes into
     * logging and the page URL.
     */
    private val keyFrom by lazy { intent?.extras?.get("key_from") as? String ?: "" }
    private val origin by lazy { intent?.extras?.get("origin") as? String ?: "" }
    private val viewModel: VipPurchaseViewModel by viewModels()
    private val binding by lazy { CommonWebViewBinding.inflate(layoutInflater) }

    /**
     * Supplies page-level fields for this activity's log events; subscribeType reads the view
     * model's productKey each time params are filled, so it reflects whatever that property holds
     * at logging time.
     */
    override fun fillParams(params: LoggerParams) {
        params.setIfNull("page_name", "VIPSubscribe")
        params.setIfNull("viptype", VipManager.vip.vipStatus)
        params.setIfNull("keyfrom", keyFrom)
        params.setIfNull("subscribeType", viewModel.productKey)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setActivityStatusBarMode(true)
        // initView registers the web commands and starts loading the page before any observer is
        // attached; initViewModel ends by triggering a purchase check whose results may call back
        // into the web view.
        initView()
        initViewModel()
    }

    /**
     * Wires every view model output to the UI; the message observer shows loading with the given
     * text and hides it when the value is null.
     */
    private fun initViewModel() {
        viewModel.setUp(this)
        // Loading
        viewModel.message.observe(this) { msg ->
            msg?.let { showActivityLoading(it) } ?: hideActivityLoading()
        }
        // Restore
        viewModel.resultCode.observe(this) { notFound ->
            logEventActivity("restorePop") {
                // Status 2 marks the not-found case; the restoreResult observer logs 0 for success
                // and 1 for failure under the same event name.
                setIfNull("restoreStatus", 2)
                setIfNull("transactionNotFound", notFound)
            }
            showTransactionNotFoundDialog()
        }
        // The value here is a web callback name rather than toast text; notifyWebVipStatus ignores
        // it when null or empty.
        viewModel.toast.observe(this) { toastEvent ->
            notifyWebVipStatus(toastEvent)
        }
        // Codes handled: 100 toasts success and later opens the success screen, 101 offers a
        // retry, 102 shows the verification dialog, 1 is silent, and any other code toasts
        // failure. For example, code 7 shows the failure toast, logs payStatus 7 and leaves the
        // activity open.
        viewModel.purchaseStatus.observe(this) { code ->
            when (code) {
                100 -> {
                    ToastUtils.showToast(UiUtils.getStringById(R.string.vip_payment_successful))
                }
                101 -> {
                    showRepurchaseDialog()
                }
                102 -> {
                    showVipVerifyFailedDialog()
                }
                1 -> {
                    // no toast for this status
                }
                else -> {
                    ToastUtils.showToast(getString(R.string.vip_payment_failed))
                }
            }
            // Navigation runs inside this block after payStatus is set; here this is the params
            // receiver, so the success intent gets the params being built for this event.
            logEventActivity("payToast") {
                setIfNull("payStatus", code)
                if (code == 100) {
                    val intent = Intent(this@VipPurchaseActivity, VipPurchaseSuccessActivity::class.java)
                    intent.setReferrerParams(this)
                    startActivity(intent)
                    finish()
                }
            }
        }
        viewModel.restoreResult.observe(this) { isSuccess ->
            if (isSuccess) {
                ToastUtils.showToast(UiUtils.getStringById(R.string.vip_restore_successful))
                // Position 2 is logged as vipPopPosition in the login prompt's events.
                checkForLogin(2)
            } else {
                ToastUtils.showToast(UiUtils.getStringById(R.string.vip_restore_failed))
            }
            logEventActivity("restorePop") {
                setIfNull("restoreStatus", if (!isSuccess) 1 else 0)
            }
        }
        // Called after all observers are registered, so results posted by the purchase check
        // reach them.
        viewModel.restoreLastFailPurchaseIfNeed()
    }

    private fun initView() {
        // Each command's data map is read with safe String casts, so a missing or non-String
        // trigger or subscribeType arrives at the view model as null.
        CommandRegistry.newBuilder(binding.webView)
            .addCommand(GetVipStatusCommand())
            .addCommand(RestorePurchaseCommand { _, data ->
                val trigger = data?.get("trigger") as? String
                viewModel.restorePurchase(trigger)
            })
            .addCommand(LaunchBillingFlowCommand { _, data ->
                val trigger = data?.get("trigger") as? String
                val subscribeType = data?.get("subscribeType") as? String
                viewModel.launchBillingFlow(this, subscribeType, trigger)
            })
            .addCommand(RefreshStateViewCommand())
            .addCommand(OpenStoreSubscriptions())
            .build()

        // setup webview
        binding.webView.bindWebUI {
            bindStateView(binding.stateView)
            onLoadSuccess()
            setAutoHide(false)
        }
        // The URL is built from the two extras, which are empty strings when the launch intent
        // lacked them.
        binding.webView.loadUrl(CheckMathWebUrls.vipSubscribeUrl(keyFrom, origin))
        binding.statusBarReplacer.applyVisibilityDefaults(false)
        binding.stateView.bindStateBackButtons()
    }


    /**
     * Sends the current isVip and hasFreeTrial values to the page callback named by webCbName.
     */
    private fun notifyWebVipStatus(webCbName: String?) {
        if (webCbName.isNullOrEmpty()) return
        binding.webView.reportSuccess(
            webCbName,
            mapOf(
                "isVip" to VipManager.isVipActive(),
                "hasFreeTrial" to VipManager.isTrialEligible(),
            )
        )
    }

    /**
     * If the user is logged in, the activity just finishes. Otherwise a login prompt is shown, and
     * its display, yes and no events all carry the same VIPNoticePop params. Yes starts login; no
     * finishes the activity.
     */
    private fun checkForLogin(position: Int) {
        if (LeoUserUtil.isLoggedIn()) {
            finish()
            return
        }

        val logParams = LoggerParams().apply {
            setIfNull("page_name", "VIPNoticePop")
            setIfNull("vipPopType", 1)
            setIfNull("vipPopPosition", position)
        }

        logEventActivity("display") {
            merge(logParams)
        }

        LeoAlertDialog.builder(this)
            .setTitle(getString(R.string.vip_vip_login))
            .setMessage(getString(R.string.vip_login_query))
            .setNegativeLabel(getString(R.string.common_cancel))
            .setPositiveLabel(getString(R.string.vip_login))
            .setOnPositiveClick {
                logClickActivity("yes") {
                    merge(logParams)
                }
                launchLoginAndClose()
            }
            .setOnNegativeClick {
                logClickActivity("no") {
                    merge(logParams)
                }
                finish()
            }
            .build()
            .showSafely()
    }

    /**
     * The activity finishes only when login succeeds or the user was already logged in; any other
     * outcome leaves it open.
     */
    private fun launchLoginAndClose() {
        CmLoginManager.newLoginBuilder(this)
            .setCallback(object : LoginCallback {
                override fun onLoginSuccess(context: Context?) {
                    finish()
                }

                override fun onAlreadyLoggedIn(context: Context?) {
                    finish()
                }
            }).start()
    }

    /**
     * The dialog has no negative button, so retry, which calls the view model's repurchase, is the
     * only choice.
     */
    private fun showRepurchaseDialog() {
        LeoAlertDialog.builder(this)
            .setHorizontalStyle(true)
            .setTitle(getString(R.string.vip_purchase_result_pending))
            .setMessage(getString(R.string.vip_wait_for_purchase_result1))
            .setPositiveLabel(getString(R.string.common_retry))
            .setNegativeLabel(null)
            .setOnPositiveClick {
                viewModel.repurchase()
            }
            .build()
            .showSafely()
    }

    /**
     * Shows only a title and confirm label with no click handler, so the activity stays open
     * afterwards.
     */
    private fun showTransactionNotFoundDialog() {
        LeoAlertDialog.builder(this)
            .setHorizontalStyle(true)
            .setTitle(UiUtils.getFormattedString(R.string.vip_transaction_not_found, "Google Play"))
            .setPositiveLabel(getString(R.string.common_confirm))
            .setNegativeLabel(null)
            .build()
            .showSafely()
    }

    /**
     * Same pending title as the retry dialog, but confirming closes the activity instead of
     * retrying.
     */
    private fun showVipVerifyFailedDialog() {
        LeoAlertDialog.builder(this)
            .setHorizontalStyle(true)
            .setTitle(getString(R.string.vip_purchase_result_pending))
            .setMessage(getString(R.string.vip_wait_for_purchase_result))
            .setPositiveLabel(getString(R.string.common_confirm))
            .setNegativeLabel(null)
            .setOnPositiveClick {
                finish();
            }
            .build()
            .showSafely()
    }
}

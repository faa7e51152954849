/*
 * Lets a user re-verify with the third-party provider recorded in the view model's state before
 * deleting their account. The state supplies the provider code and page state, and a tap on the
 * verify button starts the matching LINE, Google or Facebook flow through the auth helper, whose
 * success callback hands the token to the view model. One-shot events from the view model toggle
 * the loading overlay and pick the outcome: a dialog or toast on failure, or a confirm dialog
 * whose positive button requests deletion. Activity results are forwarded to the helper so the
 * sign-in flows it launches can complete.
 */
package com.bramenia.android.leo.cm.business.settings

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import app.ui.binding.AccountDeleteConfirmBinding
import com.vallenix.android.leo.commonview.dialog.LeoAlertDialog
import com.vallenix.android.leo.commonview.util.hideActivityLoading
import com.vallenix.android.leo.commonview.util.showActivityLoading
import com.vallenix.android.leo.utils.dismissDialog
import com.bramenia.android.leo.cm.BaseActivity
import com.bramenia.android.leo.cm.R
import com.bramenia.android.leo.cm.business.home.HomeActivity
import com.bramenia.android.leo.cm.business.home.HomeTabPage
import com.bramenia.android.leo.cm.business.login.LoginLogic
import com.bramenia.android.leo.cm.business.login.LoginType
import com.bramenia.android.leo.cm.business.login.ThirdPartAuthHelper
import com.bramenia.android.leo.cm.business.settings.viewmodel.AccountDeleteConfirmState
import com.bramenia.android.leo.cm.business.settings.viewmodel.AccountDeleteConfirmStates
import com.bramenia.android.leo.cm.business.settings.viewmodel.AccountDeleteConfirmViewModel
import com.bramenia.android.vgo.easylogger.LoggerParams
import com.bramenia.android.vgo.easylogger.ParamsFiller
import com.bramenia.android.vgo.easylogger.logClickActivityWithDefault
import com.bramenia.android.vgo.easylogger.logEventActivityWithDefault
import util.ToastUtils
import livedata.observeEvent
import livedata.observeState
import livedata.transformState

class AccountDeleteConfirmActivity : BaseActivity(), ParamsFiller {

    private val binding by lazy {
        AccountDeleteConfirmBinding.inflate(layoutInflater)
    }
    private val viewModel by viewModels<AccountDeleteConfirmViewModel>()
    /**
     * Created on first use, in onCreate through initLineLogin; on a successful provider sign-in it
     * passes the token and login type to viewModel.verifyUser.
     */
    private val authHelper by lazy {
        ThirdPartAuthHelper(
            null,
            this,
            getString(R.string.login_my_profile_verify_fail_toast),
            onLoginSuccess = { token, type ->
                viewModel.verifyUser(token, type)
            }
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // The helper receives every result after the superclass, so the provider sign-ins it
        // launched can return their outcome.
        authHelper.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)

        // The LINE setup runs before initView registers the click listener, so the button never
        // reaches an unprepared helper.
        authHelper.initLineLogin()
        initView()
        initViewModel()
    }

    private fun initView() {
        // Retrying from the state view asks the view model to run its auth step again.
        binding.stateView.onRetry { _ ->
            viewModel.auth()
        }
        binding.tvAccountVerify.setOnClickListener {
            logClickActivityWithDefault("authentication")
            // The current state is read at tap time; a provider code other than LINE, Google or
            // Facebook only logs the click and starts nothing.
            viewModel.state.transformState {
                when (oAuthSource) {
                    LoginType.LINE.type -> {
                        authHelper.clickLineButton()
                    }
                    LoginType.GOOGLE.type -> {
                        authHelper.launchGoogleSignIn()
                    }
                    LoginType.FACEBOOK.type -> {
                        authHelper.loginWithFacebook()
                    }
                    else -> {
                    }
                }
            }
        }
    }

    private fun initViewModel() {
        // Each observer fires only for its own state property, so the button label and the page
        // state refresh independently.
        viewModel.state.observeState(this, AccountDeleteConfirmStates::oAuthSource) {
            showLoginType(it)
        }
        viewModel.state.observeState(this, AccountDeleteConfirmStates::pageState) {
            // A null page state leaves the state view as it is.
            it?.let { state -> binding.stateView.refreshStateView(state) }
        }
        // Events from the view model drive dialogs, loading and navigation; Verified opens the
        // delete confirmation and Deleted finishes the logout.
        viewModel.eventList.observeEvent(this) {
            when (it) {
                AccountDeleteConfirmState.Cancelled -> {
                    // Closes a LeoAlertDialog found under the empty tag; nothing else changes on
                    // this screen.
                    dismissDialog(LeoAlertDialog::class.java, "")

                }
                // Deleted is the outcome after a successful delete: local login state is cleared
                // before going to the Me tab, so Home opens signed out.
                AccountDeleteConfirmState.Deleted -> {
                    logEventActivityWithDefault("deleteSuccess")
                    LoginLogic.onLogout()
                    dismissDialog(LeoAlertDialog::class.java, "")
                    HomeActivity.launch(this, HomeTabPage.Me.routerPageName, false)
                    ToastUtils.show(getString(R.string.login_my_profile_account_deleted_toast))
                }
                AccountDeleteConfirmState.Initial -> {
                    hideActivityLoading()
                }

                AccountDeleteConfirmState.Loading -> {
                    showActivityLoading()
                }
                is AccountDeleteConfirmState.VerifyFailed -> {
                    // When verification reports a different account, a dialog with only a positive
                    // button is shown, and that button just logs; any other failure is a toast.
                    if (it.accountInconsistency) {
                        logEventActivityWithDefault("differentWindows/display")
                        LeoAlertDialog.Builder(this)
                            .setMessage(getString(R.string.login_my_profile_verify_fail_modal))
                            .setNegativeLabel(null)
                            .setPositiveLabel(getString(R.string.rank_got_it))
                            .setOnPositiveClick {
                                logClickActivityWithDefault("differentWindows/confirm")

                            }.build().showSafely()
                    } else {
                        ToastUtils.show(getString(R.string.login_my_profile_verify_fail_toast))
                    }
                }
                AccountDeleteConfirmState.Verified -> {
                    logEventActivityWithDefault("sameWindows/display")
                    // The positive button is the only place here that calls deleteAccount; cancel
                    // only logs, leaving the user on this page to verify again.
                    LeoAlertDialog.builder(this)
                        .setMessage(getString(R.string.login_my_profile_account_delete_modal))
                        .setNegativeLabel(getString(R.string.common_cancel))
                        .setPositiveLabel(getString(R.string.common_confirm))
                        .setOnPositiveClick {
                            logClickActivityWithDefault("sameWindows/confirm")
                            viewModel.deleteAccount()
                        }
                        .setOnNegativeClick {
                            logClickActivityWithDefault("sameWindows/cancel")
                        }.build().showSafely()
                }
            }
        }
    }

    private fun showLoginType(loginType: Int) {
        // A code that matches none of the three types leaves the layout's default text and icon.
        when (loginType) {
            LoginType.LINE.type -> {
                binding.tvAccountVerify.textView.text = getString(R.string.login_my_profile_verify_line)
                binding.ivIcon.setImageResource(R.drawable.icon_line)
            }
            LoginType.GOOGLE.type -> {
                binding.tvAccountVerify.textView.text = getString(R.string.login_my_profile_verify_google)
                binding.ivIcon.setImageResource(R.drawable.icon_google)
            }
            LoginType.FACEBOOK.type -> {
                binding.tvAccountVerify.textView.text = getString(R.string.login_my_profile_verify_facebook)
                binding.ivIcon.setImageResource(R.drawable.icon_facebook)
            }
        }
    }

    override fun fillParams(params: LoggerParams) {
        viewModel.state.transformState {
            // Maps the numeric provider code back to its LoginType; for example, a code equal to
            // LoginType.GOOGLE.type yields GOOGLE and its frog value, while an unknown code gives
            // null.
            val loginType = LoginType.values().firstOrNull {
                it.type == oAuthSource
            }
            // setIfNull keeps any value the caller has already set and only fills the missing type
            // and page_name.
            params.setIfNull("type", loginType?.frog)
                .setIfNull("page_name", "authenticationPage")
        }
    }

    companion object {
        /**
         * Takes any Context, so the caller must be able to start an activity from that context.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, AccountDeleteConfirmActivity::class.java))
        }
    }
}

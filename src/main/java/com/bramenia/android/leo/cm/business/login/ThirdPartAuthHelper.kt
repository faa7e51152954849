/*
 * Runs Google, Facebook and Line sign-in for a fragment or activity host, passing each token to
 * onLoginSuccess with its LoginType and each failure to logLoginFailure. Google uses an
 * activity-result launcher registered during construction, so the helper must be created before
 * the host is STARTED. Facebook and Line click hidden SDK buttons, whose results arrive only when
 * the host forwards onActivityResult here. Facebook sets itself up on first use.
 */
package com.bramenia.android.leo.cm.business.login

import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginResult
import com.facebook.login.widget.LoginButton
import com.linecorp.linesdk.LoginDelegate
import com.linecorp.linesdk.LoginListener
import com.linecorp.linesdk.auth.LineAuthenticationParams
import com.linecorp.linesdk.auth.LineLoginResult
import com.linecorp.linesdk.widget.LoginButton as LineLoginButton
import com.vallenix.android.solarlegacy.common.frog.FrogLoggerFactory
import com.bramenia.android.cm.log.LOG
import com.bramenia.android.leo.cm.R
import com.bramenia.android.leo.cm.utils.UiUtils
import util.ToastUtils
import com.facebook.FacebookSdk
import com.linecorp.linesdk.Scope

/**
 * 登录操作类，封装与第三方包交互的逻辑
 *  @param fragment 若是fragment页面调用，传递fragment，登录成功后的操作放在那个fragment执行
 *  @param activity 若是activity页面调用，传递activity
 *  @param errorToast 登录没有取消，但是失败了，弹窗展示的信息
 *  @param onLoginSuccess 登录成功后的回调，将token回传出去
 */
class ThirdPartAuthHelper(
    private val fragment: Fragment?,
    private val activity: ComponentActivity?,
    private val errorToast: String = UiUtils.getString(R.string.login_my_profile_login_failed),
    val onLoginSuccess: (token: String, loginType: LoginType) -> Unit,
) {

    /**
     * This runs before googleLoginLauncher's initializer because Kotlin initializes in declaration
     * order, so activity!! below is reached only when activity is non-null.
     */
    init {
        if(fragment == null && activity == null) {
            throw IllegalArgumentException("fragment or context must be nonnull")
        }
    }

    /**
     * Facebook登录的button,将添加到页面上，但是不可见(GONE).将通过代码触发
     */
    private val facebookButton by lazy {
        LoginButton(getHostContext())
    }
    /**
     * Keeps setupFacebookButton to one run per helper, so the hidden button is added to the view
     * only once.
     */
    private var facebookSetupDone: Boolean = false
    /**
     * The same manager gets the button's callback registration and the forwarded activity results,
     * which links the two.
     */
    private val facebookCallbackManager = CallbackManager.Factory.create()

    /**
     * Line登录的button,将通过代码触发
     */
    private val lineButton by lazy {
        LineLoginButton(getHostContext())
    }
    private val lineLoginDelegate = LoginDelegate.Factory.create()

    /**  拉起googleWebLogin  **/
    private val googleLoginLauncher = if (fragment != null) {
        // When both hosts are given, the fragment wins and owns the registration.
        fragment.registerForActivityResult(GoogleSignInContract()) {
            onGoogleLoginResult(it)
        }
    } else {
        activity!!.registerForActivityResult(GoogleSignInContract()) {
            onGoogleLoginResult(it)
        }
    }

    /**
     * A null token covers both a caught exception and an account lacking an ID token; both take
     * the failure path.
     */
    private fun onGoogleLoginResult(result: GoogleSignInResult) {
        val googleToken = result.token
        if (googleToken != null) {
            onLoginSuccess(googleToken, LoginType.GOOGLE)
        } else {
            // 登录不成功
            logLoginFailure(result.error, LoginType.GOOGLE)
        }
    }

    /** 触发google登录 */
    fun launchGoogleSignIn() {
        googleLoginLauncher.launch(null)
    }

    /** 触发Facebook登录 */
    fun loginWithFacebook() {
        if (!facebookSetupDone) {
            facebookSetupDone = true
            setupFacebookButton()
        }
        val accessToken = AccessToken.getCurrentAccessToken()
        // An unexpired existing access token is reused without showing any login UI; a null token
        // string is passed on as empty.
        if (accessToken != null && !accessToken.isExpired) {
            onLoginSuccess(accessToken.token ?: "", LoginType.FACEBOOK)
        } else {
            // The result comes back through facebookCallbackManager once the host forwards
            // onActivityResult.
            facebookButton.performClick()
        }
    }

    /** 触发Line点击 */
    fun clickLineButton() {
        lineButton.performClick()
    }

    /** 需要接受并在onActivityResult中处理数据 */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The Line delegate is asked first, and only a result it does not claim goes to the
        // Facebook manager, so each result reaches at most one SDK.
        val lineResult = lineLoginDelegate.onActivityResult(requestCode, resultCode, data)
        if (lineResult) {
            LOG.logInfo("onActivityResult", "lineResult")
        } else {
            facebookCallbackManager.onActivityResult(requestCode, resultCode, data)
        }
    }

    /** 初始化facebook登录的button */
    private fun setupFacebookButton() {
        // requireContext throws if the fragment is not attached, so Facebook setup needs an
        // attached fragment host.
        val context = fragment?.requireContext() ?: activity!!
        FacebookSdk.sdkInitialize(context)
        facebookButton.setPermissions("email", "public_profile")
        if(fragment != null) {
            facebookButton.fragment = fragment
        }
        facebookButton.registerCallback(
            facebookCallbackManager,
            object : FacebookCallback<LoginResult> {
                override fun onSuccess(result: LoginResult?) {
                    // A missing token still counts as success and is passed on as an empty string.
                    val token = result?.accessToken?.token ?: ""
                    onLoginSuccess(token, LoginType.FACEBOOK)
                }

                // Cancelling shows no toast and logs no failure event.
                override fun onCancel() {
                    // do nothing
                }

                override fun onError(error: FacebookException) {
                    logLoginFailure(error.message, LoginType.FACEBOOK)
                }
            },
        )
        facebookButton.visibility = View.GONE
        // 需要将控件添加到视图上
        val rootView = fragment?.view ?: activity?.window?.decorView?.rootView
        // If the fragment has no view yet, the activity's root is tried. When neither gives a
        // ViewGroup, the button is never attached.
        if (rootView is ViewGroup) {
            rootView.addView(facebookButton)
        }
    }

    /** 初始化line登录的button */
    fun initLineLogin() {
        // Must be called before clickLineButton; otherwise the click runs on a button with no
        // channel id, delegate or listener.
        setupLineErrorButton()
    }

    private fun setupLineErrorButton() {
        lineButton.setChannelId(LoginType.LINE.token)
        if(fragment != null) {
            lineButton.setFragment(fragment)
        }
        // 允许使用Line App
        lineButton.enableLineAppAuthentication(true)
        lineButton.setAuthenticationParams(
            LineAuthenticationParams.Builder().scopes(listOf(Scope.PROFILE)).build(),
        )
        lineButton.setLoginDelegate(lineLoginDelegate)
        lineButton.addLoginListener(object : LoginListener {
            override fun onLoginSuccess(result: LineLoginResult) {
                // As with Facebook, a missing credential gives an empty token that is still
                // reported as success.
                val token = result.lineCredential?.accessToken?.tokenString ?: ""
                onLoginSuccess(token, LoginType.LINE)
            }

            override fun onLoginFailure(result: LineLoginResult?) {
                // A null result is logged as the text null, since toString is called on a nullable
                // value.
                logLoginFailure(result.toString(), LoginType.LINE)
            }

        })
    }

    /**
     * Logs a thirdPartyAuthFail event with the reason and the type's frog value, then shows the
     * same errorToast for every platform.
     */
    private fun logLoginFailure(error: String?, loginType: LoginType) {
        FrogLoggerFactory.create().extra("reason", error)
            .extra("type", loginType.frog)
            .logEvent("thirdPartyAuthFail")
        ToastUtils.showToast(errorToast)
    }

    /**
     * Prefers the fragment's context and falls back to the activity; both hidden buttons are built
     * with this context.
     */
    private fun getHostContext(): Context? {
        return fragment?.context ?: activity
    }
}

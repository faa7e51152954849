/*
 * Shows a bottom-sheet login dialog that offers three third-party sign-in channels and finishes
 * the login flow once one succeeds. Each channel cell hands off to ThirdPartAuthHelper, whose
 * token callback goes to LoginViewModel.login. The view model's success LiveData then either opens
 * FillInfoActivity for a result or completes the login at once. onActivityResult routes the
 * fill-info result back to completeLogin and forwards every other result to the auth helper.
 * Bundle arguments, read lazily, pick the origin tag attached to every analytics event, the sheet
 * theme and whether the dialog may dismiss itself.
 */
package com.bramenia.android.leo.cm.business.login

import android.annotation.SuppressLint
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import com.vallenix.android.leo.commonview.util.hideLoading
import com.vallenix.android.leo.commonview.util.showLoading
import com.vallenix.android.leo.utils.ext.setDebouncedClickListener
import com.vallenix.android.leo.utils.viewBinding
import com.vallenix.android.solarlegacy.common.frog.FrogLogApi
import com.vallenix.android.solarlegacy.common.util.ScreenUtils
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.bramenia.android.leo.cm.R
import com.bramenia.android.leo.cm.business.login.fillinfo.FillInfoActivity
import com.bramenia.android.leo.cm.common.datasource.CheckMathDataStore
import com.bramenia.android.leo.cm.databinding.FragmentLoginBinding
import com.bramenia.android.leo.cm.user.LoginCallback
import com.bramenia.android.leo.cm.utils.CheckMathWebUrls
import com.bramenia.android.leo.cm.utils.UiUtils
import com.bramenia.android.leo.cm.utils.LeoUserUtil
import com.bramenia.android.leo.cm.webapp.command.CMSimpleWebActivity
import app.ui.extensions.getFrogProxy

class LoginDialog : BottomSheetDialogFragment() {

    /**
     * Falls back to LoginOrigin.OTHER.frog when there are no arguments or no origin key;
     * addOriginExtra attaches it as the "origin" extra on each logged event.
     */
    private val fromPage: String by lazy {
        arguments?.getString(ARG_LOGIN_ORIGIN) ?: LoginOrigin.OTHER.frog
    }
    /**
     * Read with get plus a safe cast, so a missing key or a non-Boolean value both yield false;
     * only onCreate uses it, to choose the sheet theme.
     */
    private val noAnimation: Boolean by lazy {
        arguments?.get(ARG_NO_ANIMATION) as? Boolean ?: false
    }
    /**
     * When true, dismissIfAllowed does nothing, so the sheet stays open after the close button and
     * after a completed login.
     */
    private val noDismiss: Boolean by lazy {
        arguments?.get(ARG_NO_DISMISS) as? Boolean ?: false
    }

    private val viewModel: LoginViewModel by viewModels()
    private val pageName = "loginPopup"

    private val binding: FragmentLoginBinding by viewBinding(FragmentLoginBinding::bind)

    /**
     * Created on first access in onViewCreated; a token from any channel goes to viewModel.login
     * together with its LoginType, which later feeds the success observer.
     */
    private val authHelper by lazy {
        ThirdPartAuthHelper(
            this,
            null,
            onLoginSuccess = { token: String, loginType: LoginType -> viewModel.login(token, loginType) }
        )
    }

    /**
     * These three lists are parallel: index i of each describes the same cell, and initViews pairs
     * them by cellIds.indices, so their order and lengths must stay in step.
     */
    private val cellIds = listOf(R.id.cell_line, R.id.cell_google, R.id.cell_facebook)
    private val iconResIds = listOf(R.drawable.icon_line, R.drawable.icon_google, R.drawable.icon_facebook)
    private val labelResIds = listOf(
        R.string.login_my_profile_line_login,
        R.string.login_my_profile_google_login,
        R.string.login_my_profile_facebook_login
    )

    /**
     * Optional; every call site uses a safe call, so with no listener those notifications are
     * skipped.
     */
    private var loginListener: LoginCallback? = null

    fun setLoginListener(listener: LoginCallback?) {
        loginListener = listener
    }

    private fun addOriginExtra(frogApi: FrogLogApi): FrogLogApi {
        return frogApi.extra("origin", fromPage)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(
            DialogFragment.STYLE_NORMAL,
            if (noAnimation) R.style.CustomBottomSheetDialogTheme_NoAnimation else R.style.CustomBottomSheetDialogTheme
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = inflater.inflate(R.layout.fragment_login, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Line login is initialised before the click listeners are attached, so the Line cell can
        // be used as soon as it is clickable.
        authHelper.initLineLogin()
        CheckMathDataStore.loginDialogShowed = true
        initViews(view)
        setupCellListeners()
        observeViewModel()
    }

    override fun onResume() {
        super.onResume()
        addOriginExtra(getFrogProxy()).logEvent(pageName, "display")
    }

    private fun initViews(view: View) {
        for (i in cellIds.indices) {
            val cell = view.findViewById<View>(cellIds[i])
            cell.findViewById<ImageView>(R.id.cell_icon)
                .setImageDrawable(ContextCompat.getDrawable(requireContext(), iconResIds[i]))
            cell.findViewById<TextView>(R.id.cell_label).text = getString(labelResIds[i])
        }
        // LOGIN_ADD_COINS ("10") is substituted into the add_coin_tip format string.
        view.findViewById<TextView>(R.id.tv_login_tip).text =
            UiUtils.getFormattedString(R.string.add_coin_tip, LOGIN_ADD_COINS)

        binding.tvLoginAgreement.text = buildAgreementText()
        // LinkMovementMethod is what lets the ClickableSpans receive taps, and the transparent
        // highlight removes the pressed-state tint from the tapped link.
        binding.tvLoginAgreement.movementMethod = LinkMovementMethod.getInstance()
        binding.tvLoginAgreement.highlightColor = Color.TRANSPARENT
    }

    @SuppressLint("StringFormatInvalid")
    private fun buildAgreementText(): CharSequence {
        val agreementText = getString(R.string.login_my_profile_user_agreement)
        val policyText = getString(R.string.login_my_profile_privacy_policy)
        // Both link texts are formatted into the consent sentence and then located with indexOf.
        // If, for example, the agreement text is 5 characters long and starts at index 10, its
        // span covers indices 10 to 15. The formatted string must therefore contain each text
        // verbatim.
        val prefix = getString(R.string.community_user_consent, agreementText, policyText)
        val agreementStart = prefix.indexOf(agreementText)
        val policyStart = prefix.indexOf(policyText)
        val spannable = SpannableString(prefix)
        spannable.setSpan(
            createAgreementSpan(CheckMathWebUrls.agreementUrl, agreementText),
            agreementStart,
            agreementStart + agreementText.length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        spannable.setSpan(
            createAgreementSpan(CheckMathWebUrls.privacyUrl, policyText),
            policyStart,
            policyStart + policyText.length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        return spannable
    }

    private fun createAgreementSpan(url: String, title: String): ClickableSpan {
        return object : ClickableSpan() {
            override fun onClick(widget: View) {
                // The analytics button name is chosen by comparing against agreementUrl; any other
                // URL is logged as "policy".
                val buttonName = if (url == CheckMathWebUrls.agreementUrl) "agreement" else "policy"
                addOriginExtra(getFrogProxy()).logClick(pageName, buttonName)
                CMSimpleWebActivity.start(requireContext(), url, title)
            }

            /**
             * The link text is styled with a fixed colour and underline instead of the default
             * link appearance.
             */
            override fun updateDrawState(ds: TextPaint) {
                ds.color = Color.parseColor("#FF9600")
                ds.isUnderlineText = true
            }
        }
    }

    private fun setupCellListeners() {
        binding.ivLoginClose.setOnClickListener {
            loginListener?.onLoginSuccess(context)
            dismissIfAllowed()
        }
        // Each channel click logs the channel's frog value before starting its SDK flow;
        // debouncing keeps rapid taps from starting a flow twice.
        binding.cellLine.root.setDebouncedClickListener() {
            addOriginExtra(getFrogProxy()).extra("channel", LoginType.LINE.frog).logClick(pageName, "loginChannel")
            authHelper.clickLineButton()
        }
        binding.cellGoogle.root.setDebouncedClickListener() {
            addOriginExtra(getFrogProxy()).extra("channel", LoginType.GOOGLE.frog).logClick(pageName, "loginChannel")
            authHelper.launchGoogleSignIn()
        }
        binding.cellFacebook.root.setDebouncedClickListener {
            addOriginExtra(getFrogProxy()).extra("channel", LoginType.FACEBOOK.frog).logClick(pageName, "loginChannel")
            authHelper.loginWithFacebook()
        }
    }

    private fun observeViewModel() {
        // Any emission of the success event counts as a completed login
        viewModel.success.observe(this) {
            // The channel comes from viewModel.loginType, which is nullable, so the extra can be
            // null.
            addOriginExtra(getFrogProxy())
                .extra("channel", viewModel.loginType?.frog)
                .logEvent(pageName, "loginOK")
            proceedAfterLogin()
        }
        // A loading overlay is shown while the view model reports work in progress.
        viewModel.loading.observe(this) { loading ->
            if (loading) showLoading() else hideLoading()
        }
    }

    private fun proceedAfterLogin() {
        // When extra profile info is needed, the login finishes only after FillInfoActivity
        // returns RESULT_OK to onActivityResult; otherwise it finishes immediately.
        if (LeoUserUtil.needFillInfo()) {
            startActivityForResult(Intent(requireContext(), FillInfoActivity::class.java), REQUEST_CODE_FILL_INFO)
        } else {
            completeLogin()
        }
    }

    /**
     * The listener is notified first, then LoginLogic.onLogin runs with the host activity, and
     * only then does the sheet dismiss.
     */
    private fun completeLogin() {
        loginListener?.onAlreadyLoggedIn(context)
        LoginLogic.onLogin(requireActivity())
        dismissIfAllowed()
    }

    private fun dismissIfAllowed() {
        if (!noDismiss) {
            // The state-loss variant avoids the IllegalStateException a plain dismiss throws when
            // it runs after the host has saved its state, which can happen when called from an
            // activity result.
            dismissAllowingStateLoss()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every other combination, including the fill-info request coming back without RESULT_OK,
        // is passed to the auth helper so that results from sign-in screens it launched reach it.
        if (requestCode == REQUEST_CODE_FILL_INFO && resultCode == Activity.RESULT_OK) {
            completeLogin()
        } else {
            authHelper.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onStart() {
        super.onStart()
        val bottomSheet = dialog?.findViewById<View>(R.id.design_bottom_sheet)
        // Made non-cancelable here, so back presses and outside touches do not dismiss the sheet.
        isCancelable = false
        bottomSheet?.layoutParams?.height = ViewGroup.LayoutParams.MATCH_PARENT
        // The behavior is read after a post, once the view is attached to the bottom-sheet
        // container. Setting the peek height to the screen height makes the sheet open fully
        // instead of at the default collapsed height.
        view?.post {
            // Let the sheet open at full screen height
            val parent = view?.parent as? View ?: return@post
            val behavior = (parent.layoutParams as? CoordinatorLayout.LayoutParams)
                ?.behavior as? BottomSheetBehavior<*> ?: return@post
            behavior.peekHeight = ScreenUtils.getScreenHeight()
        }
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        loginListener?.onLoginSuccess(context)
    }

    companion object {
        /**
         * Separates the fill-info result from the auth helper's own request codes in
         * onActivityResult.
         */
        private const val REQUEST_CODE_FILL_INFO = 10001
        private const val ARG_LOGIN_ORIGIN = "login_origin"
        private const val ARG_NO_ANIMATION = "no_animation"
        private const val ARG_NO_DISMISS = "no_dismiss"
        private const val LOGIN_ADD_COINS = "10"
    }
}

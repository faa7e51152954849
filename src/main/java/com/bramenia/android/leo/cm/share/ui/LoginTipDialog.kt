/*
 * Shows a dialog that asks the user to log in so that a pending point update can be posted. The
 * point type, message and origin come from the fragment arguments and are read lazily.
 * onCreateView inflates the layout and onViewCreated wires the checkbox and both buttons through
 * initView. The click handlers live in the companion and get the dialog passed in. When login
 * succeeds, or the user is already logged in, PointManager.updateBeforePost runs with the
 * activity, point type and message, and then the dialog dismisses itself.
 */
package com.bramenia.android.leo.cm.share.ui

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import app.attr.StyleResourceIds
import app.res2.StringResourceIds
import share.R
import share.checkmath.CheckMathShareStore
import androidx.fragment.app.DialogFragment
import com.vallenix.android.leo.utils.ext.dpToPxFloat
import com.vallenix.android.leo.utils.viewBinding
import com.vallenix.android.solarlegacy.common.util.StatusBarUtils
import com.bramenia.android.cm.point.PointManager
import com.bramenia.android.leo.cm.share.databinding.ViewLoginTipAlertDialogBinding
import com.bramenia.android.leo.cm.user.CmLoginManager
import com.bramenia.android.leo.cm.user.LoginCallback
import com.bramenia.android.vgo.easylogger.LoggerParams
import com.bramenia.android.vgo.easylogger.ParamsFiller
import com.bramenia.android.vgo.easylogger.logClick
import com.bramenia.android.vgo.easylogger.logEventFragmentWithDefault

/**
 * 登录分享Dialog
 */
class LoginTipDialog : DialogFragment(), ParamsFiller {

    /**
     * Binds to the view that onCreateView inflates, so it can only be used once the view has been
     * created.
     */
    private val binding by viewBinding(ViewLoginTipAlertDialogBinding::bind)

    private val pointType by lazy {
        // A missing bundle or a value that is not an Int gives 0; the two String arguments below
        // fall back to "" in the same way.
        arguments?.get("point_type") as? Int ?: 0
    }
    private val message by lazy {
        arguments?.get("message") as? String ?: ""
    }
    private val origin by lazy {
        arguments?.get("origin") as? String ?: ""
    }

    /**
     * Supplies logging parameters for this page: pageName comes from the origin argument and
     * page_name is always "loginPoint".
     */
    override fun fillParams(params: LoggerParams) {
        params.setIfNull("pageName", origin)
        params.setIfNull("page_name", "loginPoint")
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Builds a plain Dialog with the shared dialog theme and makes its window translucent,
        // instead of using the default DialogFragment dialog.
        val dialog = Dialog(requireContext(), StyleResourceIds.leo_common_view_Theme_Dialog)
        StatusBarUtils.setTranslucentWindow(dialog.window)
        return dialog
    }

    override fun onResume() {
        super.onResume()
        // Logs on every resume, so coming back from the login screen logs the "getPoint" event
        // again.
        logEventFragmentWithDefault("getPoint")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    private fun initView() {

        // The checkbox state is not kept here; each change is written straight into
        // CheckMathShareStore.
        binding.checkBox.setOnCheckedChangeListener { button, isChecked ->
            onAgreeCheckedChanged(button, isChecked)
        }

        // 内容区域
        binding.containerInfo.background = GradientDrawable().apply {
            setColor(Color.parseColor("#FFFFFF"))
            // A 10 dp radius is converted to pixels for the device density.
            cornerRadius = dpToPxFloat(10f)
        }

        // 取消
        binding.bottomButtonBinding.apply {
            // Both buttons log the same "getPoint" click and differ only in clickType: 2 for
            // cancel, 1 for login.
            cancelButton.textView.text = getString(StringResourceIds.common_cancel)

            cancelButton.setOnClickListener {
                onCancelClick(it, this@LoginTipDialog)
            }

            // 去登录
            loginButton.textView.text = getString(StringResourceIds.coin_go_login)

            loginButton.setOnClickListener {
                onLoginClick(it, this@LoginTipDialog)
            }

        }
    }

    /**
     * The handlers are static and take the dialog as an argument, so they reach pointType and
     * message through that instance.
     */
    companion object {
        private fun onCancelClick(shadowText: View, dialog: LoginTipDialog) {
            shadowText.logClick("getPoint") { setIfNull("clickType", 2) }
            dialog.dismissAllowingStateLoss()
        }

        private fun onLoginClick(shadowText: View, dialog: LoginTipDialog) {
            shadowText.logClick("getPoint") { setIfNull("clickType", 1) }
            // Starts the login flow with a callback and the extra login_origin="share"; the dialog
            // stays open until the callback dismisses it.
            CmLoginManager.newLoginBuilder(dialog.requireContext())
                .setCallback(object : LoginCallback {
                    override fun onLoginSuccess(context: Context?) {
                        // Uses the arguments captured when the dialog was created, so the point
                        // update matches what the caller requested.
                        PointManager.updateBeforePost(
                            dialog.requireActivity(),
                            dialog.pointType,
                            dialog.message
                        )
                        dialog.dismissAllowingStateLoss()
                    }

                    // Both a fresh login and an already logged-in user get the point update.
                    // requireActivity throws if the fragment has detached by then.
                    override fun onAlreadyLoggedIn(context: Context?) {
                        PointManager.updateBeforePost(
                            dialog.requireActivity(),
                            dialog.pointType,
                            dialog.message
                        )
                        dialog.dismissAllowingStateLoss()
                    }
                }).addExtras(Bundle().apply {
                    putString("login_origin", "share")
                }).start()
        }
        private fun onAgreeCheckedChanged(button: CompoundButton, isChecked: Boolean) {
            // The flag is stored inverted: checking the box stores false and unchecking it stores
            // true.
            CheckMathShareStore.setShowPointLoginTip(!isChecked)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding delegate at the top binds to the view returned here.
        return inflater.inflate(R.layout.view_login_tip_alert_dialog, container, false)
    }
}

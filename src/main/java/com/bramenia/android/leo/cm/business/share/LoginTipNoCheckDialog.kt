/*
 * A dialog fragment that shows a fixed description with Cancel and Login buttons, configured by
 * the point type, message and origin arguments. Those arguments are read lazily on first use.
 * Cancel only dismisses the dialog. Login starts the login flow, and on success hands the point
 * type and message to PointManager before dismissing. Each button logs a "getPoint" click, with
 * clickType 1 for login and 2 for cancel, and onResume logs a page event under the same name.
 */
package com.bramenia.android.leo.cm.business.share

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.DialogFragment


import com.vallenix.android.leo.utils.viewBinding
import com.vallenix.android.leo.utils.ext.applyVisibilityDefaults
import com.vallenix.android.leo.utils.ext.dpToPxFloat
import com.vallenix.android.solarlegacy.common.util.StatusBarUtils
import com.bramenia.android.cm.point.PointManager
import com.bramenia.android.leo.cm.R
import com.bramenia.android.leo.cm.share.databinding.ViewLoginTipAlertDialogBinding
import com.bramenia.android.leo.cm.user.CmLoginManager
import com.bramenia.android.leo.cm.user.LoginCallback
import com.bramenia.android.vgo.easylogger.LoggerParams
import com.bramenia.android.vgo.easylogger.ParamsFiller
import com.bramenia.android.vgo.easylogger.logClick
import com.bramenia.android.vgo.easylogger.logEventFragment

class LoginTipNoCheckDialog : DialogFragment(), ParamsFiller {
    // Argument values, falling back to the defaults when missing or of another type
    private val pointType: Int by lazy {
        (arguments?.get("point_type") as? Int) ?: 0
    }
    private val message: String by lazy {
        (arguments?.get("message") as? String) ?: ""
    }
    private val origin: String by lazy {
        (arguments?.get("origin") as? String) ?: ""
    }

    /**
     * setIfNull keeps any page name the logger already holds, so origin, or "" when the argument
     * is missing, only fills an empty slot.
     */
    override fun fillParams(params: LoggerParams) {
        params.setIfNull("pageName", origin)
        params.setIfNull("page_name", "loginPoint")
    }

    /**
     * Binds to the view inflated in onCreateView, so that layout must be the one
     * ViewLoginTipAlertDialogBinding was generated from.
     */
    private val binding: ViewLoginTipAlertDialogBinding by viewBinding(ViewLoginTipAlertDialogBinding::bind)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = inflater.inflate(R.layout.view_login_tip_alert_dialog, container, false)

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Builds a plain Dialog with the shared dialog theme instead of the default one, then
        // makes its window translucent through StatusBarUtils.
        return Dialog(
            requireContext(),
            R.style.leo_common_view_Theme_Dialog,
        ).apply {
            StatusBarUtils.setTranslucentWindow(window)
        }
    }

    override fun onResume() {
        super.onResume()
        logEventFragment("getPoint")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    private fun setupViews() {
        binding.checkContainer.applyVisibilityDefaults(false)

        with(binding.containerInfo) {
            // The card's white fill and 10dp rounded corners are drawn in code rather than taken
            // from the layout.
            background =
                GradientDrawable().apply {
                    setColor(Color.parseColor("#FFFFFF"))
                    cornerRadius = dpToPxFloat(10f)
                }
        }

        binding.descriptionText.text = getString(
            R.string.share_campaign_no_extra_coins,
        )

        with(binding.bottomButtonBinding.cancelButton) {
            textView.text = getString(R.string.common_cancel)
            setOnClickListener { view ->
                logClick("getPoint") {
                    setIfNull("clickType", 2)
                }
                // Dismissing with state loss avoids the exception a normal dismiss throws once the
                // host has saved its state.
                dismissAllowingStateLoss()
            }
        }

        with(binding.bottomButtonBinding.loginButton) {
            textView.text = getString(R.string.coin_go_login)
            setOnClickListener { view ->
                logClick("getPoint") {
                    setIfNull("clickType", 1)
                }
                // requireContext throws if the fragment is no longer attached when the button is
                // tapped.
                CmLoginManager.newLoginBuilder(this@LoginTipNoCheckDialog.requireContext())
                    .setCallback(object : LoginCallback {
                        // Needs the dialog to still be attached when login completes, because
                        // requireActivity throws otherwise. Points are posted only on a fresh
                        // login.
                        override fun onLoginSuccess(context: Context?) {
                            PointManager.updateBeforePost(
                                this@LoginTipNoCheckDialog.requireActivity(),
                                this@LoginTipNoCheckDialog.pointType,
                                this@LoginTipNoCheckDialog.message,
                            )
                            this@LoginTipNoCheckDialog.dismissAllowingStateLoss()
                        }

                        // An existing session just closes the dialog, with no point update.
                        override fun onAlreadyLoggedIn(context: Context?) {
                            this@LoginTipNoCheckDialog.dismissAllowingStateLoss()
                        }
                    })
                    .addExtras(Bundle().apply {
                        // Marks this login as started from the share flow.
                        putString("login_origin", "share")
                    })
                    .start()
            }
        }
    }
}

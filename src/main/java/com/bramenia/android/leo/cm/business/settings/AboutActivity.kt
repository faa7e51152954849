/*
 * Shows the about screen: a rounded app icon, a version row, and two tappable rows that open the
 * user agreement and the privacy policy in an in-app web page. onCreate sets up the content,
 * styles the rows and wires their listeners. The two open methods each pass a URL from
 * CheckMathWebUrls and a title string to CMSimpleWebActivity.start. A long press on the icon
 * container calls showUserInfo, which shows the user id and device id in a dialog whose Copy
 * button hands the same text to LogReporter.copyText.
 */
package com.bramenia.android.leo.cm.business.settings

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import app.layout.LayoutHelper
import app.ui.binding.AboutActivityBinding
import com.vallenix.android.leo.commonview.dialog.LeoAlertDialog
import com.vallenix.android.leo.utils.ext.dpToPxFloat
import com.google.android.material.shape.CornerFamily
import com.google.android.material.shape.ShapeAppearanceModel
import com.bramenia.android.leo.cm.BaseActivity
import com.bramenia.android.leo.cm.R
import com.bramenia.android.leo.cm.common.datasource.CheckMathDataStore
import com.bramenia.android.leo.cm.user.UserDataStore
import com.bramenia.android.leo.cm.utils.CheckMathWebUrls
import share.checkmath.LogReporter
import com.bramenia.android.leo.cm.utils.UiUtils
import com.bramenia.android.leo.cm.webapp.command.CMSimpleWebActivity

class AboutActivity : BaseActivity() {

    companion object {
        fun start(context: Context) {
            val intent = Intent(context, AboutActivity::class.java)
            context.startActivity(intent)
        }
    }

    /**
     * Inflated on first access; setContentView(binding.root) is that first access, so every later
     * binding reference works on the same view tree that is on screen.
     */
    private val binding by lazy { AboutActivityBinding.inflate(layoutInflater) }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Rounds all four icon corners by 12dp converted to pixels, for example 36px on a screen
        // with density 3.
        binding.appIcon.shapeAppearanceModel = ShapeAppearanceModel.Builder()
            .setAllCorners(CornerFamily.ROUNDED, dpToPxFloat(12f))
            .build()
        // The agreement and policy rows reuse one cell layout; hiding cellIcon leaves only the
        // label, and each row gets its own rounded background instance.
        binding.userAgreementCell.apply {
            cellIcon.visibility = View.GONE
            cellLabel.text = UiUtils.getString(R.string.login_my_profile_user_agreement)
            root.background = LayoutHelper.createRoundedBackground()
        }
        binding.versionCell.background = LayoutHelper.createRoundedBackground()
        binding.versionText.text = "1.52.0"
        binding.privacyPolicyCell.apply {
            cellIcon.visibility = View.GONE
            cellLabel.text = UiUtils.getString(R.string.login_my_profile_privacy_policy)
            root.background = LayoutHelper.createRoundedBackground()
        }

        binding.userAgreementCell.root.setOnClickListener { openUserAgreement(it) }
        binding.privacyPolicyCell.root.setOnClickListener { openPrivacyPolicy(it) }
        // Long press shows the user and device ids
        binding.appIconContainer.setOnLongClickListener { handleLogoLongClick(it) }
    }

    fun openUserAgreement(view: View) {
        CMSimpleWebActivity.start(
            this,
            CheckMathWebUrls.agreementUrl,
            getString(R.string.login_my_profile_user_agreement)
        )
    }

    fun openPrivacyPolicy(view: View) {
        CMSimpleWebActivity.start(
            this,
            CheckMathWebUrls.privacyUrl,
            getString(R.string.login_my_profile_privacy_policy)
        )
    }

    /**
     * String.format without a locale uses the device default locale for %d, which is what this
     * lint suppression covers.
     */
    @SuppressLint("DefaultLocale")
    fun showUserInfo() {
        // Produces text such as "UserId：42\nDeviceId：abc" with full-width colons; the same string
        // is both shown and copied.
        val deviceInfo = String.format(
            "UserId：%d\nDeviceId：%s",
            UserDataStore.instance.userId,
            CheckMathDataStore.deviceId,
        )
        LeoAlertDialog.builder(this)
            .setTitle("UserInfo")
            .setMessage(deviceInfo)
            .setPositiveLabel("Copy")
            .setNegativeLabel("Close")
            .setOnPositiveClick {
                // this@AboutActivity names the activity explicitly so the copy call gets the
                // activity as its context inside the click lambda.
                LogReporter.copyText(this@AboutActivity, deviceInfo)
            }
            .build()
            .showSafely()
    }

    /**
     * Returning true marks the long press as consumed, so no ordinary click is delivered to the
     * container after it.
     */
    fun handleLogoLongClick(view: View): Boolean {
        showUserInfo()
        return true
    }
}

/*
 * Builds the settings screen from a view binding and wires each cell to a click handler. onCreate
 * sets labels, rounded backgrounds and starting states once: the chosen language, the sound and
 * music switch icons, and whether the account security and logout entries are visible. onResume
 * logs a display event each time the screen comes forward. The sound and music cells flip flags in
 * CheckMathDataStore and redraw their own icon at once. The satisfaction, about, account security
 * and language cells log a click and open another activity. Logout asks for confirmation first,
 * then logs out and launches HomeActivity on the Me tab.
 */
package com.bramenia.android.leo.cm.business.settings

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.vallenix.android.leo.commonview.dialog.LeoAlertDialog
import com.vallenix.android.leo.utils.ext.applyVisibilityDefaults
import com.bramenia.android.cm.locale.utils.LanguageInfo
import com.bramenia.android.leo.cm.BaseActivity
import com.bramenia.android.leo.cm.R
import com.bramenia.android.leo.cm.business.home.HomeActivity
import com.bramenia.android.leo.cm.business.home.HomeTabPage
import com.bramenia.android.leo.cm.business.login.LoginLogic
import com.bramenia.android.leo.cm.business.settings.model.LanguageItem
import com.bramenia.android.leo.cm.common.datasource.CheckMathDataStore
import com.bramenia.android.leo.cm.common.widget.cell.SwitchState
import com.bramenia.android.leo.cm.user.UserDataStore
import com.bramenia.android.leo.cm.utils.LeoUserUtil
import com.bramenia.android.leo.cm.utils.UiUtils
import app.ui.binding.ActivitySettingsBinding
import app.ui.binding.SelectableCellBinding
import app.layout.LayoutHelper
import app.locale.AppLanguageManager
import app.locale.LocaleInfo
import app.ui.extensions.getFrogProxy

/**
 * Settings screen
 */
class SettingsActivity : BaseActivity() {
    /**
     * Page key for every analytics event here except the logout confirmation, which logs under
     * "settingPageLogout".
     */
    private val pageName = "settingPage"

    /**
     * Inflated on first access, which is the setContentView call in onCreate.
     */
    private val binding: ActivitySettingsBinding by lazy {
        ActivitySettingsBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // The three navigation cells share one setup: no icon, a label and a rounded background.
        // Inside the lambda, binding is the destructured cell binding, which shadows the
        // activity's binding property.
        listOf(
            binding.cellSatisfaction to UiUtils.string(R.string.login_my_profile_questionnaire),
            binding.cellAbout to UiUtils.string(R.string.login_my_profile_about_checkmath),
            binding.cellAccountSecurity to UiUtils.string(R.string.login_my_profile_account_security)
        ).forEach { (binding, text) ->
            with(binding) {
                cellIcon.visibility = View.GONE
                cellLabel.text = text
                root.background = LayoutHelper.createRoundedBackground()
            }
        }

        binding.cellSatisfaction.root.setOnClickListener { onSatisfactionClick(this@SettingsActivity, it) }
        binding.cellAbout.root.setOnClickListener { onAboutClick(this@SettingsActivity, it) }
        // Whether the account security cell shows follows LeoUserUtil.isPhoneBinded(), read once
        // when the screen is created.
        binding.cellAccountSecurity.root.applyVisibilityDefaults(LeoUserUtil.isPhoneBinded())

        binding.cellAccountSecurity.root.setOnClickListener { onAccountSecurityClick(this@SettingsActivity, it) }

        // Only logged-in users see logout. The check runs only in onCreate, so a login change
        // while this screen is open is not reflected.
        binding.tvLogout.visibility = if (UserDataStore.isLogged) View.VISIBLE else View.GONE
        binding.tvLogout.setOnClickListener { onLogoutClick(this@SettingsActivity, it) }

        binding.cellLanguage.apply {
            cellIcon.visibility = View.GONE
            cellLabel.text = getString(R.string.language_language)
            // cellSelected is filled only when a language key is stored; otherwise it keeps its
            // layout text. The stored language goes through LanguageItem.getStringId, so an
            // unmapped language is shown as English.
            if (AppLanguageManager.getLanguageKey(this@SettingsActivity) != null) {
                cellSelected.text = getString(LanguageItem.getStringId(LanguageInfo.fromCommonLocal(LocaleInfo.getUserSettingLanguageInfo(root.context))))
            }
            root.background = LayoutHelper.createRoundedBackground()
            root.setOnClickListener { onChooseLanguageClick(this@SettingsActivity, it) }
        }

        binding.cellSoundEffect.apply {
            cellIcon.visibility = View.GONE
            cellLabel.text = UiUtils.string(R.string.practice_sound_effects)
            root.background = LayoutHelper.createRoundedBackground()
            cellArrow.setImageResource(getSwitchIconRes(CheckMathDataStore.isSoundEffectsOpen))
            // Inside apply, this is the cell's SelectableCellBinding. The handler receives it so
            // it can swap this cell's icon.
            root.setOnClickListener { onSoundClick(this, this@SettingsActivity, it) }
        }

        binding.cellBgm.apply {
            cellIcon.visibility = View.GONE
            cellArrow.setImageResource(getSwitchIconRes(CheckMathDataStore.isBackgroundMusicOpen))
            cellLabel.text = UiUtils.string(R.string.practice_bgm)
            root.background = LayoutHelper.createRoundedBackground()
            root.setOnClickListener { onBackgroundMusicClick(this, this@SettingsActivity, it) }
        }
    }

    override fun onResume() {
        super.onResume()
        getFrogProxy().logEvent(pageName, "display")
    }

    /**
     * Toggles the stored flag, then redraws the icon from the new value and logs it. For example,
     * going from off to on shows the ON icon and logs status 1.
     */
    private fun onSoundClick(binding: SelectableCellBinding, activity: SettingsActivity, view: View) {
        CheckMathDataStore.isSoundEffectsOpen = !CheckMathDataStore.isSoundEffectsOpen
        binding.cellArrow.setImageResource(getSwitchIconRes(CheckMathDataStore.isSoundEffectsOpen))
        getFrogProxy().extra("status", if (CheckMathDataStore.isSoundEffectsOpen) 1 else 0)
            .logClick(pageName, "soundStatus")
    }

    /**
     * Same toggle, redraw and log sequence as onSoundClick, applied to the background music flag
     * and logged as "backgroundMusic".
     */
    private fun onBackgroundMusicClick(binding: SelectableCellBinding, activity: SettingsActivity, view: View) {
        CheckMathDataStore.isBackgroundMusicOpen = !CheckMathDataStore.isBackgroundMusicOpen
        binding.cellArrow.setImageResource(getSwitchIconRes(CheckMathDataStore.isBackgroundMusicOpen))
        getFrogProxy().extra("status", if (CheckMathDataStore.isBackgroundMusicOpen) 1 else 0)
            .logClick(pageName, "backgroundMusic")
    }

    private fun onSatisfactionClick(activity: SettingsActivity, view: View) {
        getFrogProxy().logClick(pageName, "satisfaction")
        NpsActivity.start(activity)
    }

    private fun onAboutClick(activity: SettingsActivity, view: View) {
        getFrogProxy().logClick(pageName, "about")
        AboutActivity.start(activity)
    }

    private fun onAccountSecurityClick(activity: SettingsActivity, view: View) {
        getFrogProxy().logClick(pageName, "accountSecurity")
        AccountSecurityActivity.start(activity)
    }

    /**
     * The "logout" click is logged before the dialog opens, so it is recorded even if the user
     * cancels. Logging out and the "comfirm" event happen only on the positive button.
     */
    private fun onLogoutClick(activity: SettingsActivity, view: View) {
        getFrogProxy().logClick(pageName, "logout")
        val dialog = LeoAlertDialog.builder(activity)
            .setMessage(getString(R.string.login_my_profile_logout_tip))
            .setPositiveLabel(getString(R.string.login_my_profile_logout))
            .setNegativeLabel(getString(R.string.common_cancel))
            .setOnPositiveClick {
                getFrogProxy().logClick("settingPageLogout", "comfirm")
                LoginLogic.onLogout()
                // Runs after LoginLogic.onLogout, so the home screen opens on the Me tab in its
                // logged-out state.
                HomeActivity.launch(this@SettingsActivity, HomeTabPage.Me.routerPageName, false)
            }
            .build()

        dialog.showSafely()
    }

    private fun onChooseLanguageClick(activity: SettingsActivity, view: View) {
        getFrogProxy().logClick(pageName, "chooseLanguage")
        SelectLanguageActivity.start(activity)
    }

    /**
     * Maps a boolean to the matching SwitchState drawable, ON for true and OFF for false. Used
     * both for the starting icons and after each toggle.
     */
    fun getSwitchIconRes(isOn: Boolean): Int {
        return if (isOn) SwitchState.ON.resId else SwitchState.OFF.resId
    }

    companion object {
        fun start(c: Context) = c.startActivity(Intent(c, SettingsActivity::class.java))
    }
}

/*
 * Account security page holding a single row that leads to account deletion. onCreate sets the
 * content, configures the row in setupView, then logs a display event. Tapping the row opens
 * AccountDeleteActivity and logs a click under the same pageName.
 */
package com.bramenia.android.leo.cm.business.settings

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import app.layout.LayoutHelper
import app.ui.binding.AccountSecurityBinding
import app.ui.extensions.getFrogProxy
import com.vallenix.android.leo.utils.ext.applyVisibilityDefaults
import com.bramenia.android.leo.cm.BaseActivity
import com.bramenia.android.leo.cm.R

class AccountSecurityActivity : BaseActivity() {
    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, AccountSecurityActivity::class.java))
        }
    }

    private val binding: AccountSecurityBinding by lazy { AccountSecurityBinding.inflate(layoutInflater) }
    private val pageName = "accountSecurityPage"
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // The row and its click listener are in place before the display event is logged.
        setupView()
        getFrogProxy().logEvent(pageName, "display")
    }

    private fun setupView()  {
        binding.cellAccountDelete.apply {
            cellIcon.applyVisibilityDefaults(false)
            cellLabel.text = getString(R.string.login_my_profile_account_delete)
            root.background = LayoutHelper.createRoundedBackground()
            // The listener goes on root, so a tap anywhere on the cell triggers it, not only a tap
            // on the label.
            root.setOnClickListener { onDeleteAccountClick(it) }
        }
    }

    private fun onDeleteAccountClick(view: View) {
        AccountDeleteActivity.start(this)
        // The click is logged after startActivity returns; the launch is asynchronous, so this
        // call still runs on this screen.
        getFrogProxy().logClick(pageName, "deleteAccount")
    }
}

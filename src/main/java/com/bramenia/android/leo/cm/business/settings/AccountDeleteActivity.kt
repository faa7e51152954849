/*
 * First step of account deletion: shows a page with a delete button and logs a display event when
 * created. A tap on the button logs a click under the same page name and moves on to
 * AccountDeleteConfirmActivity.
 */
package com.bramenia.android.leo.cm.business.settings

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import app.ui.binding.AccountDeleteActivityBinding
import app.ui.extensions.getFrogProxy
import com.bramenia.android.leo.cm.BaseActivity

class AccountDeleteActivity : BaseActivity() {
    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, AccountDeleteActivity::class.java))
        }
    }

    private val binding: AccountDeleteActivityBinding by lazy { AccountDeleteActivityBinding.inflate(layoutInflater) }
    /**
     * Shared key for both the display event and the click event, so both are reported under one
     * page.
     */
    private val pageName = "deleteAccountPage"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setupListeners()
        // Runs on every onCreate, so a recreated activity, for example after rotation, logs
        // display again.
        getFrogProxy().logEvent(pageName, "display")
    }

    private fun setupListeners() {
        binding.deleteButton.setOnClickListener { onDeleteClick(it) }
    }

    private fun onDeleteClick(view: View) {
        getFrogProxy().logClick(pageName, "deleteAccount")
        // This activity is not finished, so going back from the confirmation screen returns here.
        AccountDeleteConfirmActivity.start(this)
    }
}

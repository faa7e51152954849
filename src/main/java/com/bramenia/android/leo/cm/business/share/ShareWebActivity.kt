/*
 * Shows a web page inside its own activity. The start method puts the URL, the title and two hide
 * flags into intent extras, and the lazy properties read them back on first use. onCreate sets the
 * inflated binding as the content view, then initView sets up the title bar, the status bar
 * placeholder and the state view. It also registers the share and refresh bridge commands on the
 * web view and then loads the URL. Back presses move through the page history before the activity
 * closes.
 */
package com.bramenia.android.leo.cm.business.share

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.ui.binding.PointTaskWebBinding
import com.bramenia.android.leo.cm.BaseActivity
import com.bramenia.android.leo.cm.webapp.command.ConversionsShareToChannelCommand
import com.bramenia.android.leo.cm.webapp.command.ConversionsShareToLineCommand
import com.bramenia.android.leo.cm.webapp.command.ShowRecommendShareCommand
import com.vallenix.android.leo.utils.ext.applyVisibilityDefaults
import com.vallenix.android.leo.utils.ext.setActivityStatusBarMode
import com.vallenix.android.solarlegacy.common.util.KeyboardAdjuster
import com.bramenia.android.cm.webappcommand.CommandRegistry
import com.bramenia.android.cm.webappcommand.RefreshStateViewCommand
import com.bramenia.android.leo.cm.basewebapp.bindWebUI
import com.bramenia.android.leo.cm.config.bindStateBackButtons

class ShareWebActivity : BaseActivity() {
    /**
     * Each extra is read once, on first access. A missing or wrongly typed value falls back to an
     * empty string or false, so a launch without a url calls loadUrl with an empty string.
     */
    private val url: String by lazy { intent?.extras?.get("url") as? String ?: "" }
    private val titleText: String by lazy { intent?.extras?.get("title") as? String ?: "" }
    private val isHideNavigation: Boolean by lazy { intent?.extras?.get("hide_navigation") as? Boolean ?: false }
    private val isHideStatusBar: Boolean by lazy { intent?.extras?.get("hideStatusBar") as? Boolean ?: false }

    companion object {
        /**
         * title defaults to null. It is stored as a null extra, which the as? cast turns back into
         * an empty title.
         */
        fun start(context: Context, url: String, title: String? = null, hideNavigation: Boolean = false, hideStatusBar: Boolean = false) {
            val intent = Intent(context, ShareWebActivity::class.java)
            intent.putExtra("url", url)
            intent.putExtra("title", title)
            intent.putExtra("hide_navigation", hideNavigation)
            intent.putExtra("hideStatusBar", hideStatusBar)
            context.startActivity(intent)
        }
    }

    /**
     * Inflated once, on first use. onCreate passes it to setContentView before initView runs, so
     * the views that get configured are the ones on screen.
     */
    private val binding by lazy {
        PointTaskWebBinding.inflate(layoutInflater)
    }


    private fun initView() {
        KeyboardAdjuster.attach(this, true)
        binding.titleBar.setTitle(titleText)
        binding.titleBar.applyVisibilityDefaults(!isHideNavigation)
        binding.statusBarReplacer.applyVisibilityDefaults(!isHideStatusBar)
        // Only when the navigation bar is hidden is the state view bound to back buttons, and that
        // call also receives the status bar flag.
        if (isHideNavigation) {
            binding.stateView.bindStateBackButtons(isHideStatusBar)
        }
        // The commands are registered against this web view before loadUrl, so they are already in
        // place when the page first loads.
        CommandRegistry
            .newBuilder(binding.webView)
            .add(RefreshStateViewCommand())
            .add(ConversionsShareToLineCommand())
            .add(ConversionsShareToChannelCommand())
            .add(ShowRecommendShareCommand())
            .build()

        // The lifecycle, state view and title bar are bound before loadUrl, so the first load
        // already goes through these bindings.
        binding.webView.bindWebUI {
            bindLifecycle()
            bindStateView(binding.stateView)
            attachTitleBar(binding.titleBar)
        }
        binding.webView.loadUrl(url)
    }

    /**
     * If the web view has history, back goes to the previous page. Only when there is none does
     * the normal back handling close the activity.
     */
    override fun onBackPressed() {
        if (binding.webView.canGoBack()) {
            binding.webView.goBack()
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setActivityStatusBarMode(true)
        initView()
    }
}

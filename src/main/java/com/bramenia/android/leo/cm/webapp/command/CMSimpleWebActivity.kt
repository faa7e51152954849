package com.bramenia.android.leo.cm.webapp.command

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import com.vallenix.android.leo.utils.ext.applyVisibilityDefaults
import com.vallenix.android.leo.utils.ext.setActivityStatusBarMode
import com.vallenix.android.solarlegacy.common.util.KeyboardAdjuster
import com.bramenia.android.cm.webappcommand.CommandRegistry
import com.bramenia.android.cm.webappcommand.RefreshStateViewCommand
import com.bramenia.android.leo.cm.BaseActivity
import com.bramenia.android.leo.cm.basewebapp.bindWebUI
import com.bramenia.android.leo.cm.config.bindStateBackButtons
import app.ui.binding.PointTaskWebBinding

class CMSimpleWebActivity : BaseActivity() {

    companion object {

        private const val URL = "url"

        private const val TITLE = "title"

        private const val HIDE_NAVIGATION = "hide_navigation"

        private const val HIDE_STATUS_BAR = "hideStatusBar"

        private const val AUTO_HIDE_LOADING = "autoHideLoading"

        /**
         * Every extra is written, even when left at its default; a null title later reads back as
         * an empty string.
         */
        fun start(
            context: Context, url: String, title: String? = null,
            hideNavigation: Boolean = false,
            hideStatusBar: Boolean = false,
            autoHideLoading: Boolean = true
        ) {
            context.startActivity(Intent(context, CMSimpleWebActivity::class.java).apply {
                putExtra(URL, url)
                putExtra(TITLE, title)
                putExtra(HIDE_NAVIGATION, hideNavigation)
                putExtra(HIDE_STATUS_BAR, hideStatusBar)
                putExtra(AUTO_HIDE_LOADING, autoHideLoading)
            })
        }
    }

    private val binding by lazy {
        PointTaskWebBinding.inflate(layoutInflater)
    }

    private val url by lazy {
        // A missing or non-String extra gives an empty string, so loadUrl still receives a value.
        intent?.extras?.get(URL) as? String ?: ""
    }

    private val pageTitle by lazy {
        intent?.extras?.get(TITLE) as? String ?: ""
    }

    private val hideNavigation by lazy {
        intent?.extras?.get(HIDE_NAVIGATION) as? Boolean ?: false
    }

    private val hideStatusBar by lazy {
        intent?.extras?.get(HIDE_STATUS_BAR) as? Boolean ?: false
    }

    private val autoHideLoading by lazy {
        // Defaults to true, as start does, so an intent built without this extra keeps loading
        // auto-hide on.
        intent?.extras?.get(AUTO_HIDE_LOADING) as? Boolean ?: true
    }

    private fun releaseWebView() {
        (binding.webView.parent as? ViewGroup)?.let {
            it.removeView(binding.webView)
            binding.webView.destroy()
        }
    }

    private fun initView() {
        KeyboardAdjuster.attach(this, true)
        binding.titleBar.setTitle(pageTitle)
        binding.titleBar.applyVisibilityDefaults(!hideNavigation)
        binding.statusBarReplacer.applyVisibilityDefaults(!hideStatusBar)
        // With the title bar hidden, the state view supplies its own back buttons, immersed when
        // the status bar is hidden too.
        if (hideNavigation) {
            binding.stateView.bindStateBackButtons(isImmersed = hideStatusBar)
        }
        // The command set is built against this web view before the page is loaded below.
        CommandRegistry.instance.newBuilder(binding.webView)
            .add(RefreshStateViewCommand())
            .add(CropImageCommand(this))
            .add(ShouldShowUgcAnswerGuideCommand())
            .add(UgcAnswerGuideShowedCommand())
            .build()
        binding.webView.bindWebUI {
            bindLifecycle()
            bindStateView(binding.stateView)
            attachTitleBar(binding.titleBar)
            setAutoHide(autoHideLoading)
        }
        binding.webView.loadUrl(url)
    }

    override fun onBackPressed() {
        // Pages in the web view's history are popped one by one before the activity itself closes.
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

    override fun onDestroy() {
        super.onDestroy()
        // Runs after super.onDestroy, using the same lazily created binding.
        releaseWebView()
    }
}

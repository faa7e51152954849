/*
 * Shows a web page of frequently missed questions in a WebView and logs the page visit.
 * initWebView registers the native commands the page can call, binds the WebView to this screen's
 * lifecycle, state view and title bar, and then loads the page URL. onCreate sets up the layout
 * and WebView before it logs "enter", and fillParams adds a page_name default to logger params.
 */
package com.bramenia.android.leo.cm.business.frequent

import android.os.Bundle
import com.vallenix.android.leo.utils.ext.setActivityStatusBarMode
import com.bramenia.android.cm.webappcommand.CommandRegistry
import com.bramenia.android.cm.webappcommand.RefreshStateViewCommand
import com.bramenia.android.leo.cm.BaseActivity
import com.bramenia.android.leo.cm.basewebapp.bindWebUI
import com.bramenia.android.leo.cm.user.api.CMUserDelegate
import com.bramenia.android.leo.cm.utils.CheckMathWebUrls
import com.bramenia.android.vgo.easylogger.LoggerParams
import com.bramenia.android.vgo.easylogger.ParamsFiller
import com.bramenia.android.vgo.easylogger.logEvent
import app.ui.binding.FrequentQuestionListBinding

class FrequentQuestionListActivity : BaseActivity(), ParamsFiller {

    private val binding by lazy { FrequentQuestionListBinding.inflate(layoutInflater) }

    private fun initWebView() {
        // The commands are registered before the URL loads, so the page can call them from its
        // first script.
        CommandRegistry.newBuilder(binding.webView)
            .addCommand(RefreshStateViewCommand())
            .addCommand(GradeChooseDialogCommand())
            .addCommand(TagChooseDialogCommand())
            .build()

        binding.webView.bindWebUI {
            bindLifecycle()
            bindStateView(binding.stateView)
            attachTitleBar(binding.titleBar)
            setAutoHide(true)
        }
        // The page loads only after bindWebUI, so the state view and title bar are already
        // attached for the first load.
        binding.webView.loadUrl(CheckMathWebUrls.highFreqErrorbookUrl)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setActivityStatusBarMode(true)
        initWebView()
        logEvent("enter") {
            // setIfNull keeps a grade value already in the params and otherwise falls back to the
            // default user's grade.
            setIfNull("grade", CMUserDelegate.DEFAULT.grade)
        }
    }

    override fun fillParams(params: LoggerParams) {
        params.setIfNull("page_name", "topFrequencyQuestions")
    }
}

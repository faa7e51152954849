/*
 * A fragment whose whole view is a BaseWebApp built in code. On view creation it registers the two
 * answer-guide commands on that web app and loads the home page address. It also watches the
 * activity-scoped HomeViewModel, so a true pointVisible reloads the page. The web app is destroyed
 * together with the view.
 */
package com.bramenia.android.leo.cm.business.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.bramenia.android.cm.webappcommand.CommandRegistry
import com.bramenia.android.leo.cm.utils.CheckMathWebUrls
import com.bramenia.android.leo.cm.webapp.command.ShouldShowUgcAnswerGuideCommand
import com.bramenia.android.leo.cm.webapp.command.UgcAnswerGuideShowedCommand
import com.bramenia.android.vgo.webapp.ui.view.BaseWebApp

/**
 * The QA tab of the home screen: the community web page, with the same answer-guide commands that
 * the page has when opened in CMSimpleWebActivity. Tapping the QA tab again reloads it.
 */
class HomeQaTabFragment : Fragment() {

    /**
     * Scoped to the activity, so whoever sets pointVisible there reaches this fragment.
     */
    private val homeViewModel by activityViewModels<HomeViewModel>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        BaseWebApp(inflater.context)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val webApp = view as BaseWebApp
        // Commands are registered before the page loads so it can call them at once.
        CommandRegistry.newBuilder(webApp)
            .addCommand(ShouldShowUgcAnswerGuideCommand())
            .addCommand(UgcAnswerGuideShowedCommand())
            .build()
        webApp.loadUrl(CheckMathWebUrls.homepageUrl)
        // Observing with the view's lifecycle drops the observer along with the view. LiveData
        // replays its last value, so a view rebuilt while the value is true reloads once right
        // after loading.
        homeViewModel.pointVisible.observe(viewLifecycleOwner) {
            if (it == true) webApp.reload()
        }
    }

    override fun onDestroyView() {
        (view as? BaseWebApp)?.destroy()
        super.onDestroyView()
    }
}

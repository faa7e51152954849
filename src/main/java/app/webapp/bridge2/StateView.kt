package app.webapp.bridge2

import android.content.Context
import android.view.View

/**
 * createView builds the view; the show calls receive it, and setRetryAction sets what a tap on
 * an error state does.
 */
interface StateView {
    fun showLoading(stateView: View)

    fun showServerError(stateView: View)

    fun showNoNet(stateView: View)

    fun setRetryAction(stateView: View, retryAction: () -> Unit)

    fun createView(context: Context): View
}

package app.webapp.bridge2

import android.content.Context
import android.view.View

/**
 * createView builds the view; the show and hide calls receive it, and onShowError also takes
 * the retry action.
 */
interface StateView {
    fun onShowLoading(stateView: View)

    fun onShowError(stateView: View, retryAction: () -> Unit)

    fun onShowEmpty(stateView: View)

    fun onHide(stateView: View)

    fun createView(context: Context): View
}

package app.webapp.bridge2

import android.content.Context
import android.view.View

/**
 * createView builds the view; the show and hide calls receive a View, and showError also takes
 * onRetry.
 */
interface StateView {
    fun showLoading(view: View)

    fun showError(view: View, onRetry: () -> Unit)

    fun hideLoading(view: View)

    fun hideError(view: View)

    fun createView(context: Context): View
}

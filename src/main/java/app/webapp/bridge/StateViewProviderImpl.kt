/*
 * Supplies page state views to the web layer. The provider ignores appName and returns a new
 * factory on each call, and each factory call returns a new StateViewImpl. The loading, error,
 * no-network and retry methods of that view take no action, so only the blank view from createView
 * is shown.
 */
package app.webapp.bridge

import android.content.Context
import android.view.View
import app.webapp.bridge2.StateView
import app.webapp.bridge2.StateViewFactory
import app.webapp.bridge2.StateViewProvider

class StateViewProviderImpl : StateViewProvider {
    override fun createStateViewFactory(appName: String?): StateViewFactory {
        return StateViewFactoryImpl()
    }

    class StateViewFactoryImpl : StateViewFactory {
        override fun createStateView(): StateView {
            return StateViewImpl()
        }

        class StateViewImpl : StateView {
            override fun showLoading(stateView: View) {
            }

            override fun showServerError(stateView: View) {
            }

            override fun showNoNet(stateView: View) {
            }

            override fun setRetryAction(stateView: View, retryAction: () -> Unit) {
            }

            override fun createView(context: Context): View {
                return View(context)
            }

        }

    }


}

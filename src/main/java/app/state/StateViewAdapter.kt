/*
 * Forwards paging progress to a VgoStateView and picks the state to show for each callback.
 * Loading, an empty result and an error call applyVisibilityDefaults with visible = true before
 * showing their state. A non-empty result passes visible = false and shows the content.
 */
package app.state

import com.vallenix.android.leo.utils.ext.applyVisibilityDefaults
import com.vallenix.android.solar.recyclerview.PagingCallback
import com.bramenia.android.vgo.stateview.VgoStateView

class StateViewAdapter(val mStateView: VgoStateView) : PagingCallback {

    override fun onLoading() {
        mStateView.applyVisibilityDefaults(visible = true)
        mStateView.showLoading()
    }

    override fun onLoaded(empty: Boolean) {
        if (empty) {
            mStateView.applyVisibilityDefaults(visible = true)
            mStateView.showEmpty()
        } else {
            mStateView.applyVisibilityDefaults(visible = false)
            mStateView.showContent()
        }
    }

    override fun onError(throwable: Throwable) {
        mStateView.applyVisibilityDefaults(visible = true)
        mStateView.showError(throwable)
    }
}

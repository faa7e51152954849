/*
 * Holds app-wide defaults for state views: the layout resources for the empty, error and loading
 * states, a list of view IDs, and optional callbacks. Callers assign a block, and the matching
 * notify function then passes it a view and an optional payload.
 */
package com.bramenia.android.vgo.stateview

import android.view.View
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes

object VgoStateViewConfig {
    @LayoutRes
    var emptyLayoutRes = VgoStateViewLayouts.vgo_state_view_default_view_state

    @LayoutRes
    var errorLayoutRes = VgoStateViewLayouts.vgo_state_view_default_view_state

    @LayoutRes
    var loadingLayoutRes = VgoStateViewLayouts.vgo_state_view_default_view_state

    var stateIds: List<Int>? = null
        private set

    var emptyBlock: ((view: View, any: Any?) -> Unit)? = null
    var errorBlock: ((view: View, any: Any?) -> Unit)? = null
    var loadingBlock: ((view: View, any: Any?) -> Unit)? = null


    /**
     * Does nothing when no block is set.
     */
    fun notifyEmpty(v: View, any: Any? = null) {
        emptyBlock?.invoke(v, any)
    }

    fun notifyError(v: View, any: Any? = null) {
        errorBlock?.invoke(v, any)
    }

    fun notifyLoading(v: View, any: Any? = null) {
        loadingBlock?.invoke(v, any)
    }

    /**
     * Replaces any earlier list; calling with no IDs stores an empty list rather than null.
     */
    fun setStateIds(@IdRes vararg ids: Int) {
        this.stateIds = ids.toList()
    }
}

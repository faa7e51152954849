/*
 * Lazily supplies the host activity's ViewModelStore, so view models kept there outlive this
 * fragment.
 */
package com.vallenix.android.leo.imgsearch.sdk.check

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProducer(
    private val fragment: Fragment
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        // This throws when the fragment is not attached to an activity.
        val activity = fragment.requireActivity()
        return activity.viewModelStore
    }
}

/*
 * Attaches a new DialogDismissCallbacks for the given dialog tag to the application; an activity
 * that is not a FragmentActivity is skipped silently.
 */
package com.vallenix.android.leo.utils

import android.app.Activity
import androidx.fragment.app.FragmentActivity

object DialogRegistrar {
    fun register(activity: Activity, tag: String) {
        val fragmentActivity = activity as? FragmentActivity ?: return
        fragmentActivity.application?.registerActivityLifecycleCallbacks(
            DialogDismissCallbacks(
                fragmentActivity.application,
                activity::class.java,
                tag
            )
        )
    }
}

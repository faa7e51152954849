/*
 * Lifecycle callback that finds RecyclerViews in a resumed activity's content view when tracking
 * is enabled, then attaches one scroll logger to each. A per-activity list records which views
 * already have a listener, so they are skipped on later scans. The activity's entry is dropped
 * when it is destroyed.
 */
package com.bramenia.android.leo.auto.track.user

import android.app.Activity
import android.app.Application
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bramenia.android.leo.auto.track.LeoTrackManager
import tracking.ActivityLifecycleAdapter
import ui.view.forEachView
import java.util.WeakHashMap

class RecyclerViewMonitor private constructor() : ActivityLifecycleAdapter() {

    /**
     * Maps each activity to the RecyclerViews that already carry a scroll listener. An activity
     * that is absent has had none found yet.
     */
    private val attachedViews = WeakHashMap<Activity, ArrayList<View>>()

    override fun onActivityResumed(activity: Activity) {
        if (!LeoTrackManager.enabled) {
            return
        }
        val attachedViewList = attachedViews[activity]
        // Once an activity has any recorded view, later resumes skip the scan, so a RecyclerView
        // added afterwards gets no listener. If none was found, every resume scans again.
        if (attachedViewList?.isNotEmpty() == true) {
            return
        }
        activity.window.decorView.findViewById<View>(android.R.id.content).forEachView {
            if (it is RecyclerView) {
                // Keeps a view from getting a second logger within one scan.
                if (!containsView(activity, it)) {
                    addView(activity, it)
                    RecyclerViewScrollTracker.attachScrollListener(it)
                }
            }
        }
    }

    private fun containsView(activity: Activity, view: View): Boolean {
        return attachedViews[activity]?.contains(view) ?: false
    }

    private fun addView(activity: Activity, view: View) {
        var attachedViewList = attachedViews[activity]
        if (attachedViewList == null) {
            attachedViewList = ArrayList()
            attachedViews[activity] = attachedViewList
        }
        attachedViewList.add(view)
    }

    override fun onActivityDestroyed(activity: Activity) {
        attachedViews.remove(activity)
    }

    companion object {

        fun register(app: Application) {
            app.registerActivityLifecycleCallbacks(RecyclerViewMonitor())
        }

    }

}

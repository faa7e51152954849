/*
 * Tracks activities in insertion order in a synchronized list, so the last one added is treated as
 * top and the first as root. Entries stay until removeActivity or remove is called. The many short
 * methods are aliases over the same few list queries.
 */
package app.activity

import android.app.Activity

import java.util.Collections

object ActivityStack {
    private val activities: MutableList<Activity> =
        Collections.synchronizedList(mutableListOf<Activity>())

    fun addActivity(activity: Activity) {
        activities.add(activity)
    }

    fun isUniqueInstance(activity: Activity): Boolean {
        // Compares by canonical class name, so another instance of the same class makes this
        // false; the activity itself does not count, and an empty list gives true.
        return activities.none { it::class.java.canonicalName == activity::class.java.canonicalName && it != activity }
    }

    val topActivity: Activity?
        get() {
            return activities.lastOrNull()
        }

    fun findActivity(clazz: Class<out Activity>): Activity? {
        return activities.firstOrNull { it::class.java == clazz && !it.isFinishing }
    }

    fun isRootActivity(activity: Activity): Boolean {
        // With an empty list, any activity counts as root.
        return activities.isEmpty() || activities[0] == activity
    }

    fun removeActivity(activity: Activity) {
        activities.remove(activity)
    }

    val instance: ActivityStack
        get() = this

    fun push(activity: Activity) = addActivity(activity)

    fun remove(activity: Activity) = removeActivity(activity)

    fun contains(activity: Activity): Boolean = activities.contains(activity)

    fun isInStack(activity: Activity): Boolean = contains(activity)

    /** True while the activity is still held here and not finishing. */
    fun check(activity: Activity): Boolean = contains(activity) && !activity.isFinishing

    fun isTop(activity: Activity): Boolean = topActivity == activity

    fun isStartPage(activity: Activity): Boolean = isRootActivity(activity)

    fun currentActivity(): Activity? = topActivity

    fun getCurrentActivity(): Activity? = topActivity
}

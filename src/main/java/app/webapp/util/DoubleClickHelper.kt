/*
 * Builds click listeners that call the delegate when two clicks land under 300 ms apart. Each
 * listener keeps its own last-click time.
 */
package app.webapp.util

import android.view.View

object DoubleClickHelper {
    interface DoubleClickDelegate{
        fun onDoubleClick()
    }

    @JvmStatic
    fun createDoubleClickListener(doubleClickDelegate: DoubleClickDelegate): View.OnClickListener {
        return object : View.OnClickListener {
            var lastClickTime: Long = 0
            override fun onClick(v: View) {
                if (System.currentTimeMillis() - lastClickTime < 300)
                    doubleClickDelegate.onDoubleClick()
                // This is updated on every click, so three quick clicks fire the delegate twice.
                lastClickTime = System.currentTimeMillis()
            }
        }
    }
}

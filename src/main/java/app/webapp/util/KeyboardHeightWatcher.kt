/*
 * Shrinks an activity's content view to the visible window height while the soft keyboard is up,
 * and restores MATCH_PARENT when it goes down. attach builds a watcher that registers itself as a
 * global layout listener on the first child of android.R.id.content. That listener holds the
 * watcher, so callers keep no reference. Each layout pass recomputes the visible height and acts
 * only when it changed, optionally notifying a callback.
 */
package app.webapp.util

import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.widget.FrameLayout
import com.vallenix.android.solarlegacy.common.util.ScreenUtils

class KeyboardHeightWatcher private constructor(
    private val contentView: View,
    private val immersed: Boolean,
    private val callback: KeyboardCallback?
) {

    public interface KeyboardCallback {
        public fun onKeyboardShown(height: Int)

        public fun onKeyboardHidden(height: Int)
    }

    companion object {
        @JvmOverloads
        fun attach(activity: Activity, immersed: Boolean = false) {
            attachWithCallback(activity, immersed)
        }

        @JvmOverloads
        fun attachWithCallback(activity: Activity, immersed: Boolean = false, callback: KeyboardCallback? = null) {
            KeyboardHeightWatcher(activity, immersed, callback)
        }
    }

    private var lastVisibleHeight = 0

    /**
     * This is cast in init, so a content child whose params are not FrameLayout.LayoutParams makes
     * construction throw ClassCastException.
     */
    private val contentParams: FrameLayout.LayoutParams

    private constructor(activity: Activity, immersed: Boolean, callback: KeyboardCallback?) : this(
        contentView = activity.findViewById<FrameLayout>(android.R.id.content)!!.getChildAt(0),
        immersed = immersed,
        callback = callback
    )

    init {
        contentView.viewTreeObserver.addOnGlobalLayoutListener(::onGlobalLayout)
        contentParams = contentView.layoutParams as FrameLayout.LayoutParams
    }

    private fun computeVisibleHeight(): Int {
        val r = Rect()
        contentView.getWindowVisibleDisplayFrame(r)

        var visibleHeight = r.bottom - r.top
        if (immersed) {
            visibleHeight += ScreenUtils.getStatusBarHeight(contentView.context)
        }
        return visibleHeight
    }

    private fun updateLayout() {
        val visibleHeight = computeVisibleHeight()
        if (visibleHeight != lastVisibleHeight) {
            val rootInvisibleHeight = contentView.rootView.height - visibleHeight
            // The keyboard counts as shown when more than a quarter of the root is hidden. For
            // example, a root of 2000 px with 1200 visible hides 800, which is more than 500, so
            // the content is set to 1200.
            if (rootInvisibleHeight > contentView.rootView.height / 4) {
                // keyboard probably just became visible
                contentParams.height = visibleHeight
                callback?.onKeyboardShown(visibleHeight)
            } else {
                // keyboard probably just became invisible
                contentParams.height = FrameLayout.LayoutParams.MATCH_PARENT
                callback?.onKeyboardHidden(visibleHeight)
            }
            contentView.requestLayout()
            lastVisibleHeight = visibleHeight
        }
    }

    private fun onGlobalLayout() {
        updateLayout()
    }
}

/*
 * Contract for supplying the view currently in use, or null when there is none.
 */
package app.ui.checkable

import android.view.View

interface CurrentViewProvider {
    fun findCurrentView(): View?
}

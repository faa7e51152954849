/*
 * Contract for showing a toast from a context and an Int message.
 */
package app.webapp.bridge2

import android.content.Context

interface ToastDelegate {
    fun showToast(context: Context, msg: Int)
}

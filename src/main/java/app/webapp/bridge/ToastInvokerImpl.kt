/*
 * Shows web-layer toasts through ToastUtils, passing msg on and leaving context unused.
 */
package app.webapp.bridge

import android.content.Context
import app.webapp.bridge2.ToastDelegate
import util.ToastUtils

class ToastInvokerImpl : ToastDelegate {
    override fun showToast(context: Context, msg: Int) {
        ToastUtils.showToast(msg)
    }

}

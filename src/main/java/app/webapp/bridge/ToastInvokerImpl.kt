package app.webapp.bridge

import android.content.Context
<<<<<<< HEAD
import app.webapp.bridge2.ToastDelegate
import util.ui.ToastUtils
=======
import app.webapp.api.ToastDelegate
import util.ToastUtils
>>>>>>> main

class ToastInvokerImpl : ToastDelegate {
    override fun showToast(context: Context, msg: Int) {
        ToastUtils.showToast(msg)
    }

}

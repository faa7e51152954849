/*
 * Pools MathJS web-view controllers by a caller key. Four controllers built on the SDK application
 * sit idle from the start. acquire hands out the oldest idle one, or builds a new one on the given
 * context when reuse is off or none is idle, and records it under the key. release forgets the
 * key, detaches the web view, then either resets the controller back into the idle list or
 * destroys it. releaseAll detaches and destroys every tracked controller and empties both
 * collections.
 */
package com.vallenix.android.leo.imgsearch.sdk.check

import android.content.Context
import android.view.ViewGroup
import com.vallenix.android.leo.imgsearch.sdk.ImgSearchSdk
import com.vallenix.android.leo.utils.IModel
import java.util.concurrent.CopyOnWriteArrayList

class MathJSWebViewPool : IModel {

    private val keyedControllers = hashMapOf<String, MathJSWebViewController>()

    private val idleControllers = CopyOnWriteArrayList<MathJSWebViewController>().apply {
        repeat(4) {
            add(MathJSWebViewController(ImgSearchSdk.getInstance().application))
        }
    }

    var reuseEnabled = true

    var poolSize = 4

    fun releaseAll() {
        keyedControllers.forEach { (_, controller) ->
            detachFromParent(controller)
            controller.destroy()
        }
        idleControllers.forEach {
            detachFromParent(it)
            it.destroy()
        }
        idleControllers.clear()
        keyedControllers.clear()
    }

    fun acquire(key: String, context: Context): MathJSWebViewController {
        val controller = if (!reuseEnabled || idleControllers.isEmpty()) {
            MathJSWebViewController(context)
        } else {
            idleControllers.removeAt(0)
        }
        keyedControllers[key] = controller
        return controller
    }

    fun release(key: String) {
        val controller = keyedControllers.remove(key)
        // Only a controller whose web view had a parent is recycled or destroyed; one never
        // attached is just dropped from the map.
        if (detachFromParent(controller)) {
            if (!reuseEnabled) {
                controller!!.destroy()
            } else {
                controller!!.resetMath()
                idleControllers.add(controller)
            }
        }
    }

    /**
     * 将 web view 从其父布局中移除，移除成功时返回 true
     */
    private fun detachFromParent(controller: MathJSWebViewController?): Boolean {
        val webView = controller?.webView ?: return false
        (webView.parent as? ViewGroup)?.let {
            it.removeView(webView)
            return true
        }
        return false
    }

}

/*
 * Gives JsBridgeCallback a no-op handle, so subclasses override only what they need and may call
 * super.
 */
package app.webapp.bridge

import com.bramenia.android.common.webview.base.JsBridgeBean
import com.bramenia.android.common.webview.base.JsBridgeCallback

/**
 * 空实现的回调基类
 */
open class BeanCallback<Bean : JsBridgeBean> : JsBridgeCallback<Bean> {
    override fun handle(bean: Bean?) {
    }
}

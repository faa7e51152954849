/*
 * Receives the bean produced by a bridge call, which may be null.
 */
package com.bramenia.android.common.webview.base

interface JsBridgeCallback<in Bean : JsBridgeBean> {

    /**
     * @param bean 返回结果，可能为 null
     */
    fun handle(bean: Bean?)
}

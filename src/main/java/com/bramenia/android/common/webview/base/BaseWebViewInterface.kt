/*
 * Turns Base64-encoded JSON sent from JS into typed beans and dispatches them. Handlers registered
 * per bean class via set are kept in bridgeMap. callAccordingToBean finds one, parses the payload,
 * and posts the bean's callback and the handler to the main looper. parseWith parses the same way
 * but runs its action at once on the calling thread.
 */
package com.bramenia.android.common.webview.base

import android.os.Handler
import android.os.Looper
import android.util.Base64

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonSyntaxException

/**
 * 通用 WebView 中提供给 JS 所调用之方法。
 * */
abstract class BaseWebViewInterface(internal val webView: JsWebView) {
  val gson: Gson by lazy { Gson() }
  internal val uiThreadHandler: Handler = Handler(Looper.getMainLooper())
  internal val bridgeMap: MutableMap<Class<out JsBridgeBean>, JsBridgeCallback<*>> = mutableMapOf()

  /**
   * 取中参数
   * 分发
   * */
  internal inline fun <reified Bean : JsBridgeBean> callAccordingToBean(base64: String) {
    // Without a registered handler for this bean class, nothing is decoded or dispatched.
    val service = bridgeMap[Bean::class.java] ?: return

    val byteResult = Base64.decode(base64, Base64.DEFAULT)
    val templateParameters = String(byteResult)
    val parameters = gson.fromJson(templateParameters, JsonObject::class.java)

    var bean: Bean? = null
    val arguments = parameters.get("arguments")?.asJsonArray

    try {
      // Missing or empty arguments yield a bean built from an empty object, with fields at Gson
      // defaults. Otherwise only the first argument is used, and malformed bean JSON leaves bean
      // null.
      bean = if (arguments == null || arguments.size() < 1) {
        gson.fromJson(JsonObject(), Bean::class.java)
      } else {
        gson.fromJson(arguments[0], Bean::class.java)
      } as Bean?
    } catch (e: JsonSyntaxException) {
    }

    if (bean != null) {
      val callback = parameters.get("callback")
      // An absent callback becomes an empty string.
      val callbackStr: String = callback?.asString ?: ""
      bean.callbackStr = callbackStr
    }

    // On the main thread: answer the JS callback, then hand the bean to the registered handler
    uiThreadHandler.post {
      // If parsing failed, bean is null: no callback is sent and the handler receives null.
      bean?.callback(webView)
      (service as? JsBridgeCallback<Bean>)?.handle(bean)
    }
  }

  internal inline fun <reified Bean : JsBridgeBean> parseWith(base64: String, crossinline action: (Bean?) -> Unit) {
    val byteResult = Base64.decode(base64, Base64.DEFAULT)
    val templateParameters = String(byteResult)
    val parameters = gson.fromJson(templateParameters, JsonObject::class.java)

    var bean: Bean? = null
    val arguments = parameters.get("arguments")?.asJsonArray

    try {
      bean = if (arguments == null || arguments.size() < 1) {
        gson.fromJson(JsonObject(), Bean::class.java)
      } else {
        gson.fromJson(arguments[0], Bean::class.java)
      } as Bean?
    } catch (e: JsonSyntaxException) {
    }

    if (bean != null) {
      val callback = parameters.get("callback")
      val callbackStr: String = callback?.asString ?: ""
      bean.callbackStr = callbackStr
    }

    // Runs synchronously, before parseWith returns.
    action(bean)
  }

  operator fun get(key: Class<JsBridgeBean>): JsBridgeCallback<*>? = bridgeMap[key]

  operator fun set(key: Class<out JsBridgeBean>, value: JsBridgeCallback<*>) { bridgeMap[key] = value }
}

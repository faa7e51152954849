/*
 * Defines the data classes that page arguments are decoded into. The class of a bean selects its
 * handler, and some classes also carry the values that handler reads. Every constructor parameter
 * has a default, so on the JVM each class also has a no-argument constructor. Nullable fields are
 * left null when the page omits them.
 */
package com.bramenia.android.common.webview.bean

import com.bramenia.android.common.webview.base.JsBridgeBean

// The CommonWebView beans that the tree lacked, with the fields that BridgeRegistry's handlers
// read; beans without fields are answered by the generic handler.

class CanQuickLoginBean : JsBridgeBean()

class CloseWebViewBean : JsBridgeBean()

class DoShareBean : JsBridgeBean()

class GetImmerseStatusBarHeightBean : JsBridgeBean()

class GetNetworkInfoBean : JsBridgeBean()

class GetShareListBean : JsBridgeBean()

class GetUserInfoBean : JsBridgeBean()

class GetWebViewInfoBean : JsBridgeBean()

class JsLoadCompleteBean : JsBridgeBean()

class LocalPathToBase64Bean : JsBridgeBean()

/**
 * loginFrom is null unless the page supplies it.
 */
class LoginBean(val loginFrom: String? = null) : JsBridgeBean()

class LoginRequestBean : JsBridgeBean()

/**
 * schemas defaults to an empty array, so a handler can iterate it without a null check. close
 * defaults to false.
 */
class OpenSchemaBean(
    val schemas: Array<String> = arrayOf(),
    val close: Boolean = false
) : JsBridgeBean()

/**
 * title is the only nullable field. Both flags default to false.
 */
class OpenWebViewBean(
    val url: String = "",
    val title: String? = null,
    val hideNavigation: Boolean = false,
    val immerseStatusBar: Boolean = false
) : JsBridgeBean()

class PayBean : JsBridgeBean()

class PreviewImageBean : JsBridgeBean()

class ReadClipboardTextBean : JsBridgeBean()

class SaveImageToAlbumBean : JsBridgeBean()

/**
 * Shares its field set with SetRightButtonBean but stays a distinct class, so the left and right
 * buttons have their own handlers.
 */
class SetLeftButtonBean(
    val hidden: Boolean = false,
    val text: String? = null,
    val image: String? = null
) : JsBridgeBean()

class SetRightButtonBean(
    val hidden: Boolean = false,
    val text: String? = null,
    val image: String? = null
) : JsBridgeBean()

class SetOnVisibilityChangeBean : JsBridgeBean()

class SetStatusBarTextColorBean : JsBridgeBean()

class SetTitleBean(val title: String? = null) : JsBridgeBean()

class ShareAsImageBean : JsBridgeBean()

class ShowShareWindowBean : JsBridgeBean()

class ToastBean(val message: String? = null) : JsBridgeBean()

class UploadImageBean : JsBridgeBean()

/*
 * Gives page script one method per bridge action. Each method takes the page's encoded argument
 * string and calls callAccordingToBean with that action's bean class as the type argument, and
 * that class decides what the string is decoded into. The methods keep no state; all they share is
 * the JsWebView handed to the base class. WebView calls these methods on its own background
 * thread, not the UI thread, so any handler that touches views has to post that work.
 */
package com.bramenia.android.common.webview

import android.webkit.JavascriptInterface
import com.bramenia.android.common.webview.base.BaseWebViewInterface
import com.bramenia.android.common.webview.base.JsWebView
import com.bramenia.android.common.webview.bean.Base64ToLocalPathBean
import com.bramenia.android.common.webview.bean.CameraBean
import com.bramenia.android.common.webview.bean.CanQuickLoginBean
import com.bramenia.android.common.webview.bean.CaptureBean
import com.bramenia.android.common.webview.bean.ChooseImageBean
import com.bramenia.android.common.webview.bean.CloseWebViewBean
import com.bramenia.android.common.webview.bean.CopyToClipboardBean
import com.bramenia.android.common.webview.bean.DoShareBean
import com.bramenia.android.common.webview.bean.DoShareAsImageBean
import com.bramenia.android.common.webview.bean.GetImmerseStatusBarHeightBean
import com.bramenia.android.common.webview.bean.GetNetworkInfoBean
import com.bramenia.android.common.webview.bean.GetShareListBean
import com.bramenia.android.common.webview.bean.GetUserInfoBean
import com.bramenia.android.common.webview.bean.GetWebViewInfoBean
import com.bramenia.android.common.webview.bean.JsLoadCompleteBean
import com.bramenia.android.common.webview.bean.LocalPathToBase64Bean
import com.bramenia.android.common.webview.bean.LoginBean
import com.bramenia.android.common.webview.bean.LoginRequestBean
import com.bramenia.android.common.webview.bean.OpenSchemaBean
import com.bramenia.android.common.webview.bean.OpenWebViewBean
import com.bramenia.android.common.webview.bean.PayBean
import com.bramenia.android.common.webview.bean.PreviewImageBean
import com.bramenia.android.common.webview.bean.ReadClipboardTextBean
import com.bramenia.android.common.webview.bean.SaveImageToAlbumBean
import com.bramenia.android.common.webview.bean.SetLeftButtonBean
import com.bramenia.android.common.webview.bean.SetOnVisibilityChangeBean
import com.bramenia.android.common.webview.bean.SetRightButtonBean
import com.bramenia.android.common.webview.bean.SetStatusBarTextColorBean
import com.bramenia.android.common.webview.bean.SetTitleBean
import com.bramenia.android.common.webview.bean.ShareAsImageBean
import com.bramenia.android.common.webview.bean.ShowShareWindowBean
import com.bramenia.android.common.webview.bean.ToastBean
import com.bramenia.android.common.webview.bean.UploadImageBean

/**
 * The "CommonWebView" object that pages call: each method takes the base64 call
 * ({arguments:[bean], callback}) and hands the bean to the handler registered for its class
 * (BridgeRegistry); a bean with no handler is not answered.
 */
class CommonWebViewInterface(webView: JsWebView) : BaseWebViewInterface(webView) {

    @JavascriptInterface
    fun Base64ToLocalPath(base64: String) = callAccordingToBean<Base64ToLocalPathBean>(base64)

    @JavascriptInterface
    fun Camera(base64: String) = callAccordingToBean<CameraBean>(base64)

    @JavascriptInterface
    fun CanQuickLogin(base64: String) = callAccordingToBean<CanQuickLoginBean>(base64)

    @JavascriptInterface
    fun Capture(base64: String) = callAccordingToBean<CaptureBean>(base64)

    @JavascriptInterface
    fun ChooseImage(base64: String) = callAccordingToBean<ChooseImageBean>(base64)

    @JavascriptInterface
    fun CopyToClipboard(base64: String) = callAccordingToBean<CopyToClipboardBean>(base64)

    /**
     * DoShareAsImage and ShareAsImage decode into different bean classes, so each goes to
     * whichever handler is registered for its own class, even though the names are close.
     */
    @JavascriptInterface
    fun DoShareAsImage(base64: String) = callAccordingToBean<DoShareAsImageBean>(base64)

    /**
     * DoShareBean and ShowShareWindowBean are separate classes, so a page that calls one of them
     * never reaches the other's handler.
     */
    @JavascriptInterface
    fun DoShare(base64: String) = callAccordingToBean<DoShareBean>(base64)

    @JavascriptInterface
    fun GetNetworkInfo(base64: String) = callAccordingToBean<GetNetworkInfoBean>(base64)

    @JavascriptInterface
    fun GetShareList(base64: String) = callAccordingToBean<GetShareListBean>(base64)

    @JavascriptInterface
    fun JsLoadComplete(base64: String) = callAccordingToBean<JsLoadCompleteBean>(base64)

    @JavascriptInterface
    fun LocalPathToBase64(base64: String) = callAccordingToBean<LocalPathToBase64Bean>(base64)

    /**
     * LoginRequest and Login are separate actions. Only LoginBean carries a field, loginFrom.
     */
    @JavascriptInterface
    fun LoginRequest(base64: String) = callAccordingToBean<LoginRequestBean>(base64)

    @JavascriptInterface
    fun Pay(base64: String) = callAccordingToBean<PayBean>(base64)

    @JavascriptInterface
    fun PreviewImage(base64: String) = callAccordingToBean<PreviewImageBean>(base64)

    @JavascriptInterface
    fun ReadClipboardText(base64: String) = callAccordingToBean<ReadClipboardTextBean>(base64)

    @JavascriptInterface
    fun SaveImageToAlbum(base64: String) = callAccordingToBean<SaveImageToAlbumBean>(base64)

    @JavascriptInterface
    fun SetStatusBarTextColor(base64: String) = callAccordingToBean<SetStatusBarTextColorBean>(base64)

    @JavascriptInterface
    fun ShareAsImage(base64: String) = callAccordingToBean<ShareAsImageBean>(base64)

    @JavascriptInterface
    fun ShowShareWindow(base64: String) = callAccordingToBean<ShowShareWindowBean>(base64)

    @JavascriptInterface
    fun UploadImage(base64: String) = callAccordingToBean<UploadImageBean>(base64)

    @JavascriptInterface
    fun GetImmerseStatusBarHeight(base64: String) = callAccordingToBean<GetImmerseStatusBarHeightBean>(base64)

    /**
     * ToastBean carries the text to show in message, which may be null.
     */
    @JavascriptInterface
    fun Toast(base64: String) = callAccordingToBean<ToastBean>(base64)

    /**
     * CloseWebViewBean has no fields, so only the shared bean data reaches its handler.
     */
    @JavascriptInterface
    fun CloseWebView(base64: String) = callAccordingToBean<CloseWebViewBean>(base64)

    /**
     * The decoded OpenWebViewBean carries url, title, hideNavigation and immerseStatusBar for the
     * page to open.
     */
    @JavascriptInterface
    fun OpenWebView(base64: String) = callAccordingToBean<OpenWebViewBean>(base64)

    /**
     * OpenSchemaBean carries an array of schemas and a close flag. When close is not sent it stays
     * false.
     */
    @JavascriptInterface
    fun OpenSchema(base64: String) = callAccordingToBean<OpenSchemaBean>(base64)

    /**
     * Uses the same three fields as SetLeftButton (hidden, text, image), but in its own class, so
     * each side is handled separately.
     */
    @JavascriptInterface
    fun SetRightButton(base64: String) = callAccordingToBean<SetRightButtonBean>(base64)

    @JavascriptInterface
    fun SetLeftButton(base64: String) = callAccordingToBean<SetLeftButtonBean>(base64)

    /**
     * SetTitleBean carries one nullable title.
     */
    @JavascriptInterface
    fun SetTitle(base64: String) = callAccordingToBean<SetTitleBean>(base64)

    /**
     * Decodes into LoginBean, whose loginFrom is null unless the page sends it.
     */
    @JavascriptInterface
    fun Login(base64: String) = callAccordingToBean<LoginBean>(base64)

    /**
     * SetOnVisibilityChangeBean has no fields; what its handler does with the call is decided on
     * the handler side.
     */
    @JavascriptInterface
    fun SetOnVisibilityChange(base64: String) = callAccordingToBean<SetOnVisibilityChangeBean>(base64)

    @JavascriptInterface
    fun GetWebViewInfo(base64: String) = callAccordingToBean<GetWebViewInfoBean>(base64)

    @JavascriptInterface
    fun GetUserInfo(base64: String) = callAccordingToBean<GetUserInfoBean>(base64)
}

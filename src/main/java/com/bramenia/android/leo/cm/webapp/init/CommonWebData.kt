/*
 * Plain value holders with no behavior; as data classes they get equals, hashCode and toString
 * over every field.
 */
package com.bramenia.android.leo.cm.webapp.init

// Answers of the CommonWebView GetWebViewInfo and GetUserInfo calls (BridgeRegistry), sent to the
// page as JSON.

data class WebViewInfoData(val version: String)

data class UserInfoForCommonWeb(
    val uid: Int,
    val nick: String,
    val username: String,
    val avatar: String,
    val stage: Int,
    val token: String,
    val channel: String,
    val role: String
)

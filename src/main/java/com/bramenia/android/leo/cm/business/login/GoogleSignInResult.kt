package com.bramenia.android.leo.cm.business.login

/**
 * Google 登录结果。
 */
internal class GoogleSignInResult(
    /** Google id token */
    val token: String?,
    /** 错误信息 */
    val error: String?,
)

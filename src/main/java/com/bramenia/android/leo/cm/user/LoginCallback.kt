package com.bramenia.android.leo.cm.user

import android.content.Context

/**
 * 【描述】登录回调
 *
 */
interface LoginCallback {
    /**
     * 登录成功回调
     */
    fun onLoginSuccess(context: Context?) {}

    /**
     * 已经登录回调
     */
    fun onAlreadyLoggedIn(context: Context?)
}

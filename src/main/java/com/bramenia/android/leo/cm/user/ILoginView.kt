package com.bramenia.android.leo.cm.user

import android.content.Context
import android.os.Bundle
import service.ModuleApi

/**
 * 【描述】登录页面接口类
 *
 */
interface ILoginView : ModuleApi {

    /**
     * 显示登录页面
     */
    fun show(callback: LoginCallback?, context: Context, args: Bundle)

}

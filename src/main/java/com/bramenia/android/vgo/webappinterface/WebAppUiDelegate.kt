package com.bramenia.android.vgo.webappinterface

import com.bramenia.android.common.webview.base.JsBridgeBean

/**
 * 该接口提供对 app 容器 UI 的相关操作
 */
interface WebAppUiDelegate {
    /**
     * 显示状态页
     */
    fun showState(state: WebAppStateViewState, message: String?)

    /**
     * 隐藏状态页
     */
    fun hideStateView()

    /**
     * 状态页是否展示中
     */
    fun isStateShown(): Boolean

    /**
     * 是否设置了左导航栏
     */
    fun setLeftButton(
        hidden: Boolean,
        text: String?,
        image: String?,
        trigger: String? = "",
        setButtonBean: JsBridgeBean? = null
    ): Boolean

    /**
     * 是否设置了右导航栏
     */
    fun setRightButton(
        hidden: Boolean,
        text: String?,
        image: String?,
        trigger: String? = "",
        setButtonBean: JsBridgeBean? = null
    ): Boolean

    /**
     * 设置标题
     */
    fun setTitle(title: String?)
}

package com.vallenix.android.leo.imgsearch.sdk.query.viewmodel

import com.vallenix.android.leo.imgsearch.sdk.data.OralEvaluateResultVO

/**
 * 导航事件
 */
sealed class NavigationEvent {

    /**
     * Navigate to the result page.
     *
     * @param result The evaluate result.
     * @param text The text.
     * @param isGuide Whether it is the guide.
     */
    data class NavigateToResult(
        val result: OralEvaluateResultVO,
        val text: String,
        val isGuide: Boolean
    ) : NavigationEvent()

    /**
     * Navigate to the calculate page.
     *
     * @param latex The latex.
     */
    data class NavigateToCalculate(
        val latex: String,
    ) : NavigationEvent()

    /**
     * Navigate back.
     */
    object NavigateBack : NavigationEvent()

    /**
     * Navigate to 搜索首页
     */
    object NavigateHome : NavigationEvent()

    /**
     * Navigate to 重新拍摄页
     */
    object NavigateRetry : NavigationEvent()
}

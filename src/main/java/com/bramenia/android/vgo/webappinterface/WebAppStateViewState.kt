/*
 * Kinds of full-screen state page, each tied to a fixed integer code, with a lookup that maps a
 * code back to its constant.
 */
package com.bramenia.android.vgo.webappinterface

/**
 * 全屏自定义次要页面状态
 */
enum class WebAppStateViewState(val state: Int) {
    NoNetFailed(1),
    ServerFailed(2),
    Loading(3),
    Hide(4);

    companion object {
        /**
         * Scans the constants in declaration order and returns the first with a matching code, so
         * getOrNull(3) gives Loading, and unknown codes such as 0 or 5 give null.
         */
        @JvmStatic
        fun getOrNull(state: Int): WebAppStateViewState? {
            val values = WebAppStateViewState.values()
            val size = values.size
            var i = 0
            while (i < size) {
                val element = values[i]
                if (element.state == state) {
                    return element
                }
                i++
            }
            return null
        }
    }
}

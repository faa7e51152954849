/*
 * Callbacks reporting an app container's load progress and integer state changes.
 */
package com.bramenia.android.vgo.webappinterface

/**
 * App容器加载状态
 */

interface WebAppLoadListener {
    fun onLoadStart()
    fun onLoadSuccess()
    fun onLoadFinished()
    fun onStateChanged(state: Int)
}

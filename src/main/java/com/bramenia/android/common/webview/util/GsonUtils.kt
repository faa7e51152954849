/*
 * Holds one shared Gson instance, created on first use.
 */
package com.bramenia.android.common.webview.util

import com.google.gson.Gson

val gson: Gson by lazy { Gson() }

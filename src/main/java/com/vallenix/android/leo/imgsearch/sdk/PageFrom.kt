/*
 * Names the page a screen was opened from, held as the string in from.
 */
package com.vallenix.android.leo.imgsearch.sdk

enum class PageFrom(var from: String) {
    HISTORYPAGE("historyPage"),
    QUERYPAGE("queryPage"),
    ORAL_DETAIL_GUIDE("oral_detail_guide")
}

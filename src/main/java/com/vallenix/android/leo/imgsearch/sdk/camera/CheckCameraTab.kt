/*
 * Two camera tabs, each carrying the route name used to select it.
 */
package com.vallenix.android.leo.imgsearch.sdk.camera

enum class CheckCameraTab(val routerName: String) {
    SEARCH("search"),
    CHECK("check")
}

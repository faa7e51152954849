/*
 * Flattens exactly eight points into a sixteen-value list of x then y for RedressInfo. A null list
 * or any other size gives null.
 */
package com.vallenix.android.leo.imgsearch.sdk.logic

fun MutableList<RedressPoint>?.toRedressInfo(): RedressInfo? {
    if (this == null || size != 8) {
        return null
    }
    val list = mutableListOf<Int>()
    for (point in this) {
        list.add(point.x)
        list.add(point.y)
    }
    return RedressInfo(list)
}

/*
 * Exposes a mutable Point; the builder stores the row in x and the column in y.
 */
package com.vallenix.android.leo.commonview.view.verticalformula

import android.graphics.Point

/**
 * 格子布局在格子中的位置
 * 字符在格子中的位置
 * */
interface Indexed {
    val index: Point
}

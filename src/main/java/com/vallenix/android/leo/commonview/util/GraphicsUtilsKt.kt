/*
 * Small graphics helpers: a reflection lookup of a view's id name, bitmap loading from the
 * application's resources, and RectF size and position accessors.
 */
package com.vallenix.android.leo.commonview.util

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Rect
import android.graphics.RectF
import android.view.View
import app.global.AppHolder
import app.attr.IdResources

val View?.viewIdName: String
    get() =
        if (this == null) {
            ""
        } else {
            // Scans the fields of IdResources for one whose static value equals the view id. A
            // null view, no match, or any thrown error yields an empty string.
            try {
                // 通过 view 的 id 反射查找对应的 id 资源名称
                val idName = FieldUtils.getAllFields(IdResources::class.java)?.
                    firstOrNull{ it.get(null) == id }?.name
                idName ?: ""
            } catch (e: Throwable) {
                ""
            }
        }

fun loadBitmap(resId: Int): Bitmap {
    return BitmapFactory.decodeResource(AppHolder.getApplication()!!.resources, resId)
}

fun RectF.getRectHeight(): Float {
    return bottom - top
}

fun RectF.getRectWidth(): Float {
    return right - left
}

fun RectF.getRectLeft(): Float {
    return left
}

fun RectF.getRectTop(): Float {
    return top
}

fun Rect.toRectF(): RectF {
    return RectF(this)
}

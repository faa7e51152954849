/*
 * Maps an Indexed Point to x and y accessors whose setters mutate it and return the receiver;
 * textHeight is bottom minus ascent.
 */
package com.vallenix.android.leo.commonview.view.verticalformula

import android.graphics.Paint

/**
 * 将自定义的index字段映射到x和y属性,隐藏index对象,方便使用和赋值
 * */

val Indexed.indexX: Int
    get() = index.x

fun Indexed.setIndexX(row: Int): Indexed = apply {
    index.x = row
}


val Indexed.indexY: Int
    get() = index.y

fun Indexed.setIndexY(y: Int): Indexed = apply {
    index.y = y
}

val Paint.FontMetricsInt.textHeight: Float
    get() = bottom.toFloat() - ascent.toFloat()

/*
 * Sets all eight corner offsets of a CornerTriangleDrawable to one radius.
 */
package com.bramenia.android.leo.cm.business.home.provider

fun CornerTriangleDrawable.setCornerRadius(radius: Float) {
    radii = floatArrayOf(
        radius, radius, radius, radius,
        radius, radius, radius, radius,
    )
}

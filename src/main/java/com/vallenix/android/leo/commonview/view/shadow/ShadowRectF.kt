/*
 * Mutable per-side spacing in pixels that LeoShadowLayout computes from blur and offsets, then
 * uses for padding and the card inset.
 */
package com.vallenix.android.leo.commonview.view.shadow

data class ShadowRectF(
    var topShadow: Float = 0f,
    var bottomShadow: Float = 0f,
    var leftShadow: Float = 0f,
    var rightShadow: Float = 0f
) {
    override fun toString(): String {
        return "LeoShadowRectF(topShadow=" + topShadow + ", bottomShadow=" + bottomShadow +
            ", leftShadow=" + leftShadow + ", rightShadow=" + rightShadow + ")"
    }
}

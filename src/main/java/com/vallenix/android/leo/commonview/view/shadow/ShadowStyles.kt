/*
 * Preset looks for CmShadowLayout: each sets fill and shadow colors, then corner radius, shadow
 * offset and border width in dp, and each step restyles the child.
 */
package com.vallenix.android.leo.commonview.view.shadow

import com.vallenix.android.leo.utils.ext.dpToPxFloat

fun CmShadowLayout.applyWhiteShadow() {
    updateColor("#FFFFFF", "#E4EBF2")
    updateShape(10f.dpToPxFloat(), 4f.dpToPxFloat(), 2f.dpToPxFloat())
}

fun CmShadowLayout.applyYellowShadow() {
    updateColor("#FFC021", "#E9A701")
    updateShape(10f.dpToPxFloat(), 5f.dpToPxFloat(), 2f.dpToPxFloat())
}

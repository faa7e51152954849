/*
 * Wraps a guide view: at construction it gives the label a solid-colour background with 8dp
 * rounded corners. showGuide makes the arrow visible and starts an endless bobbing animation, and
 * hideGuide hides the arrow and clears that animation.
 */
package com.vallenix.android.leo.imgsearch.sdk.activity

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.animation.TranslateAnimation
import com.vallenix.android.leo.imgsearch.sdk.R
import com.vallenix.android.leo.utils.ext.applyVisibility
import com.vallenix.android.leo.utils.ext.dpToPxFloat

class GuideViewHolder(val itemView: View) {

    val guide = itemView.findViewById<View>(R.id.guide_arrow)
    private val tvGuide: View = itemView.findViewById<View>(R.id.tv_guide)

    init {
        val drawable = GradientDrawable()
        drawable.setColor(Color.parseColor("#FF6539"))
        drawable.cornerRadius = dpToPxFloat(8f)
        tvGuide.background = drawable
    }

    fun showGuide() {
        guide.applyVisibility(true)
        // The arrow moves vertically from -5dp to +5dp and reverses on each 500 ms repeat, so one
        // full up-and-down swing takes one second.
        val translateAnimation = TranslateAnimation(
            0f,
            0f,
            dpToPxFloat(-5f),
            dpToPxFloat(5f)
        )
        translateAnimation.duration = 500
        translateAnimation.repeatCount = TranslateAnimation.INFINITE
        translateAnimation.repeatMode = TranslateAnimation.REVERSE
        guide.startAnimation(translateAnimation)
    }

    fun hideGuide() {
        guide.applyVisibility(false)
        guide.clearAnimation()
    }

}

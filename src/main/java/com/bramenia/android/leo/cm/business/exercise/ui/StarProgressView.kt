/*
 * Draws a progress bar with three stars over it. updateProgress fills the bar up to the clamped
 * count and lights each star once the ratio reaches its threshold, while onLayout pins the stars
 * at fixed fractions of the width.
 */
package com.bramenia.android.leo.cm.business.exercise.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import app.res.DrawableRes2 as DrawableRes
import app.ui.binding2.StarProgressBinding
import app.ui.progress.ProgressDrawable
import com.bramenia.android.cm.log.LOG

class StarProgressView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    /**
     * These are star marks out of total: onLayout puts each star at (mark - 1) / 10 of the width,
     * and updateProgress lights it at mark / 10.
     */
    private val star1Progress = 1f
    private val star2Progress = 5f
    private val star3Progress = 8f
    private val total = 10f
    private val progressDrawable = ProgressDrawable()
    private var binding: StarProgressBinding? = null

    init {
        // This lets the stars reach past this view's bounds without being cut off.
        clipChildren = false
        binding = StarProgressBinding.inflate(LayoutInflater.from(context), this)
        binding?.progressBar?.background = progressDrawable
    }

    // Places the star horizontally at its share of the view's width.
    private fun layoutStar(view: View?, progress: Float) {
        // With a width of 500, star1 goes at 0, star2 at 200 and star3 at 350.
        val left = (1f * width * progress / total).toInt()
        view?.layout(left, 0, left + (view.measuredWidth), 0 + (view.measuredHeight))
    }

    override fun onLayout(p0: Boolean, p1: Int, p2: Int, p3: Int, p4: Int) {
        super.onLayout(p0, p1, p2, p3, p4)
        layoutStar(binding?.star1, star1Progress - 1f)
        layoutStar(binding?.star2, star2Progress - 1f)
        layoutStar(binding?.star3, star3Progress - 1f)
    }

    fun updateProgress(progres: Int, total: Int) {
        LOG.logInfo("leo-debug", "progres=$progres,total=$total")
        // A zero total would give an infinite or NaN ratio.
        if (total == 0) return
        // For example, 3 of 6 gives 0.5, which lights star1 and star2 but not star3.
        val ratio = progres * 1f / total
        updateStar(ratio, binding?.star1, star1Progress / 10f)
        updateStar(ratio, binding?.star2, star2Progress / 10f)
        updateStar(ratio, binding?.star3, star3Progress / 10f)

        // This total is the parameter, not the field of 10.
        progressDrawable.setMax(total.toFloat() * 1f)
        progressDrawable.setProgress(when {
            progres > total -> {
                total.toFloat()
            }
            progres < 0 -> {
                0f
            }
            else -> {
                progres.toFloat()
            }
        })
        binding?.progressBar?.invalidate()
    }

    private fun updateStar(ratio: Float, view: ImageView?, threshold: Float) {
        view?.setImageResource(
            if (ratio < threshold) {
                DrawableRes.icon_star_grey
            } else {
                DrawableRes.icon_star_bright
            }
        )
    }
}

/*
 * Maps a star count onto three star images, lighting each image whose position is within the
 * count.
 */
package com.bramenia.android.leo.cm.business.exercise.result.util

import android.widget.ImageView
import app.res.DrawableRes2

object StarRatingHelper {
    fun setStars(
        starOne: ImageView,
        starTwo: ImageView,
        starThree: ImageView,
        starCount: Int,
    ) {
        // For example, starCount 2 lights the first two stars and greys the third; 0 or less greys
        // all three, and anything above 3 lights all three.
        starOne.setImageResource(starIconRes(isLight = starCount >= 1))
        starTwo.setImageResource(starIconRes(isLight = starCount >= 2))
        starThree.setImageResource(starIconRes(isLight = starCount >= 3))
    }

    fun starIconRes(isLight: Boolean): Int {
        return if (isLight) {
            DrawableRes2.icon_vertical_star_yellow
        } else {
            DrawableRes2.icon_vertical_star_grey
        }
    }
}

/*
 * Adds a numbered bitmap tag child to a GroupDrawable builder, clamping its rect with the given
 * config, and returns the builder for chaining.
 */
package evaluate.drawable

import android.graphics.Color
import android.graphics.RectF
import androidx.annotation.DrawableRes
import com.vallenix.android.leo.commonview.util.loadBitmap

fun GroupDrawable.Builder.addBitmapTag(
    @DrawableRes bitmapId: Int,
    index: Int,
    bound: RectF,
    tagBound: RectF? = null,
    config: BoundConfig,
    textColor: Int = Color.parseColor("#542C20"),
    isVisible: Boolean = true,
    backgroundColor: Int? = null,
): GroupDrawable.Builder {
    // A given colour replaces the group's background frame colour.
    backgroundColor?.let { paint.color = it }
    // The bitmap is loaded anew on each call. A null tagBound falls back to the shared
    // DefaultTagBounds rect.
    return this.addChild(
        BitmapTagDrawable(
            boundRectf = RectClamper.clampRect(
                bound,
                config.maxWidth,
                config.maxHeight,
                config.direction
            ),
            bitmap = loadBitmap(bitmapId),
            index = index,
            tagBound = tagBound ?: DefaultTagBounds.bounds,
            direction = config.direction
        ).also {
            it.textPaint.color = textColor
            // The false argument is the restart flag of setVisible. GroupDrawable.draw skips a
            // hidden tag.
            it.setVisible(isVisible, false)
        }
    )
}

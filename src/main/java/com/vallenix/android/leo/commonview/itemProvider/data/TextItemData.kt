/*
 * Carries the text, sizing, colors, padding rect, typeface, gravity and compound drawables for one
 * text item; the nested Builder collects them through chained setters, and build() copies its
 * current values into a new TextItemData. backgroundColor, lineSpacingExtra, shape and
 * textIsSelectable have no setter, so items built through the Builder always get transparent, 0f,
 * null and false for them. Values never set stay at DIP units, size 0, transparent color, a zero
 * Rect, Typeface.DEFAULT and Gravity.LEFT.
 */
package com.vallenix.android.leo.commonview.itemProvider.data

import android.graphics.Color
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup

import com.bramenia.android.vgo.data.BaseData

class TextItemData(
    val text: CharSequence?,
    val unit: Int,
    val size: Float,
    val color: Int,
    val backgroundColor: Int,
    val rect: Rect,
    var typeface: Typeface,
    val gravity: Int,
    val lineSpacingExtra: Float = 0f,
    val layoutParams: ViewGroup.LayoutParams?,
    val drawables: IntArray? = null, // 0 1 2 3 分别代表 left top right bottom
    val drawablePadding: Int = 0,
    val shape: GradientDrawable? = null,
    val textIsSelectable: Boolean = false,
) : BaseData() {

    /**
     * Each setter returns the same Builder, so calls chain and a later call for the same property
     * overwrites an earlier one.
     */
    class Builder {

        private var text: CharSequence? = null

        private var unit: Int = TypedValue.COMPLEX_UNIT_DIP
        /**
         * Stays 0 unless setUnitAndSize is called; build() does not reject a zero size.
         */
        private var size: Float = 0F

        private var color: Int = Color.TRANSPARENT
        private var backgroundColor: Int = Color.TRANSPARENT

        private var lineSpacingExtra = 0f

        private var layoutParams: ViewGroup.LayoutParams? = null

        private var drawables: IntArray? = null
        private var drawablePadding: Int = 0

        private var shape: GradientDrawable? = null

        private var textIsSelectable: Boolean = false

        private var typeface: Typeface = Typeface.DEFAULT

        private var rect: Rect = Rect(0, 0, 0, 0)

        private var gravity: Int = Gravity.LEFT

        fun setDrawablePadding(drawablePadding: Int): Builder {
            this.drawablePadding = drawablePadding
            return this
        }

        /**
         * Always stores exactly four entries; any side not passed is 0, and each call replaces the
         * whole array, so sides set in an earlier call are lost.
         */
        fun setDrawables(left: Int = 0, top: Int = 0, right: Int = 0, bottom: Int = 0): Builder {
            this.drawables = intArrayOf(left, top, right, bottom)
            return this
        }

        fun setLayoutParams(layoutParams: ViewGroup.LayoutParams): Builder {
            this.layoutParams = layoutParams
            return this
        }

        fun setGravity(gravity: Int): Builder {
            this.gravity = gravity
            return this
        }

        fun setText(text: CharSequence): Builder {
            this.text = text
            return this
        }

        /**
         * The size is read in the given TypedValue unit, so COMPLEX_UNIT_SP with 14f means 14sp.
         */
        fun setUnitAndSize(unit: Int, size: Float): Builder {
            this.unit = unit
            this.size = size
            return this
        }

        fun setColor(color: Int): Builder {
            this.color = color
            return this
        }

        /**
         * Makes a new Rect on each call, so items built before this call keep their old Rect.
         */
        fun setRect(left: Int, top: Int, right: Int, bottom: Int): Builder {
            this.rect = Rect(left, top, right, bottom)
            return this
        }

        fun setTypeface2(typeface: Typeface): Builder {
            this.typeface = typeface
            return this
        }

        /**
         * Can be called more than once; rect, drawables, layoutParams and typeface are passed by
         * reference, so items built without setters called in between share those objects.
         */
        fun build(): TextItemData {
            return TextItemData(
                text = text,
                unit = unit,
                size = size,
                color = color,
                backgroundColor = backgroundColor,
                rect = rect,
                typeface = typeface,
                gravity = gravity,
                lineSpacingExtra = lineSpacingExtra,
                layoutParams = layoutParams,
                drawables = drawables,
                drawablePadding = drawablePadding,
                shape = shape,
                textIsSelectable = textIsSelectable,
            )
        }
    }
}

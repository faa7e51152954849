/*
 * Places an innerRectW by innerRectH box inside outWrapper, using one horizontal and one vertical
 * alignment plus a margin from the aligned edge. The builder methods and rotate mutate this helper
 * and return it for chaining. computeRect reads the current state into a new RectF. Alignment and
 * margins should be set first, then rotate applied, then computeRect called, because rotate
 * rewrites the alignments, the margins and the inner size.
 */
package evaluate.drawable

import android.graphics.RectF

/**
 * 在外层矩形outWrapper中把内层矩形放在哪里的帮助器，适用左中右、上中下放置。
 */
class RectAlignHelper(val outWrapper: RectF, var innerRectW: Float, var innerRectH: Float) {
    /**
     * Defaults to left. No builder method sets left or top back, so only rotate or direct
     * assignment restores them.
     */
    var horizontalAlign: Int = HALIGN_LEFT
    var verticalAlign: Int = VALIGN_TOP
    /**
     * The margin is measured inward from the aligned edge and is ignored for center alignment.
     */
    var verticalMargin: Float = 0f;
    var horizontalMargin: Float = 0f;

    companion object {
        /**
         * 左中右 水平放置
         */
        private const val HALIGN_LEFT = 0;
        private const val HALIGN_RIGHT = 1;
        private const val HALIGN_CENTER = 2;

        /**
         * Vertical codes 3 to 5 do not overlap horizontal codes 0 to 2, so each rotation map can
         * turn one axis's code into the other's.
         */
        private const val VALIGN_TOP = 3
        private const val VALIGN_BOTTOM = 4
        private const val VALIGN_CENTER = 5

        /**
         * For 90 degrees, the old horizontal alignment becomes the new vertical one: left becomes
         * top and right becomes bottom.
         */
        val rot90HorizontalMap = mapOf(
            HALIGN_LEFT to VALIGN_TOP,
            HALIGN_RIGHT to VALIGN_BOTTOM,
            HALIGN_CENTER to VALIGN_CENTER
        )
        /**
         * Together with the map above, top-left becomes top-right, which is a clockwise quarter
         * turn.
         */
        val rot90VerticalMap = mapOf(
            VALIGN_TOP to HALIGN_RIGHT,
            VALIGN_BOTTOM to HALIGN_LEFT,
            VALIGN_CENTER to HALIGN_CENTER
        )
        /**
         * For 180 degrees both axes flip and center stays center, so top-left becomes
         * bottom-right.
         */
        val rot180HorizontalMap = mapOf(
            HALIGN_LEFT to HALIGN_RIGHT,
            HALIGN_RIGHT to HALIGN_LEFT,
            HALIGN_CENTER to HALIGN_CENTER
        )
        val rot180VerticalMap = mapOf(
            VALIGN_TOP to VALIGN_BOTTOM,
            VALIGN_BOTTOM to VALIGN_TOP,
            VALIGN_CENTER to VALIGN_CENTER
        )
        /**
         * For 270 degrees, left becomes bottom and, with the next map, top becomes left, so
         * top-left becomes bottom-left.
         */
        val rot270HorizontalMap = mapOf(
            HALIGN_LEFT to VALIGN_BOTTOM,
            HALIGN_RIGHT to VALIGN_TOP,
            HALIGN_CENTER to VALIGN_CENTER
        )
        val rot270VerticalMap = mapOf(
            VALIGN_TOP to HALIGN_LEFT,
            VALIGN_BOTTOM to HALIGN_RIGHT,
            VALIGN_CENTER to HALIGN_CENTER
        )
    }

    /**
     * Example: outWrapper (0,0,100,50), inner 20x10, right aligned with margin 4 and vertically
     * centered gives right 96, left 76, bottom 50-25+5=30, top 20. A code outside the constants
     * matches no branch and leaves those edges at 0.
     */
    fun computeRect(): RectF {
        val res = RectF()
        when (horizontalAlign) {
            HALIGN_LEFT -> {
                res.left = outWrapper.left + horizontalMargin
                res.right = res.left + this.innerRectW
            }

            HALIGN_RIGHT -> {
                res.right = outWrapper.right - horizontalMargin
                res.left = res.right - this.innerRectW
            }

            HALIGN_CENTER -> {
                val outWidth = outWrapper.width()
                // This equals outWrapper.centerX() plus half the inner width, so the box is
                // centered whatever the margin.
                res.right = outWrapper.right - outWidth / 2f + this.innerRectW / 2f
                res.left = res.right - this.innerRectW
            }
        }
        when (verticalAlign) {
            VALIGN_TOP -> {
                res.top = outWrapper.top + verticalMargin
                res.bottom = res.top + innerRectH
            }

            VALIGN_BOTTOM -> {
                res.bottom = outWrapper.bottom - verticalMargin
                res.top = res.bottom - innerRectH
            }

            VALIGN_CENTER -> {
                val outHeight = outWrapper.height()
                res.bottom = outWrapper.bottom - outHeight / 2f + innerRectH / 2f
                res.top = res.bottom - innerRectH
            }
        }

        return res
    }

    /**
     * 旋转可能会造成宽高的变化
     */
    fun rotate(angle: Int): RectAlignHelper {
        // 90 and 270 swap the axes, the margins and the inner size, while 180 only flips
        // alignments. Any other angle leaves the helper unchanged. The !! lookups succeed only
        // while each field holds a code of its own axis. Calling rotate(90) twice matches
        // rotate(180): top-left goes to top-right, then to bottom-right, and the margins swap
        // back.
        when (angle) {
            90 -> {
                val horizontal = rot90HorizontalMap.get(horizontalAlign)
                val vertical = rot90VerticalMap.get(verticalAlign)

                // The margins swap so that each one stays attached to the edge that its alignment
                // moved to.
                val tempHorizon = horizontalMargin
                horizontalMargin = verticalMargin
                verticalMargin = tempHorizon

                horizontalAlign = vertical!!
                verticalAlign = horizontal!!

                // A quarter turn makes the old width the new height.
                val tempW = innerRectW;
                innerRectW = innerRectH;
                innerRectH = tempW;
            }

            180 -> {
                val horizontal = rot180HorizontalMap.get(horizontalAlign)
                val vertical = rot180VerticalMap.get(verticalAlign)

                horizontalAlign = horizontal!!
                verticalAlign = vertical!!
            }

            270 -> {
                val horizontal = rot270HorizontalMap.get(horizontalAlign)
                val vertical = rot270VerticalMap.get(verticalAlign)

                val tempHorizon = horizontalMargin
                horizontalMargin = verticalMargin
                verticalMargin = tempHorizon

                horizontalAlign = vertical!!
                verticalAlign = horizontal!!

                val tempW = innerRectW
                innerRectW = innerRectH
                innerRectH = tempW
            }
        }
        // Returns the same mutated instance, not a copy.
        return this;
    }

    fun alignBottom(): RectAlignHelper {
        this.verticalAlign = VALIGN_BOTTOM
        return this
    }

    fun alignRight(): RectAlignHelper {
        this.horizontalAlign = HALIGN_RIGHT
        return this
    }

    fun alignHorizontalCenter(): RectAlignHelper {
        this.horizontalAlign = HALIGN_CENTER
        return this
    }

    fun alignVerticalCenter(): RectAlignHelper {
        this.verticalAlign = VALIGN_CENTER
        return this
    }

    fun setHorizontalMargin(margin: Float): RectAlignHelper {
        this.horizontalMargin = margin
        return this
    }

    fun setVerticalMargin(margin: Float): RectAlignHelper {
        this.verticalMargin = margin
        return this
    }

    /**
     * Alignments are printed as their raw integer codes.
     */
    override fun toString(): String {
        return "RectAlignHelper(innerRectW=$innerRectW, innerRectH=$innerRectH, horizontalAlign=$horizontalAlign, verticalAlign=$verticalAlign, verticalMargin=$verticalMargin, horizontalMargin=$horizontalMargin)"
    }


}

/*
 * Turns one evaluation item into a grouped drawable using fixed mark shapes, whatever the locale.
 * Multi-part items get one child per positioned sub-item, and single oral items get one child
 * covering the item's own rectangle. Each returned group carries the item as userData, and any
 * other item type yields null.
 */
package com.vallenix.android.leo.imgsearch.sdk.ui.evaluateview

import android.graphics.RectF
import com.vallenix.android.leo.imgsearch.sdk.data.EvaluateItem
import com.vallenix.android.leo.imgsearch.sdk.data.LeoOralEvaluateItem
import com.vallenix.android.leo.imgsearch.sdk.data.MultipleEvaluateItem
import com.vallenix.android.leo.imgsearch.sdk.data.RectangleVO
import com.vallenix.android.leo.utils.ext.dpToPxFloat
import evaluate.drawable.BaseBoundDrawable
import evaluate.drawable.BoundConfig
import evaluate.drawable.GroupDrawable
import app.viewutil.rectangleVoToRectF

class DefaultShapeFactory : ShapeFactory {
    override fun createShape(
        evaluateItem: EvaluateItem<*>,
        position: RectangleVO,
        maxWidth: Int,
        maxHeight: Int,
    ): BaseBoundDrawable? {
        val rect = position.rectangleVoToRectF()
        val direction = position.angle.toFloat()
        val config = BoundConfig(maxWidth, maxHeight, direction)

        if (evaluateItem is MultipleEvaluateItem) {
            val builder = GroupDrawable.Builder(rect, direction)
                .withMaxWidth(maxWidth)
                .withMaxHeight(maxHeight)

            // Sub-items without a position are skipped. A null dataItem or item list gives a group
            // with no children.
            evaluateItem.dataItem?.items?.forEach { item ->
                val itemPosition = item.position
                if (itemPosition != null) {
                    // Type 1 gets a recolored box mark. Every other type value gets a curve handle
                    // that carries the parent item, not the sub-item, as userData.
                    if (item.type == 1) {
                        builder.createRedShape(itemPosition.rectangleVoToRectF(), config)
                    } else {
                        builder.createCurveShape(itemPosition.rectangleVoToRectF(), config).apply {
                            touchable = true
                            userData = evaluateItem
                        }
                    }
                }
            }

            val drawable = builder.build()
            // Only the curve children are made touchable here; the group itself is set
            // untouchable.
            drawable.touchable = false
            drawable.userData = evaluateItem
            return drawable
        } else if (evaluateItem is LeoOralEvaluateItem) {
            val builder = GroupDrawable.Builder(rect, direction)
                .withMaxWidth(maxWidth)
                .withMaxHeight(maxHeight)

            if (evaluateItem.type == 1) {
                val redShape = builder.createRedShape(rect, config)

                // classIdx 为 4~7 时显示图标
                if (evaluateItem.classIdx in listOf(4, 5, 6, 7)) {
                    // The 36 dp square icon is enabled only for classIdx 4 through 7. For example,
                    // classIdx 3 or 8 draws the box alone.
                    redShape.iconRect =
                        RectF(0f, 0f, dpToPxFloat(36f), dpToPxFloat(36f))
                    redShape.showIcon = true
                }
            } else {
                // Only userData is set here; touchable keeps whatever value the shape starts with.
                builder.createCurveShape(rect, config).userData = evaluateItem
            }

            val drawable = builder.build()
            drawable.userData = evaluateItem
            return drawable
        }
        return null
    }
}

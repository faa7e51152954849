/*
 * Turns one evaluation item and its position into a GroupDrawable of box and corner shapes. It
 * returns null for any item type other than the two handled. Each group gets the item's rectangle,
 * angle and maximum size. The item is stored as userData on the group and on each corner shape.
 */
package com.vallenix.android.leo.imgsearch.sdk.ui.evaluateview

import android.graphics.RectF
import app.viewutil.rectangleVoToRectF
import com.vallenix.android.leo.imgsearch.sdk.data.EvaluateItem
import com.vallenix.android.leo.imgsearch.sdk.data.LeoOralEvaluateItem
import com.vallenix.android.leo.imgsearch.sdk.data.MultipleEvaluateItem
import com.vallenix.android.leo.imgsearch.sdk.data.RectangleVO
import com.vallenix.android.leo.utils.ext.dpToPxFloat
import evaluate.drawable.BaseBoundDrawable
import evaluate.drawable.BoundConfig
import evaluate.drawable.GroupDrawable

/**
 * 评估[ShapeFactory]实现
 */
class DefaultShapeFactory2 : ShapeFactory {
    override fun createShape(
        evaluateItem: EvaluateItem<*>,
        position: RectangleVO,
        maxWidth: Int,
        maxHeight: Int
    ): BaseBoundDrawable? {
        val rectF = position.rectangleVoToRectF()
        val angle = position.angle.toFloat()
        // A single config, built with the item's angle, is shared by every sub-shape in the group.
        val boundConfig = BoundConfig(maxWidth, maxHeight, angle)
        var shapeDrawable: BaseBoundDrawable? = null

        when (evaluateItem) {
            is MultipleEvaluateItem -> {
                val builder =
                    GroupDrawable.Builder(rectF, angle).withMaxWidth(maxWidth)
                        .withMaxHeight(maxHeight)
                evaluateItem.dataItem?.items?.forEach {
                    // Sub-items without a position are skipped. Type 1 gives a box shape; any
                    // other type gives a touchable corner shape.
                    if (it.position != null) {
                        val subRectF = it.position!!.rectangleVoToRectF()
                        if (it.type == 1) {
                            builder.createBoxShape(
                                subRectF,
                                boundConfig,
                            )
                        } else {
                            builder.createCornerShape(subRectF, boundConfig).also {
                                it.touchable = true
                                // The whole multiple item, not the sub-item, is stored on each
                                // corner.
                                it.userData = evaluateItem
                            }
                        }
                    }
                }
                shapeDrawable = builder.build().also {
                    // The group itself does not take touches; only its corner shapes do.
                    it.touchable = false
                    it.userData = evaluateItem
                }
            }

            is LeoOralEvaluateItem -> {
                val builder = GroupDrawable.Builder(rectF, angle).withMaxWidth(maxWidth)
                    .withMaxHeight(maxHeight)
                if (evaluateItem.type == 1) {
                    val wrong = builder.createBoxShape(
                        rectF,
                        boundConfig,
                    )
                    // For class indexes 4 to 7, the box shape gets a 36 dp square icon rectangle
                    // and showIcon is turned on.
                    if (evaluateItem.classIdx != null
                        && listOf(4, 5, 6, 7).contains(evaluateItem.classIdx)
                    ) {
                        wrong.iconRect = RectF(0f, 0f, 36f.dpToPxFloat(), 36f.dpToPxFloat())
                        wrong.showIcon = true
                    }
                } else {
                    builder.createCornerShape(rectF, boundConfig).also {
                        it.userData = evaluateItem
                    }
                }
                shapeDrawable = builder.build()
                shapeDrawable.userData = evaluateItem
            }
        }
        return shapeDrawable
    }
}

/*
 * Builds one EvaluateShapeDrawable per item of an oral evaluation result, each placed by the
 * item's position rectangle and angle.
 */
package com.vallenix.android.leo.imgsearch.sdk.ui.evaluateview

import app.viewutil.rectangleVoToRectF
import com.vallenix.android.leo.imgsearch.sdk.data.EvaluateItem
import com.vallenix.android.leo.imgsearch.sdk.data.OralEvaluateResultVO
import com.vallenix.android.leo.imgsearch.sdk.data.RectangleVO
import evaluate.drawable.BaseBoundDrawable

/**
 * 评估工具，用来创建小题的评估形状
 * [EvaluateShapeDrawable]
 */
object EvaluateShapeCreator {

    /**
     * 为[OralEvaluateResultVO]中的每个小题创建形状
     */
    fun createShapes(ovalEvaluateResult: OralEvaluateResultVO): List<BaseBoundDrawable> {
        val list = mutableListOf<BaseBoundDrawable>()
        // A null items list gives an empty list; an item with a null position throws, because the
        // position is unwrapped with !!.
        ovalEvaluateResult.items?.forEach {
            val p = it.position!!
            list.add(createShape(it, p))
        }
        return list
    }

    /**
     * 构造小题的形状
     */
    fun createShape(evaluateItem: EvaluateItem<*>, position: RectangleVO): BaseBoundDrawable {
        val rect = position.rectangleVoToRectF()
        // The angle is passed to the shape as its direction.
        val angle = position.angle.toFloat()
        val shapeDrawable = EvaluateShapeDrawable(rect, angle)
        shapeDrawable.applyItem(evaluateItem)
        return shapeDrawable
    }

}

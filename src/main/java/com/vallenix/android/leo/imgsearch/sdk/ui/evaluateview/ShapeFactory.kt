/*
 * Declares the hook that lets an SDK replace the built-in drawable for an evaluation item. A null
 * result makes EvaluateShapes fall back to its own default shape.
 */
package com.vallenix.android.leo.imgsearch.sdk.ui.evaluateview

import com.vallenix.android.leo.imgsearch.sdk.data.EvaluateItem
import com.vallenix.android.leo.imgsearch.sdk.data.RectangleVO
import evaluate.drawable.BaseBoundDrawable

interface ShapeFactory {
    fun createShape(
        evaluateItem: EvaluateItem<*>,
        position: RectangleVO,
        maxWidth: Int,
        maxHeight: Int,
    ): BaseBoundDrawable?
}

/*
 * Builds the drawables for every item in an oral evaluation result, choosing shapes that depend on
 * the locale. For each item, buildShapes tries the multi-part builder and the single oral builder,
 * and each returns null unless the item has the matching type. Each non-null default is offered to
 * the SDK shape factory through addShapeTo, which keeps the factory's shape when it makes one and
 * the default otherwise. The result list follows the item order, and isAllUpsideDown separately
 * reports whether every item is rotated by 180.
 */
package com.vallenix.android.leo.imgsearch.sdk.ui.evaluateview

import com.vallenix.android.leo.imgsearch.sdk.ImgSearchSdk
import com.vallenix.android.leo.imgsearch.sdk.data.EvaluateItem
import com.vallenix.android.leo.imgsearch.sdk.data.LeoOralEvaluateItem
import com.vallenix.android.leo.imgsearch.sdk.data.MultipleEvaluateItem
import com.vallenix.android.leo.imgsearch.sdk.data.OralEvaluateResultVO
import com.vallenix.android.leo.imgsearch.sdk.data.RectangleVO
import evaluate.drawable.BaseBoundDrawable
import evaluate.drawable.BoundConfig
import evaluate.drawable.GroupDrawable
import app.viewutil.rectangleVoToRectF

object EvaluateShapes {

    fun buildShapes(
        ovalEvaluateResult: OralEvaluateResultVO,
        maxWidth: Int,
        maxHeight: Int,
    ): List<BaseBoundDrawable> {
        val onOcrDrawables = mutableListOf<BaseBoundDrawable>()
        val shapeFactory = ImgSearchSdk.getInstance().evaluateView

        // A null item list yields an empty list. Every item must carry a position, because the
        // non-null assertion throws on a null one and aborts the whole build.
        ovalEvaluateResult.items?.forEach { item ->
            val pos = item.position!!

            // The default is built before the factory is consulted, so it is created even when the
            // factory's shape replaces it.
            val MultipleShape = createMultipleShape(item, pos, maxWidth,maxHeight)
            if (MultipleShape != null) {
                addShapeTo(shapeFactory, item, pos, maxWidth, maxHeight, onOcrDrawables, MultipleShape)
            }
            val OralShape = createOralShape(item, pos, maxWidth,maxHeight)
            if (OralShape != null) {
                addShapeTo(shapeFactory, item, pos, maxWidth, maxHeight, onOcrDrawables, OralShape)
            }
        }

        return onOcrDrawables
    }


    private fun createMultipleShape(
        evaluateItem: EvaluateItem<*>,
        position: RectangleVO,
        maxWidth: Int,
        maxHeight: Int,
    ):BaseBoundDrawable?{
        val rect = position.rectangleVoToRectF()
        val direction = position.angle.toFloat()
        val config = BoundConfig(maxWidth,maxHeight,direction)
        if(evaluateItem is MultipleEvaluateItem){
            val builder = GroupDrawable.Builder(rect, direction)
                .withMaxWidth(maxWidth)
                .withMaxHeight(maxHeight)

            // Same layout as DefaultShapeFactory, except type 1 sub-items use createLanguageShape
            // and all others use createLanguageShapeDefault, both chosen by country.
            evaluateItem.dataItem?.items?.forEach { item ->
                val itemPosition = item.position
                if (itemPosition != null){
                    if (item.type == 1){
                        builder.createLanguageShape(itemPosition.rectangleVoToRectF(), config)
                    }else{
                        // Only these secondary shapes are made touchable and tagged with the
                        // parent item; type 1 shapes get neither.
                        builder.createLanguageShapeDefault(itemPosition.rectangleVoToRectF(), config).apply {
                            touchable = true
                            userData = evaluateItem
                        }
                    }
                }
            }
            val drawable = builder.build()
            drawable.touchable = false
            drawable.userData = evaluateItem
            return drawable
        }
        return null
    }

    private fun createOralShape(
        evaluateItem: EvaluateItem<*>,
        position: RectangleVO,
        maxWidth: Int,
        maxHeight: Int,
    ):BaseBoundDrawable?{
        val rect = position.rectangleVoToRectF()
        val direction = position.angle.toFloat()
        val config = BoundConfig(maxWidth,maxHeight,direction)

        if(evaluateItem is LeoOralEvaluateItem){
            val builder = GroupDrawable.Builder(rect, direction)
                .withMaxWidth(maxWidth)
                .withMaxHeight(maxHeight)

            if (evaluateItem.type == 1){
                // The primary shape gets no userData here; only the group and the secondary shape
                // carry the item.
                builder.createLanguageShape(rect,config)
            }else{
                builder.createLanguageShapeDefault(rect,config).apply {
                    userData = evaluateItem
                }
            }

            val drawable = builder.build()
            drawable.userData = evaluateItem
            return drawable
        }
        return null
    }

    fun isAllUpsideDown(result: OralEvaluateResultVO?): Boolean {
        val ocrItems = result?.items
        // A null or empty result counts as not upside down.
        if (ocrItems.isNullOrEmpty()) return false
        // The match on 180 is exact. Items at 0, 180 and 180 give false, while 180 and 180 give
        // true.
        return ocrItems.all { it.direction == 180 }
    }

    private fun addShapeTo(
        shapeFactory: ShapeFactory?, // 可能无SDK,所以要判空
        evaluateItem: EvaluateItem<*>,
        position: RectangleVO,
        maxWidth: Int,
        maxHeight: Int,
        list: MutableList<BaseBoundDrawable>,
        default: BaseBoundDrawable,
    ){
        // The factory is called only after a default exists, so it is never asked about item types
        // that neither builder handles.
        val custom = shapeFactory?.createShape(evaluateItem, position, maxWidth, maxHeight)
        if (custom != null) {  // sdk存在,始终使用sdk的绘制
            list.add(custom)
        } else {
            list.add(default)
        }
    }
}

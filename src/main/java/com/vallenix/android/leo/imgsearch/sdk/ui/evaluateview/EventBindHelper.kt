/*
 * Routes touch events from a view to a shared CropTouchListener, but only while the
 * QueryEvaluateView has a selected EvaluateShapeDrawable. Before each event, the crop listener's
 * bounds and crop rect are loaded from that shape. Rect updates from the listener are copied into
 * the shape's overrideRect, and the view is redrawn. On a handled down, the shape gets an override
 * rect and loses its base rect. On a handled up, the edited rect is mapped back through the
 * inverse producer matrix into the base rect, and onMoveUp reports whether enough moves happened.
 * Nothing takes effect until bindEventView is called; the callbacks can be set before or after.
 */
package com.vallenix.android.leo.imgsearch.sdk.ui.evaluateview

import android.annotation.SuppressLint
import android.graphics.Matrix
import android.graphics.RectF
import android.view.MotionEvent
import android.view.View
import com.vallenix.android.leo.commonview.crop.CropTouchListener
import kotlin.jvm.internal.Ref

class EventBindHelper {
    /**
     * One listener instance serves every event; its touchRect is reloaded from the selected shape
     * on each touch.
     */
    @JvmField
    val cropHelper = CropTouchListener()
    @JvmField
    var onActionDown: () -> Unit = {}
    @JvmField
    var onMoveUp: (Boolean) -> Unit = {}

    @SuppressLint("ClickableViewAccessibility")
    fun bindEventView(
        view: View,
        queryImage: QueryEvaluateView
    ) {
        // If no shape is selected, or it has no overrideRect yet, nothing is copied, but the view
        // is still invalidated.
        cropHelper.touchRect
            .setOnRectUpdated { rect ->
                queryImage.drawableList
                    .filterIsInstance(EvaluateShapeDrawable::class.java)
                    .firstOrNull { it.selected }
                    ?.overrideRect
                    ?.set(rect)
                queryImage.invalidate()
            }
        // The closure captures the counter, so the count lives across events, with one counter for
        // each bound view.
        val moveCnt = Ref.IntRef()
        view.setOnTouchListener { v, event: MotionEvent? ->
            handleTouch(queryImage, this, moveCnt, v, event)
        }
    }

    fun setOnActionDown(action: () -> Unit) {
        onActionDown = action
    }

    fun setOnMoveUp(callback: (Boolean) -> Unit) {
        onMoveUp = callback
    }

    companion object {
        private fun handleTouch(
            queryView: QueryEvaluateView,
            helper: EventBindHelper,
            moveCnt: Ref.IntRef,
            view: View,
            event: MotionEvent?
        ): Boolean {
            // With no selected shape, the event falls through unhandled and false is returned, so
            // the view's own handling proceeds.
            val shape = queryView.drawableList
                .filterIsInstance(EvaluateShapeDrawable::class.java)
                .firstOrNull { it.selected }
            var handled = false
            if (shape != null) {
                // Sync the crop touch area with the selected shape before handling the event
                helper.cropHelper.touchRect.bounds.set(shape.transformedRect)
                helper.cropHelper.touchRect.cropRect.set(shape.getEffectiveRect())
                handled = helper.cropHelper.onTouch(view, event)
                if (handled && event?.actionMasked == MotionEvent.ACTION_UP) {
                    // The snapshot is taken first, so the inverse matrix reflects the view's scale
                    // at the moment of release.
                    shape.config = ImageScaleSnapshot(queryView)
                    // Map the edited rect back through the inverse of the producer matrix
                    val producerToTransform = Matrix()
                    val snapshot = shape.config
                    shape.buildProducerMatrix(snapshot!!).invert(producerToTransform)
                    shape.setBaseRect(shape.mapRectInto(
                        shape.getEffectiveRect(),
                        RectF(),
                        producerToTransform
                    ))
                    // For example, three moves between down and up give true; two give false. The
                    // counter then restarts.
                    helper.onMoveUp(moveCnt.element >= 3)
                    moveCnt.element = 0
                }

                // Moves are counted even when the crop listener did not handle them, as long as a
                // shape is selected.
                if (event?.actionMasked == MotionEvent.ACTION_MOVE) {
                    moveCnt.element++
                }
                if (handled && event?.actionMasked == MotionEvent.ACTION_DOWN) {
                    // The first edit starts from a copy of the mapped bound, so the bound itself
                    // is never changed.
                    if (shape.overrideRect == null) {
                        shape.overrideRect = RectF(shape.bound)
                    }
                    // The base rect stays cleared for the whole drag, until the up branch computes
                    // it again.
                    shape.setBaseRect(null)
                    moveCnt.element = 0
                    helper.onActionDown()
                }
            }
            return handled
        }

    }
}

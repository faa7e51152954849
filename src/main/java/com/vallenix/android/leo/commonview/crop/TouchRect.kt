/*
 * Holds the crop rectangle in view coordinates and changes it in response to drags, keeping it
 * inside bounds and at least minWidth by minHeight. hitTest turns a touch point into a bit mask of
 * grabbed edges or the inside. onDrag uses that mask either to move the whole rect or to shift the
 * grabbed edges. Resizes run the min-size rules, then clampToBounds. Moves shift an axis only when
 * the rect stays inside bounds. Both end with notifyUpdate, which passes a copy of cropRect to the
 * one registered listener.
 */
package com.vallenix.android.leo.commonview.crop

import android.graphics.RectF
import com.vallenix.android.leo.utils.ext.dpToPx
import kotlin.math.abs
import util.MathUtils

class TouchRect {
    var minWidth = 33.dpToPx()
    var minHeight = minWidth
    var scaleX = 1f
    var scaleY = 1f

    val bounds = RectF()

    private val updatedRect = RectF()
    val cropRect = RectF()

    private var onRectUpdated: (RectF) -> Unit = { }

    companion object {
        /**
         * Bit 0 is left free because hitTest seeds its result with 1, so 1 alone means nothing was
         * hit, and edge hits keep that bit: left plus top gives 1|2|8 = 11.
         */
        const val FLAG_IN_LEFT = 1 shl 1
        const val FLAG_IN_RIGHT = 1 shl 2
        const val FLAG_IN_TOP = 1 shl 3
        const val FLAG_IN_BOTTOM = 1 shl 4
        const val FLAG_IN_RECT = 1 shl 5
    }

    fun applyConstraints() {
        // Passing the right and bottom flags means an undersized rect is grown from its left and
        // top edges, then pulled back inside bounds.
        enforceMinWidth(FLAG_IN_RIGHT, cropRect)
        enforceMinHeight(FLAG_IN_BOTTOM, cropRect)
        clampToBounds()
    }

    fun enforceMinHeight(inside: Int, rect: RectF) {
        when {
            // 顶部被拖动:检查并限制最小高度
            inside and FLAG_IN_TOP != 0 -> {
                val height = rect.bottom - rect.top
                if (height < minHeight) {
                    // 如果高度小于最小值，调整top以保持最小高度
                    rect.top = rect.bottom - minHeight
                }
            }
            // 底部被拖动:检查并限制最小高度
            inside and FLAG_IN_BOTTOM != 0 -> {
                val height = rect.bottom - rect.top
                if (height < minHeight) {
                    // 如果高度小于最小值，调整bottom以保持最小高度
                    rect.bottom = rect.top + minHeight
                }
            }
        }
    }

    fun enforceMinWidth(inside: Int, rect: RectF) {
        val minWidth = minWidth
        when {
            // 左侧被拖动:检查并限制最小宽度
            inside and FLAG_IN_LEFT != 0 -> {
                val width = rect.right - rect.left
                if (width < minWidth) {
                    // 如果宽度小于最小值，调整left以保持最小宽度
                    rect.left = rect.right - minWidth
                }
            }
            // 右侧被拖动:检查并限制最小宽度
            inside and FLAG_IN_RIGHT != 0 -> {
                val width = rect.right - rect.left
                if (width < minWidth) {
                    // 如果宽度小于最小值，调整right以保持最小宽度
                    rect.right = rect.left + minWidth
                }
            }
        }
    }

    fun hitTest(x: Float, y: Float): Int {
        // An edge counts as grabbed within this distance: x = 130 against left = 100 is 30 away,
        // so the left flag is set if y is in the vertical band.
        val touchRadius = 50
        var result = 1
        val isInVertical =
            y >= cropRect.top - touchRadius && y < cropRect.bottom + touchRadius
        val isInHorizontal =
            x >= cropRect.left - touchRadius && x < cropRect.right + touchRadius
        // Edges are tested independently, so a point near a corner sets two flags, and on a rect
        // under 100 units wide both left and right can be set.
        if (abs(cropRect.left - x) < touchRadius && isInVertical) {
            result = result or FLAG_IN_LEFT
        }
        if (abs(cropRect.right - x) < touchRadius && isInVertical) {
            result = result or FLAG_IN_RIGHT
        }
        if (abs(cropRect.top - y) < touchRadius && isInHorizontal) {
            result = result or FLAG_IN_TOP
        }
        if (abs(cropRect.bottom - y) < touchRadius && isInHorizontal) {
            result = result or FLAG_IN_BOTTOM
        }
        // The inside mode replaces the seed 1, so a touch inside but away from the edges yields
        // exactly 32, which onDrag treats as a move.
        if (result == 1 && cropRect.contains(x, y)) {
            result = FLAG_IN_RECT
        }
        return result
    }

    fun moveEdges(deltaX: Float, deltaY: Float, dragMode: Int, rect: RectF) {
        // Each when takes only its first match, so with both opposite edges flagged, top wins over
        // bottom and left over right; enforceMinWidth and enforceMinHeight follow the same order.
        when {
            dragMode and FLAG_IN_TOP != 0 -> rect.top += deltaY
            dragMode and FLAG_IN_BOTTOM != 0 -> rect.bottom += deltaY
        }
        when {
            dragMode and FLAG_IN_LEFT != 0 -> rect.left += deltaX
            dragMode and FLAG_IN_RIGHT != 0 -> rect.right += deltaX
        }
    }

    fun resizeCrop(deltaX: Float, deltaY: Float, dragMode: Int) {
        moveEdges(deltaX, deltaY, dragMode, cropRect)
        enforceMinWidth(dragMode, cropRect)
        enforceMinHeight(dragMode, cropRect)
        clampToBounds()
        notifyUpdate(cropRect)
    }

    fun onDrag(dragMode: Int, deltaX: Float, deltaY: Float) {
        when (dragMode) {
            1 -> { // 未命中裁剪框，不处理
            }

            32 -> {
                moveCrop(deltaX * scaleX, deltaY * scaleY)
            }

            else -> {
                val flagIn = dragMode and (FLAG_IN_TOP or FLAG_IN_BOTTOM)
                val flagIn2 = dragMode and (FLAG_IN_LEFT or FLAG_IN_RIGHT)
                val adjustedDeltaY = if (flagIn != 0) {
                    deltaY
                } else {
                    0f
                }
                val adjustedDeltaX = if (flagIn2 != 0) {
                    deltaX
                } else {
                    0f
                }
                resizeCrop(
                    adjustedDeltaX * scaleX,
                    adjustedDeltaY * scaleY,
                    dragMode
                )
            }
        }
    }

    fun clampToBounds() {
        cropRect.left = MathUtils.max(cropRect.left, bounds.left)
        cropRect.right = MathUtils.min(cropRect.right, bounds.right)
        cropRect.top = MathUtils.max(cropRect.top, bounds.top)
        cropRect.bottom = MathUtils.min(cropRect.bottom, bounds.bottom)

        // These run after the bound clamp and keep width and height at least 1 by moving right or
        // bottom, even past bounds.
        cropRect.right = MathUtils.max(cropRect.right, cropRect.left + 1)
        cropRect.bottom = MathUtils.max(cropRect.bottom, cropRect.top + 1)
    }

    fun moveCrop(deltaX: Float, deltaY: Float) {
        // There is no partial move: left = 10, bounds.left = 0 and deltaX = -15 gives -5, so x
        // stays unchanged.
        if (cropRect.left + deltaX >= bounds.left && cropRect.right + deltaX <= bounds.right) {
            cropRect.offset(deltaX, 0f)
        }
        if (cropRect.top + deltaY >= bounds.top && cropRect.bottom + deltaY <= bounds.bottom) {
            cropRect.offset(0f, deltaY)
        }
        notifyUpdate(cropRect)
    }

    fun setCropRect(rect: RectF) {
        // Copies the rect without clamping or notifying; the constraints apply at the next
        // applyConstraints or drag.
        cropRect.set(rect)
    }

    fun setOnRectUpdated(onUpdated: (RectF) -> Unit) {
        onRectUpdated = onUpdated
    }

    fun notifyUpdate(rect: RectF) {
        // The listener gets this same private RectF on every call, and each call overwrites it.
        updatedRect.set(rect)
        onRectUpdated(updatedRect)
    }
}

/*
 * Draws handwritten strokes, given as lists of points, as smoothed paths scaled to fit inside the
 * shape's rect. Setting strokes builds one Path per stroke in raw point coordinates. Each draw
 * calls refresh, which measures the points' box and hands it to setBounds with contentRect.
 * setBounds rebuilds every path from the raw points and then maps it through a matrix that centres
 * and uniformly scales that box into contentRect. Rebuilding before each transform keeps repeated
 * draws from scaling already scaled paths.
 */
package com.vallenix.android.leo.commonview.view.verticalformula

import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.RectF
import com.vallenix.android.leo.utils.ext.dpToPxFloat
import kotlin.math.abs
import util.MathUtils

/**
 * 手写的矢量图形
 */
class StrokeShape(rect: RectF) :
    FormulaBoxDrawable(rect),
    Indexed by IndexHolder() {

    /**
     * Reused for every transform and reset by updateTransform before each use.
     */
    private val matrix = Matrix()

    /**
     * One path per stroke, in the same order as strokes; rebuildPaths reuses entries by index.
     */
    private val paths = mutableListOf<Path>()

    /**
     * Inset from rect that contentRect subtracts before fitting the strokes.
     */
    var padding = RectF(1.5f.dpToPxFloat(), 1.5f.dpToPxFloat(), 1.5f.dpToPxFloat(), 1.5f.dpToPxFloat())

    val paint = Paint().apply {
        isAntiAlias = true
        isDither = true
        color = -0xd8d8d9
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        strokeJoin = Paint.Join.ROUND
        strokeWidth = 1.5f.dpToPxFloat()
    }

    /**
     * Paths built here are untransformed; they are fitted only when refresh runs at draw time.
     */
    var strokes: List<List<PointF>>? = null
        set(value) {
            field = value
            paths.clear()
            field?.forEach {
                paths.add(buildPath(it))
            }
        }

    private var fixedHeight = -1

    private var fixedWidth = -1

    var sourceBounds = RectF()
    var targetBounds = RectF()

    /**
     * Refreshing here fits the strokes to whatever rect holds at the moment of drawing.
     */
    override fun draw(canvas: Canvas) {
        super.draw(canvas)
        refresh()
        paths.forEach {
            canvas.drawPath(it, paint)
        }
    }

    /**
     * When two consecutive points are more than 5 apart in summed x and y distance, the segment
     * becomes a quadratic curve with the previous point as control, ending at the midpoint. For
     * example, (0,0) then (10,0) gives quadTo(0,0, 5,0). Closer points get a straight lineTo.
     */
    private fun appendStroke(stroke: List<PointF>, target: Path) {
        if (stroke.isEmpty()) {
            return
        }
        stroke.apply {

            var lastPoint = this[0]
            forEachIndexed { index, point ->
                if (index == 0) {
                    target.moveTo(point.x, point.y)
                } else {
                    if (abs(lastPoint.x - point.x) + abs(lastPoint.y - point.y) > 5) {
                        val control = lastPoint
                        target.quadTo(control.x, control.y, (point.x + control.x) / 2f, (point.y + control.y) / 2f)
                    } else {
                        target.lineTo(point.x, point.y)
                    }
                    lastPoint = point
                }
            }
            // Curves stop at midpoints, so this final line reaches the stroke's true last point.
            target.lineTo(lastPoint.x, lastPoint.y)
        }
    }

    /**
     * Gives the source box that updateTransform maps onto contentRect. No points yields an empty
     * RectF, which makes transformPath leave paths untouched.
     */
    private fun computeBounds(strokes: List<List<PointF>>): RectF {
        val points = strokes.flatMap { it }
        if (points.isEmpty()) {
            return RectF()
        }
        // When the fixed sizes are positive, the box starts at 0 and spans that size plus 1.
        // Otherwise the edges come from the points' min and max, passed through MathUtils.atLeast
        // with 0 or left/top plus 1.
        val left = if (fixedWidth > 0) {
            0f
        } else {
            MathUtils.atLeast(points.minOf { it.x }, 0f)
        }
        val top = if (fixedHeight > 0) {
            0f
        } else {
            MathUtils.atLeast(points.minOf { it.y }, 0f)
        }
        val right = if (fixedWidth > 0) {
            left + fixedWidth + 1f
        } else {
            MathUtils.atLeast(points.maxOf { it.x }, left + 1f)
        }
        val bottom = if (fixedHeight > 0) {
            top + fixedHeight + 1f
        } else {
            MathUtils.atLeast(points.maxOf { it.y }, top + 1f)
        }
        return RectF(left, top, right, bottom)
    }

    /**
     * Moves the source centre onto the target centre, then scales about the target centre by the
     * smaller width or height ratio, so aspect is kept and the strokes fit. A 100 by 50 source in
     * a 50 by 50 target scales by min(0.5, 1) = 0.5.
     */
    private fun updateTransform() {
        matrix.reset()
        // 平移对齐中心
        matrix.postTranslate(
            targetBounds.centerX() - sourceBounds.centerX(),
            targetBounds.centerY() - sourceBounds.centerY()
        )

        // 等比缩放以适应 targetBounds
        val scale = minOf(
            targetBounds.width() / sourceBounds.width(),
            targetBounds.height() / sourceBounds.height()
        )
        matrix.postScale(
            scale,
            scale,
            targetBounds.centerX(),
            targetBounds.centerY()
        )
    }

    /**
     * Empty bounds on either side return the path unchanged.
     */
    private fun transformPath(path: Path): Path {
        if (sourceBounds.isEmpty || targetBounds.isEmpty) {
            return path
        }
        updateTransform()
        path.transform(matrix)
        return path
    }

    /**
     * Null strokes skip the update, so the existing paths are drawn as they are.
     */
    private fun refresh() {
        strokes?.let {
            setBounds(computeBounds(it), contentRect)
        }
    }

    /**
     * Takes copies so later changes to the caller's rects don't alter the stored bounds. Paths are
     * rebuilt from the raw points before transforming; otherwise each call would apply the matrix
     * again.
     */
    fun setBounds(sourceRect: RectF, targetRect: RectF) {
        this.sourceBounds = RectF(sourceRect)
        this.targetBounds = RectF(targetRect)
        rebuildPaths(strokes)
        paths.forEach {
            transformPath(it)
        }
    }

    /**
     * Shrinks rect by padding and by half the stroke width, truncated to whole pixels, so wide
     * strokes stay inside. A 4.5 px stroke adds 2 px on each side.
     */
    val contentRect: RectF
        get() = RectF().apply {
            val padding = (paint.strokeWidth / 2).toInt().toFloat()
            val left = rect.left + this@StrokeShape.padding.left + padding
            val top = rect.top + this@StrokeShape.padding.top + padding
            val right = rect.right - this@StrokeShape.padding.right - padding
            val bottom = rect.bottom - this@StrokeShape.padding.bottom - padding
            this@apply.left = left
            this@apply.top = top
            this@apply.right = right
            this@apply.bottom = bottom
        }

    /**
     * Existing Path objects are overwritten in place, and new ones are appended when there are
     * more strokes than paths.
     */
    private fun rebuildPaths(strokes: List<List<PointF>>?) {
        strokes?.forEachIndexed { index, stroke ->
            if (paths.size > index) {
                buildPath(stroke, paths[index])
            } else {
                paths.add(buildPath(stroke))
            }
        }
    }

    /**
     * A single point becomes a zero-length line, which the round cap draws as a dot. An empty
     * stroke leaves the reset path empty.
     */
    private fun buildPath(
        stroke: List<PointF>,
        path: Path? = null
    ): Path {
        return (path ?: Path())
            .apply {
                reset()
                if (stroke.size == 1) {
                    moveTo(stroke[0].x, stroke[0].y)
                    lineTo(stroke[0].x, stroke[0].y)
                } else {
                    appendStroke(stroke, this)
                }
            }
    }
}

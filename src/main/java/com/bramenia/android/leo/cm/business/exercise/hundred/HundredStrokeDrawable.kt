/*
 * Renders handwritten strokes, given as lists of points, as smoothed paths scaled to fit the
 * drawable's bounds. Setting strokes builds one path per stroke. Each draw then recomputes the
 * points' bounding box and the padded target area, rebuilds the paths from the points and maps
 * them through a matrix. That matrix centres the box in the target and scales it uniformly.
 * Drawing is clipped to the mapped box plus a margin, and the shared paint sets colour and width
 * for every stroke.
 */
package com.bramenia.android.leo.cm.business.exercise.hundred

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.PointF
import android.graphics.RectF
import android.graphics.drawable.Drawable
import com.vallenix.android.leo.utils.ext.dpToPx
import com.vallenix.android.leo.utils.ext.dpToPxFloat
import kotlin.math.abs
import kotlin.math.min

class HundredStrokeDrawable : Drawable() {
    /**
     * One path per stroke, in stroke order; each draw rebuilds these in place so the transform is
     * applied to fresh coordinates instead of compounding.
     */
    private val paths = ArrayList<Path>()
    
    var strokes: List<List<PointF>>? = null
        set(value) {
            field = value
            paths.clear()
            // Paths built here hold raw point coordinates; they are fitted to the bounds only when
            // draw runs.
            value?.forEach { paths.add(buildPath(it, null)) }
        }
    
    val paint = Paint()
    private val matrix = Matrix()
    
    private var contentRect = RectF()
    private var targetRect = RectF()
    var innerPadding = RectF()
    private var clipRect = RectF()
    
    /**
     * A positive value pins that axis of the content rect in computeStrokesBounds; -1 leaves it
     * computed from the points.
     */
    private var fixedHeight = -1
    private var fixedWidth = -1
    
    init {
        paint.color = 0xFF000000.toInt()
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = dpToPxFloat(1.5f)
        paint.isAntiAlias = true
        paint.strokeCap = Paint.Cap.ROUND
        paint.strokeJoin = Paint.Join.ROUND
    }
    
    // Points far apart from the previous one are joined with a quadratic curve to smooth the stroke
    private fun addStrokePoints(points: List<PointF>, path: Path) {
        if (points.isEmpty()) return
        
        var last = points[0]
        points.forEachIndexed { index, point ->
            if (index == 0) {
                path.moveTo(point.x, point.y)
                return@forEachIndexed
            }
            // Distance is Manhattan: a step from (0,0) to (4,2) is 6, so a curve ends at the
            // midpoint (2,1), while a step to (2,2) is 4 and gets a straight line.
            if (abs(last.x - point.x) + abs(last.y - point.y) > 5f) {
                path.quadTo(last.x, last.y, (last.x + point.x) / 2, (last.y + point.y) / 2)
            } else {
                path.lineTo(point.x, point.y)
            }
            last = point
        }
        // Curves stop at the midpoint of their segment, so this line carries the path on to the
        // final point.
        path.lineTo(last.x, last.y)
    }
    
    private fun updateMatrix() {
        matrix.reset()
        matrix.postTranslate(
            targetRect.centerX() - contentRect.centerX(),
            targetRect.centerY() - contentRect.centerY()
        )
        // Example: content 0..100 by 0..50 and target 0..200 by 0..200 give scale min(2, 4) = 2;
        // the centre (50,25) moves to (100,100), and scaling about it yields x 0..200, y 50..150.
        val scale = min(targetRect.width() / contentRect.width(), (targetRect.height() / contentRect.height()))
        matrix.postScale(scale, scale, targetRect.centerX(), targetRect.centerY())
    }
    
    private fun transformPath(path: Path): Path {
        // Skipped when there are no points, since the empty content rect would give no usable
        // scale.
        if (!contentRect.isEmpty && !targetRect.isEmpty) {
            updateMatrix()
            path.transform(matrix)
        }
        return path
    }
    
    private fun refreshBounds() {
        strokes?.let {
            val r = computeStrokesBounds(it)
            val rt = getInnerBounds()
            applyBounds(r, rt)
        }
    }
    
    override fun draw(canvas: Canvas) {
        if (!isVisible) {
            return
        }
        
        // Recomputed every frame from the current bounds, padding and strokes, so changes to them
        // need no extra call.
        refreshBounds()
        updateClipRect(contentRect)
        
        canvas.save()
        canvas.clipRect(clipRect)
        
        paths.forEach {
            canvas.drawPath(it, paint)
        }
        
        canvas.restore()
    }
    
    override fun setAlpha(alpha: Int) {
    
    }
    
    override fun setColorFilter(colorFilter: ColorFilter?) {
    
    }
    
    override fun getOpacity(): Int = PixelFormat.OPAQUE
    
    private fun applyBounds(r: RectF, rt: RectF) {
        this.contentRect = RectF(r)
        this.targetRect = RectF(rt)
        
        // Resetting the paths from raw points first keeps already-mapped paths from being scaled
        // again.
        updatePaths(this.strokes)
        paths.forEach {
            transformPath(it)
        }
    }
    
    private fun getInnerBounds(): RectF {
        val width = bounds.width()
        val height = bounds.height()
        // Half the stroke width, truncated to whole pixels, keeps round caps inside; only the
        // bounds' size is used, so the rect starts at the local origin.
        val padding = (paint.strokeWidth / 2).toInt()
        return RectF(
            padding + innerPadding.left,
            padding + innerPadding.top,
            width - innerPadding.right - padding,
            height - innerPadding.bottom - padding
        )
    }
    
    // A positive fixed width/height pins the bounds to [0, fixed + 1] on that axis
    private fun computeStrokesBounds(strokes: List<List<PointF>>): RectF {
        val allPoints = strokes.flatten()
        if (allPoints.isEmpty()) {
            return RectF()
        }
        
        // Minimums are floored at 0, and maximums are kept at least one above them, so width and
        // height never reach zero in the scale division.
        val left = if (fixedWidth > 0) 0f else allPoints.minOf { it.x }.coerceAtLeast(0f)
        val top = if (fixedHeight > 0) 0f else allPoints.minOf { it.y }.coerceAtLeast(0f)
        
        return RectF(
            left, top,
            if (fixedWidth > 0) fixedWidth + 1f else allPoints.maxOf { it.x }.coerceAtLeast(left + 1),
            if (fixedHeight > 0) fixedHeight + 1f else allPoints.maxOf { it.y }.coerceAtLeast(top + 1)
        )
    }
    
    private fun updatePaths(strokes: List<List<PointF>>?) {
        strokes?.forEachIndexed { index, strokePoints ->
            if (paths.size > index) {
                buildPath(strokePoints, paths[index])
            } else {
                paths.add(buildPath(strokePoints, null))
            }
        }
    }
    
    private fun buildPath(stroke: List<PointF>, p: Path?): Path {
        val path = p ?: Path()
        path.reset()
        // A lone point becomes a zero-length line so the round cap still draws it as a dot.
        if (stroke.size == 1) {
            val point = stroke[0]
            path.moveTo(point.x, point.y)
            path.lineTo(point.x, point.y)
        } else {
            addStrokePoints(stroke, path)
        }
        return path
    }
    
    private fun updateClipRect(bound: RectF) {
        updateMatrix()
        val clipRect = this.clipRect
        // The margin is in stroke coordinates and is scaled with the content by mapRect, so caps
        // at the edges are not cut.
        val padding = paint.strokeWidth + 2.dpToPx()
        clipRect.left = bound.left - padding
        clipRect.top = bound.top - padding
        clipRect.right = bound.right + padding
        clipRect.bottom = bound.bottom + padding
        matrix.mapRect(clipRect)
    }
}

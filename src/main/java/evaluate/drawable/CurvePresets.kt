/*
 * Fixed source box and ten curve points that RedPathShape strokes and reports as its srcRect.
 */
package evaluate.drawable

import android.graphics.RectF

object CurvePresets {
    val bounds: RectF = RectF(12f, 2f, 105f, 50f)
    /**
     * The first pair is the start point, followed by three control, control, end triples for
     * cubicTo. Some control points, such as (111.63, 45.9), lie outside bounds.
     */
    val points = listOf(
        Pair(31f, 12.28f),
        Pair(39.59f, 2.91f),
        Pair(76.56f, 0.99f),
        Pair(90.02f, 9.12f),
        Pair(108.31f, 20.17f),
        Pair(111.63f, 45.9f),
        Pair(56.35f, 48.83f),
        Pair(1.07f, 51.76f),
        Pair(14.47f, 16.21f),
        Pair(22.39f, 12.25f)
    )
}

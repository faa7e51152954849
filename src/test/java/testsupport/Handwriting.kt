/*
 * Writes digits on a view with synthetic finger strokes. DIGITS holds each digit as strokes, each
 * a flat array of x, y pairs in a unit box, and arc samples elliptical arcs into such pairs. write
 * scales each stroke to a 60×100 box, placed 90 px further right for each character, and sends
 * down, move and up events to the view.
 */
package testsupport

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.sin

/** Writes [text] on [board] with a finger, character after character, each in a 60x100 box of its own from ([x], [y]). */
fun write(board: View, text: String, x: Float = 40f, y: Float = 40f) {
    text.forEachIndexed { i, c ->
        for (stroke in DIGITS.getValue(c)) {
            val t = SystemClock.uptimeMillis()
            // For example, the second character with the defaults maps the point (0.5, 0) to (40 +
            // 90 + 30, 40) = (160, 40).
            val points = (stroke.indices step 2).map { x + i * 90f + stroke[it] * 60f to y + stroke[it + 1] * 100f }
            points.forEachIndexed { n, (x, y) ->
                val action = when (n) { 0 -> MotionEvent.ACTION_DOWN; points.lastIndex -> MotionEvent.ACTION_UP; else -> MotionEvent.ACTION_MOVE }
                board.dispatchTouchEvent(MotionEvent.obtain(t, t + n * 10L, action, x, y, 0))
            }
        }
    }
}

/**
 * Gives 17 points from angle from to angle to in steps of (to − from) / 16; since y points down, a
 * positive sine is below the centre.
 */
private fun arc(cx: Float, cy: Float, rx: Float, ry: Float, from: Double, to: Double) =
    (0..16).flatMap { i -> val a = from + (to - from) * i / 16; listOf(cx + rx * cos(a).toFloat(), cy + ry * sin(a).toFloat()) }.toFloatArray()

/** How each digit is written, strokes in a unit box (y down). */
private val DIGITS: Map<Char, List<FloatArray>> = mapOf(
    '0' to listOf(arc(0.5f, 0.5f, 0.3f, 0.5f, -PI / 2, -2.5 * PI)),
    '1' to listOf(floatArrayOf(0.5f, 0f, 0.5f, 1f)),
    '2' to listOf(arc(0.5f, 0.3f, 0.4f, 0.3f, PI, 2.2 * PI) + floatArrayOf(0f, 1f, 1f, 1f)),
    '3' to listOf(arc(0.45f, 0.25f, 0.4f, 0.25f, 1.1 * PI, 2.5 * PI) + arc(0.45f, 0.75f, 0.45f, 0.25f, 1.5 * PI, 2.9 * PI)),
    '4' to listOf(floatArrayOf(0.7f, 0f, 0f, 0.7f, 1f, 0.7f), floatArrayOf(0.7f, 0.3f, 0.7f, 1f)),
    '5' to listOf(floatArrayOf(0.9f, 0f, 0.15f, 0f, 0.1f, 0.45f) + arc(0.45f, 0.7f, 0.45f, 0.3f, 1.2 * PI, 2.8 * PI)),
    '6' to listOf(floatArrayOf(0.8f, 0f, 0.3f, 0.3f, 0.05f, 0.7f) + arc(0.5f, 0.72f, 0.45f, 0.28f, PI, -PI)),
    '7' to listOf(floatArrayOf(0f, 0f, 1f, 0f, 0.35f, 1f)),
    '8' to listOf(arc(0.5f, 0.25f, 0.3f, 0.25f, 0.5 * PI, 2.5 * PI) + arc(0.5f, 0.75f, 0.35f, 0.25f, -0.5 * PI, -2.5 * PI)),
    '9' to listOf(arc(0.5f, 0.28f, 0.4f, 0.28f, 0.0, -2 * PI) + floatArrayOf(0.9f, 1f)),
)

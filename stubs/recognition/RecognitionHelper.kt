// A stand-in for the handwriting-recognition engine (recognition.RecognitionHelper, absent from the
// tree), whose TFLite model needs a native library that cannot load on the JVM. It reads the
// strokes it is given itself: strokes are grouped into characters by their horizontal extent, and
// each character is matched, point by point in writing order, against templates of the digits and
// signs (a template written with another number of strokes matches less well: the first stroke of a
// 4 alone is not yet a 4).
package recognition

import android.content.Context
import android.graphics.PointF
import com.bramenia.android.leo.cm.business.exercise.practice.ModelLoader
import com.bramenia.android.leo.cm.business.recognition.MathModelResultMapper
import kotlin.math.hypot
import kotlin.math.max
import kotlin.math.min

class RecognitionHelper(context: Context, modelLoader: ModelLoader) {

    /** The text written by these strokes; an answer is preferred when it reads as well. */
    fun detect(strokes: List<Array<PointF>>, answers: List<String>): String {
        val groups = groupCharacters(strokes.filter { it.isNotEmpty() })
        if (groups.isEmpty()) return ""
        val lineHeight = groups.maxOf { box(it.second).height() }
        val scores = groups.map { scoreAll(it, lineHeight) }
        val best = scores.joinToString("") { s -> s.minByOrNull { it.value }!!.key }
        if (best in answers) return best
        // An answer of the same length whose characters all match nearly as well as the best
        // reading is taken instead (e.g. a loosely written 7 read as 1 when 7 is expected).
        return answers.filter { it.length == scores.size }.minByOrNull { answer ->
            answer.indices.sumOf { i -> (scores[i][answer[i].toString()] ?: Double.MAX_VALUE) - scores[i].values.min() }
        }?.takeIf { answer ->
            answer.indices.all { i -> (scores[i][answer[i].toString()] ?: Double.MAX_VALUE) <= scores[i].values.min() * 1.5 + 0.05 }
        } ?: best
    }

    fun release() {
    }

    private class Box(var left: Float, var top: Float, var right: Float, var bottom: Float) {
        fun width() = right - left
        fun height() = bottom - top
    }

    private fun box(points: List<PointF>): Box {
        val b = Box(Float.MAX_VALUE, Float.MAX_VALUE, -Float.MAX_VALUE, -Float.MAX_VALUE)
        points.forEach { b.left = min(b.left, it.x); b.top = min(b.top, it.y); b.right = max(b.right, it.x); b.bottom = max(b.bottom, it.y) }
        return b
    }

    /** Strokes whose horizontal extents overlap belong to one character, read left to right. */
    private fun groupCharacters(strokes: List<Array<PointF>>): List<Pair<Int, List<PointF>>> {
        val groups = mutableListOf<Pair<Box, MutableList<Array<PointF>>>>()
        val order = strokes.withIndex().associate { (i, stroke) -> stroke to i }
        for (stroke in strokes.sortedBy { s -> s.minOf { it.x } }) {
            val b = box(stroke.toList())
            val last = groups.lastOrNull()
            val overlap = last != null && b.left <= last.first.right - min(b.width(), last.first.width()) * 0.25f
            if (last != null && overlap) {
                last.second += stroke
                last.first.right = max(last.first.right, b.right)
            } else {
                groups += b to mutableListOf(stroke)
            }
        }
        return groups.map { g -> g.second.size to g.second.sortedBy { order[it] }.flatMap { it.toList() } }
    }

    private fun scoreAll(character: Pair<Int, List<PointF>>, lineHeight: Float): Map<String, Double> {
        val (strokes, points) = character
        val b = box(points)
        // A mark much smaller than the line is a decimal point whatever its shape.
        if (max(b.width(), b.height()) < lineHeight * 0.2f) return mapOf("." to 0.0)
        val path = normalize(points)
        return TEMPLATES.mapValues { (_, variants) -> variants.minOf { pathDistance(path, it.second) + if (it.first == strokes) 0.0 else 0.25 } }
    }

    companion object {
        /** The answer read from the model output: an answer whose tokens all score, else the best tokens. */
        @JvmStatic
        fun getResult(output: Array<FloatArray>, answers: Array<String>, threshold: Float): String {
            return MathModelResultMapper().apply { setThreshold(threshold) }.decode(output, answers.toList())
        }

        private const val N = 48

        private fun resample(points: List<PointF>, n: Int): List<PointF> {
            if (points.size < 2) return List(n) { PointF(points[0].x, points[0].y) }
            val length = points.zipWithNext().sumOf { (a, b) -> hypot(b.x - a.x, b.y - a.y).toDouble() }
            if (length == 0.0) return List(n) { PointF(points[0].x, points[0].y) }
            val step = length / (n - 1)
            val out = mutableListOf(PointF(points[0].x, points[0].y))
            var carried = 0.0
            for ((a, b) in points.zipWithNext()) {
                val d = hypot(b.x - a.x, b.y - a.y).toDouble()
                var t = step - carried
                while (t <= d && out.size < n) {
                    val f = (t / d).toFloat()
                    out += PointF(a.x + (b.x - a.x) * f, a.y + (b.y - a.y) * f)
                    t += step
                }
                carried = (carried + d) % step
            }
            while (out.size < n) out += PointF(points.last().x, points.last().y)
            return out
        }

        /** Centred on its middle and scaled so that its longer side is 1 (the aspect stays). */
        private fun normalize(points: List<PointF>): List<PointF> {
            val cloud = resample(points, N)
            val minX = cloud.minOf { it.x }; val maxX = cloud.maxOf { it.x }
            val minY = cloud.minOf { it.y }; val maxY = cloud.maxOf { it.y }
            val scale = max(max(maxX - minX, maxY - minY), 1e-3f)
            val cx = (minX + maxX) / 2; val cy = (minY + maxY) / 2
            return cloud.map { PointF((it.x - cx) / scale, (it.y - cy) / scale) }
        }

        /** Mean distance between the points of two paths of N points, taken in writing order. */
        private fun pathDistance(a: List<PointF>, b: List<PointF>): Double =
            a.indices.sumOf { hypot((a[it].x - b[it].x).toDouble(), (a[it].y - b[it].y).toDouble()) } / N

        /** A template: the number of strokes of one way of writing, and their points flattened in writing order. */
        private fun template(vararg strokes: FloatArray): Pair<Int, List<PointF>> =
            strokes.size to normalize(strokes.flatMap { s -> (s.indices step 2).map { PointF(s[it], s[it + 1]) } })

        private fun circle(cx: Float, cy: Float, rx: Float, ry: Float, from: Double, to: Double): FloatArray =
            (0..16).flatMap { i ->
                val a = from + (to - from) * i / 16
                listOf(cx + rx * kotlin.math.cos(a).toFloat(), cy + ry * kotlin.math.sin(a).toFloat())
            }.toFloatArray()

        /** Digits and signs as they are written in a unit box (y pointing down), each in the usual ways. */
        private val TEMPLATES: Map<String, List<Pair<Int, List<PointF>>>> = mapOf(
            "0" to listOf(
                template(circle(0.5f, 0.5f, 0.3f, 0.5f, -Math.PI / 2, -2.5 * Math.PI)),
                template(circle(0.5f, 0.5f, 0.3f, 0.5f, -Math.PI / 2, 1.5 * Math.PI)),
            ),
            "1" to listOf(template(floatArrayOf(0.5f, 0f, 0.5f, 1f))),
            "2" to listOf(template(circle(0.5f, 0.3f, 0.4f, 0.3f, Math.PI, 2.2 * Math.PI) + floatArrayOf(0f, 1f, 1f, 1f))),
            "3" to listOf(template(circle(0.45f, 0.25f, 0.4f, 0.25f, 1.1 * Math.PI, 2.5 * Math.PI) + circle(0.45f, 0.75f, 0.45f, 0.25f, 1.5 * Math.PI, 2.9 * Math.PI))),
            "4" to listOf(
                template(floatArrayOf(0.7f, 0f, 0f, 0.7f, 1f, 0.7f), floatArrayOf(0.7f, 0.3f, 0.7f, 1f)),
                template(floatArrayOf(0.3f, 0f, 0f, 0.6f, 1f, 0.6f), floatArrayOf(0.7f, 0.2f, 0.7f, 1f)),
            ),
            "5" to listOf(
                template(floatArrayOf(0.9f, 0f, 0.15f, 0f, 0.1f, 0.45f) + circle(0.45f, 0.7f, 0.45f, 0.3f, 1.2 * Math.PI, 2.8 * Math.PI)),
                template(floatArrayOf(0.15f, 0f, 0.1f, 0.45f) + circle(0.45f, 0.7f, 0.45f, 0.3f, 1.2 * Math.PI, 2.8 * Math.PI), floatArrayOf(0.15f, 0f, 0.9f, 0f)),
            ),
            "6" to listOf(template(floatArrayOf(0.8f, 0f, 0.3f, 0.3f, 0.05f, 0.7f) + circle(0.5f, 0.72f, 0.45f, 0.28f, Math.PI, -Math.PI))),
            "7" to listOf(template(floatArrayOf(0f, 0f, 1f, 0f, 0.35f, 1f))),
            "8" to listOf(
                template(circle(0.5f, 0.25f, 0.3f, 0.25f, 0.5 * Math.PI, 2.5 * Math.PI) + circle(0.5f, 0.75f, 0.35f, 0.25f, -0.5 * Math.PI, -2.5 * Math.PI)),
                template(circle(0.5f, 0.25f, 0.3f, 0.25f, 0.5 * Math.PI, -1.5 * Math.PI) + circle(0.5f, 0.75f, 0.35f, 0.25f, -0.5 * Math.PI, 1.5 * Math.PI)),
            ),
            "9" to listOf(template(circle(0.5f, 0.28f, 0.4f, 0.28f, 0.0, -2 * Math.PI) + floatArrayOf(0.9f, 1f))),
            "-" to listOf(template(floatArrayOf(0f, 0.5f, 1f, 0.5f))),
            "+" to listOf(
                template(floatArrayOf(0f, 0.5f, 1f, 0.5f), floatArrayOf(0.5f, 0f, 0.5f, 1f)),
                template(floatArrayOf(0.5f, 0f, 0.5f, 1f), floatArrayOf(0f, 0.5f, 1f, 0.5f)),
            ),
        )
    }
}

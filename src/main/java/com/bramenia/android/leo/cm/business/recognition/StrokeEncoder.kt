/*
 * Flattens all strokes to find one bounding box and scales it so its longer side spans 31 cells.
 * It then walks every segment in small steps, setting 1 in the cell under each step in the map
 * chosen by the segment's angle. The float array is laid out map first, then row, then column. It
 * is then copied into a direct, native-order buffer that is rewound for reading.
 */
package com.bramenia.android.leo.cm.business.recognition

import android.graphics.PointF
import java.nio.ByteBuffer
import java.nio.ByteOrder
import kotlin.math.atan2
import kotlin.math.max
import kotlin.math.roundToInt

/**
 * Encodes handwriting strokes as the math model's first input: 8 direction maps of 32 × 32 floats
 * (the same 8 × 32 × 32 buffer TfRecognizer feeds the model). The strokes are scaled, aspect kept,
 * into the 32 × 32 grid; each pen segment marks the cells it crosses in the map of its direction
 * (8 sectors of 45°). Gives null when there is no segment to encode.
 */
class StrokeEncoder {

    fun encode(strokes: List<Array<PointF>>): ByteBuffer? {
        val points = strokes.flatMap { it.asList() }
        if (points.size < 2) return null
        val minX = points.minOf { it.x }
        val minY = points.minOf { it.y }
        // The larger side sets the scale, so the aspect ratio is kept; the floor of 1 avoids
        // dividing by zero when all points coincide. Example: a box 100 wide and 50 tall gives
        // scale 31/100 = 0.31, so y reaches row 16 at most.
        val span = max(max(points.maxOf { it.x } - minX, points.maxOf { it.y } - minY), 1f)
        val scale = (SIZE - 1) / span
        val maps = FloatArray(DIRECTIONS * SIZE * SIZE)
        var segments = 0
        for (stroke in strokes) {
            for (i in 1 until stroke.size) {
                val a = stroke[i - 1]
                val b = stroke[i]
                val dx = b.x - a.x
                val dy = b.y - a.y
                // Repeated points give no direction and are skipped.
                if (dx == 0f && dy == 0f) continue
                val angle = (atan2(dy, dx) + 2 * Math.PI) % (2 * Math.PI)
                // Angles are in screen coordinates with y pointing down: a rightward segment falls
                // in map 0 and a downward one in map 2. 350° divided by 45° is 7.78, which rounds
                // to 8 and wraps to map 0.
                val direction = ((angle / (2 * Math.PI / DIRECTIONS)).roundToInt()) % DIRECTIONS
                // There is one step per cell along the longer axis: a 10-pixel horizontal move at
                // scale 0.31 gives 3 steps, which mark 4 points from start to end.
                val steps = max(1, (max(kotlin.math.abs(dx), kotlin.math.abs(dy)) * scale).roundToInt())
                for (s in 0..steps) {
                    val x = ((a.x + dx * s / steps - minX) * scale).roundToInt().coerceIn(0, SIZE - 1)
                    val y = ((a.y + dy * s / steps - minY) * scale).roundToInt().coerceIn(0, SIZE - 1)
                    // The index follows the 8 × 32 × 32 order: map, then row y, then column x.
                    maps[(direction * SIZE + y) * SIZE + x] = 1f
                }
                segments++
            }
        }
        // If every segment was zero-length, for example because all strokes were single points,
        // nothing is left to encode.
        if (segments == 0) return null
        // Each float takes 4 bytes, so 8192 floats take 32768 bytes; rewind sets the position back
        // to 0 for the reader.
        val buffer = ByteBuffer.allocateDirect(maps.size * 4).order(ByteOrder.nativeOrder())
        maps.forEach { buffer.putFloat(it) }
        buffer.rewind()
        return buffer
    }

    private companion object {
        const val DIRECTIONS = 8
        const val SIZE = 32
    }
}

/*
 * Chooses one camera size from a list by two measures: how close its shape is to a target ratio,
 * and how close its pixel count is to a target area. matching filters by relative ratio
 * difference, and every public chooser falls back to the whole list when that filter leaves
 * nothing. Each therefore returns a size whenever the list is non-empty; an empty list throws
 * IllegalArgumentException.
 */
package camera.strategy

import app.player.CameraSize
import com.vallenix.android.solar.camerainterface.DeviceProfile
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

/**
 * Picks preview and picture sizes from what the camera supports. Ratios are compared
 * orientation-free (long side / short side), since camera sizes are always landscape.
 */
object CameraSizeUtils {

    /**
     * 1920x1080 and 1080x1920 both give 1.777…; the max(1, …) stops a zero side from dividing by
     * zero.
     */
    private fun ratio(width: Int, height: Int): Double =
        max(width, height).toDouble() / max(1, min(width, height))

    /**
     * The area is computed in Long, so the area differences below cannot overflow Int.
     */
    private fun pixels(size: CameraSize): Long = size.width.toLong() * size.height

    private fun matching(sizes: List<CameraSize>, width: Int, height: Int, tolerance: Double): List<CameraSize> {
        val target = ratio(width, height)
        // The difference is relative to the target. For a 1080x1440 view (1.333) with tolerance
        // 0.05, 1920x1080 (1.778) is 33% off and dropped, while 1280x960 (1.333) is kept.
        return sizes.filter { abs(ratio(it.width, it.height) - target) / target <= tolerance }
    }

    /** The size whose ratio is nearest the view's, and among those the one nearest its area. */
    @JvmStatic
    fun chooseOptimalPreviewSize(
        profile: DeviceProfile,
        width: Int,
        height: Int,
        sizes: List<CameraSize>
    ): CameraSize {
        require(sizes.isNotEmpty()) { "no preview sizes" }
        val area = width.toLong() * height
        // When no size is within 5%, this keeps every size tied for the smallest absolute ratio
        // difference, so the result still has the closest shape.
        val candidates = matching(sizes, width, height, 0.05).ifEmpty {
            val target = ratio(width, height)
            val best = sizes.minOf { abs(ratio(it.width, it.height) - target) }
            sizes.filter { abs(ratio(it.width, it.height) - target) == best }
        }
        // This is never null, because candidates is non-empty whenever sizes is; sizes tied in
        // area go to the first in list order.
        return candidates.minByOrNull { abs(pixels(it) - area) }!!
    }

    /**
     * With matchRatio, only sizes within tolerance of the view's ratio count (all sizes if none is);
     * of those, the one nearest bestWidth x bestHeight in area.
     */
    @JvmStatic
    fun chooseOptimalPictureSize(
        profile: DeviceProfile,
        width: Int,
        height: Int,
        sizes: List<CameraSize>,
        matchRatio: Boolean,
        tolerance: Double,
        bestWidth: Int,
        bestHeight: Int
    ): CameraSize {
        require(sizes.isNotEmpty()) { "no picture sizes" }
        // Example: with 2048x1536 (3,145,728 pixels), 1920x1440 (2,764,800, off by 380,928) beats
        // 2592x1944 (5,038,848).
        val candidates = (if (matchRatio) matching(sizes, width, height, tolerance) else sizes).ifEmpty { sizes }
        val area = bestWidth.toLong() * bestHeight
        return candidates.minByOrNull { abs(pixels(it) - area) }!!
    }

    /** The largest size; with only43, the largest 4:3 one if there is any. */
    @JvmStatic
    fun getLargestSize(profile: DeviceProfile, sizes: List<CameraSize>, only43: Boolean): CameraSize {
        require(sizes.isNotEmpty()) { "no sizes" }
        // Within 5% of 4:3, ratios from about 1.267 to 1.4 pass.
        val candidates = (if (only43) matching(sizes, 4, 3, 0.05) else sizes).ifEmpty { sizes }
        return candidates.maxByOrNull { pixels(it) }!!
    }

    /**
     * The largest size whose pixel count lies in [minPixels, maxPixels] (and, with matchRatio,
     * whose ratio is within tolerance of the view's); the picture-size choice when none is.
     */
    @JvmStatic
    fun chooseOptimalSize(
        profile: DeviceProfile,
        width: Int,
        height: Int,
        sizes: List<CameraSize>,
        matchRatio: Boolean,
        tolerance: Double,
        minPixels: Int,
        maxPixels: Int
    ): CameraSize {
        // There is no require here: an empty list leaves no candidates, and the fallback throws.
        // The pixel range includes both ends, and a minPixels above maxPixels empties it.
        val candidates = (if (matchRatio) matching(sizes, width, height, tolerance) else sizes)
            .filter { pixels(it) in minPixels.toLong()..maxPixels.toLong() }
        // The fallback passes the profile's best picture size as the target area, with the same
        // ratio filter and fallback as there.
        return candidates.maxByOrNull { pixels(it) }
            ?: chooseOptimalPictureSize(profile, width, height, sizes, matchRatio, tolerance,
                profile.bestPictureWidth, profile.bestPictureHeight)
    }
}

/*
 * Maps android.hardware.Camera sizes to CameraSize values, keeping their order and count.
 */
package app.player

import android.hardware.Camera

object CameraSizeConverter {
    @JvmStatic
    fun toCameraSizes(list: List<Camera.Size>): List<CameraSize> {
        return list.map { size ->
            CameraSize(size.width, size.height)
        }
    }
}

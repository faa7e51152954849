/*
 * Checks camera access on devices whose manufacturer contains the token below and whose SDK level
 * is M through N_MR1. It opens the camera and reads the private mHasPermission field. Only a true
 * result is kept; a false result means the camera is opened and read again on the next call.
 */
package camera.core

import android.hardware.Camera
import android.os.Build
import logging.DebugLogger
import java.util.Locale

internal object VivoPermissionChecker {
    private var vivoPermissionCached = false

    fun hasVivoPermission(): Boolean {
        val model = Build.MANUFACTURER.lowercase(Locale.getDefault())
        // Any other manufacturer or SDK level skips the check and counts as permitted.
        if (!model.contains("vivo") || Build.VERSION.SDK_INT !in Build.VERSION_CODES.M..Build.VERSION_CODES.N_MR1) {
            return true
        }

        if (vivoPermissionCached) {
            return true
        }

        var camera: Camera? = null

        try {
            camera = Camera.open()
            // read the hidden permission flag of the opened camera
            val cls = camera.javaClass
            val field = cls.getDeclaredField("mHasPermission")
            field.setAccessible(true)
            vivoPermissionCached = field.get(camera) as Boolean
        } catch (e: Exception) {
            DebugLogger.d("CameraPermission", e)
            // A failed open or reflection error counts as permitted and is cached as true.
            vivoPermissionCached = true
        } finally {
            // Always releases the camera opened for the check, even when reflection fails.
            camera?.release()
        }
        return vivoPermissionCached
    }

    fun isCameraPermitted(): Boolean = hasVivoPermission()
}

/*
 * Holds process-wide camera compatibility flags; legacyDevice is set once, when the object is
 * first used.
 */
package camera.core

import android.os.Build
import camera.strategy.DeviceUtils

internal object CameraCompat {
    var legacyDevice = !DeviceUtils.isOppoFindX() && Build.VERSION.SDK_INT < Build.VERSION_CODES.O
    var canRelease = true
}

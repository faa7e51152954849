/*
 * Wraps a CameraController and delegates every call to mImpl except onResume. onResume resumes the
 * camera only when the permission checks pass. Otherwise it sends a NoPermissionException to the
 * dispatcher's handlers.
 */
package camera.core

import android.Manifest
import android.content.Context
import app.player.CameraController
import com.vallenix.android.solar.camerainterface.exception.NoPermissionException
import permission.PermissionChecker

class CameraDelegateWrapper(
    val mImpl: CameraController,
    val eventObservable: CameraEventDispatcher,
    private val context: Context
) :
    CameraController by mImpl {

    override fun onResume() {
        if (hasCameraPermission(context)) {
            mImpl.onResume()
        } else {
            eventObservable.onError(NoPermissionException("Camera do not have permission"))
        }
    }

    /**
     * Returns true only if the runtime CAMERA permission is granted and the VivoPermissionChecker
     * probe also allows it. On matching devices, that probe opens the camera.
     */
    fun hasCameraPermission(context: Context): Boolean {
        return PermissionChecker.hasPermissions(
            context,
            Manifest.permission.CAMERA
        ) && VivoPermissionChecker.isCameraPermitted()

    }
}

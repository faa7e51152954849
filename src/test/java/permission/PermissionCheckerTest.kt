/*
 * Checks PermissionChecker's two paths for the camera permission. While the permission is not
 * granted, a request starts PermissionRequestActivity, and the denial reported to that screen
 * reaches the second callback as a map from the permission to false. Once the application holds
 * the permission, the first callback runs at once and no screen is started.
 */
package permission

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.os.Looper
import com.vallenix.permission.android.leo.activity.PermissionRequestActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PermissionCheckerTest {

    @Test
    fun deniedCameraGoesThroughTheRequestScreenAndGrantedOneIsAllowedAtOnce() {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        var denied: Map<String, Boolean>? = null
        PermissionChecker.Builder().setActivity(host).addPermission(Manifest.permission.CAMERA).build()
            .request({ error("camera is not granted yet") }, { denied = it })

        // the system interceptor opens the transparent request screen with its token
        val request = shadowOf(host).nextStartedActivity
        assertEquals(PermissionRequestActivity::class.java.name, request.component?.className)
        val screen = Robolectric.buildActivity(PermissionRequestActivity::class.java, request).setup().get()
        // This calls the screen's result handler directly, as the system would after its dialog,
        // with the camera denied.
        screen.onRequestPermissionsResult(1, arrayOf(Manifest.permission.CAMERA), intArrayOf(PackageManager.PERMISSION_DENIED))
        // The looper is idled before the check, so any posted delivery of the result has run.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(mapOf(Manifest.permission.CAMERA to false), denied)

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        var allowed = false
        PermissionChecker.Builder().setActivity(host).addPermission(Manifest.permission.CAMERA).build()
            .request({ allowed = true }, null)
        // No idling happens here, so the granted callback must have run inside request() itself.
        assertTrue(allowed)
    }
}

/*
 * Builds one DeviceProfile for the running device from its brand and model, then caches it for the
 * process. Every profile has 2048x1536 as its first two arguments, which is 4:3.
 */
package camera.strategy

import android.content.Context
import android.os.Build
import com.vallenix.android.solar.camerainterface.DeviceProfile

/**
 * Picks the camera profile of the running device: a few devices need a delay before the shutter
 * or a stretched preview; every other device takes the default 4:3 profile.
 */
object DeviceProfiles {
    private const val BEST_WIDTH = 2048
    private const val BEST_HEIGHT = 1536

    /**
     * Set on the first getInstance and never reset, so later calls return the same profile.
     */
    private var profile: DeviceProfile? = null

    @JvmStatic
    fun getInstance(context: Context?): DeviceProfile {
        // The elvis turns a null Build field into "", which matches no special case and gives the
        // default profile.
        return profile ?: createProfile(Build.BRAND ?: "", Build.MODEL ?: "").also { profile = it }
    }

    fun createProfile(brand: String, model: String): DeviceProfile {
        // Brand and model are compared ignoring case; createProfile does not touch the cache.
        return when {
            // The meizu m3 note takes a blurred picture without a short wait after focusing.
            brand.equals("meizu", true) && model.equals("m3 note", true) ->
                DeviceProfile(BEST_WIDTH, BEST_HEIGHT, takePictureDelay = 300L)
            else -> DeviceProfile(BEST_WIDTH, BEST_HEIGHT)
        }
    }
}

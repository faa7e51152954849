/*
 * Chooses the Random implementation: PlatformRandom at SDK 24 or above, else the parent's.
 */
package compat.random

import kotlin.jvm.JvmField
import kotlin.random.Random
import platform.PlatformSupport
import platformrandom.PlatformRandom

open class RandomCompat : PlatformSupport() {
    object BuildVersion {
        @JvmField // 非 null 时代表可以查到 SDK 版本号
        val sdkVersion = try {
            // Reflection keeps this usable off Android; failure or a non-positive value gives
            // null.
            Class.forName("android.os.Build\$VERSION").getField("SDK_INT").get(null) as? Int
        } catch (ignored: Throwable) {
            null
        }?.takeIf { it > 0 }
    }

    private fun isSdkAtLeast(targetVersion: Int): Boolean {
        // An unknown version counts as new enough: null or 24 picks PlatformRandom, 23 does not.
        return BuildVersion.sdkVersion == null || BuildVersion.sdkVersion!! >= targetVersion
    }

    override fun createRandom(): Random {
        return if (isSdkAtLeast(24)) PlatformRandom() else super.createRandom()
    }
}

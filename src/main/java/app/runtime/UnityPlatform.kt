/*
 * Stores a platform string; isUnity is true only for a "Unity." prefix.
 */
package app.runtime

object UnityPlatform {
    @Volatile
    @JvmStatic
    var platform: String? = null

    @JvmStatic
    fun isUnity(): Boolean {
        return platform?.startsWith("Unity.") == true
    }
}

/*
 * Supplies the check camera's drawable ids from one instance, created lazily on the first
 * getInstance call; lazy's default synchronized mode makes concurrent first calls share that
 * single object.
 */
package resource

import androidx.annotation.DrawableRes
import com.vallenix.android.leo.imgsearch.sdk.R

/**
 * The pictures the check camera shows; one shared instance.
 */
class CameraResourceProvider private constructor() {

    /** The example of a well-taken homework photo, shown in the sample button. */
    @DrawableRes
    fun sampleImageRes(): Int = R.drawable.imgsearch_example_pic_hand

    companion object {
        private val shared by lazy { CameraResourceProvider() }

        @JvmStatic
        fun getInstance(): CameraResourceProvider = shared
    }
}

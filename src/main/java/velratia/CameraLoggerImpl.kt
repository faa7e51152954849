/*
 * Logs camera page actions through one logger obtained from the image search SDK when the instance
 * is built. Each method first adds the caller's extras to that shared logger. It then records
 * either a click on a named button or, for enter, an event. All of these are logged under the
 * fixed page name.
 */
package velratia

import com.vallenix.android.leo.imgsearch.sdk.ImgSearchSdk
import com.vallenix.android.solarlegacy.common.frog.FrogLogApi
import com.bramenia.android.leo.cm.user.api.CMUserDelegate

class CameraLoggerImpl : CameraLogger {
    private val pageName = "checkCameraPage"
    private val logger = ImgSearchSdk.getInstance().createFrogLogger()

    // Adds the extras to the shared logger and returns it for chaining.
    private fun withExtras(extras: Array<out Pair<String, Any>>): FrogLogApi {
        extras.forEach {
            logger.extra(it.first, it.second)
        }
        return logger
    }

    override fun logCloseClick(
        vararg extras: Pair<String, Any>
    ) {
        withExtras(extras).logClick(pageName, "closeButton")
    }

    override fun logTorchClick(
        vararg extras: Pair<String, Any>
    ) {
        withExtras(extras).logClick(pageName, "torchButton")
    }

    override fun logEnter(
        vararg extras: Pair<String, Any>
    ) {
        // Login state is read at each call and sent as 1 or 0 alongside the caller's extras.
        withExtras(extras).extra(
            "login",
            if (CMUserDelegate.DEFAULT.isLogin) 1 else 0
        ).logEvent(pageName, "enter")
    }

    override fun logChoosePictureClick(
        vararg extras: Pair<String, Any>
    ) {
        withExtras(extras).logClick(pageName, "choosePictureButton")
    }

    override fun logTakePhotoClick(
        vararg extras: Pair<String, Any>
    ) {
        withExtras(extras).logClick(pageName, "takePhotoButton")
    }
}

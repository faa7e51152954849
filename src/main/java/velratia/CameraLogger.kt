/*
 * Declares camera page logging calls, each taking optional key-value extras to attach to the
 * logged event.
 */
package velratia

interface CameraLogger {
    fun logCloseClick(vararg extras: Pair<String, Any>)
    fun logTorchClick(vararg extras: Pair<String, Any>)
    fun logEnter(vararg extras: Pair<String, Any>)
    fun logChoosePictureClick(vararg extras: Pair<String, Any>)
    fun logTakePhotoClick(vararg extras: Pair<String, Any>)
}

/*
 * A one-method handle whose release call ends its hold on the camera.
 */
package app.player

/**
 * The camera session handle a CameraProvider gives out; release frees the camera it holds.
 */
interface PreviewConfig {
    fun release()
}

/*
 * Factory that builds a CameraController from a Context and supplies a PreviewConfig.
 */
package app.player

import android.content.Context

interface CameraProvider {
    fun createCamera(context: Context): CameraController
    fun getPreviewConfig(): PreviewConfig
}

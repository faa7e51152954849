/*
 * Receives camera notifications: errors, changes to preview, flash and focus state, release, and
 * the captured photo bytes together with a Context and PlayerOptions.
 */
package com.vallenix.android.solar.camerainterface.callback

import android.content.Context
import app.player.PlayerOptions

interface ICameraEventHandler {

    fun onError(exception: Exception)

    fun onPreviewChanged(isPreviewing: Boolean)

    fun onFlashChanged(isOn: Boolean)

    fun onFocusChanged(result: Boolean)

    fun onCameraReleased()

    fun onPhotoTaken(context: Context, data: ByteArray, options: PlayerOptions)
}

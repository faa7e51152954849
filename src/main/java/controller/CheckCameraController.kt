/*
 * Five no-argument callbacks, one per camera screen action, none returning a value.
 */
package controller

/**
 * Receives the check camera's user actions (shutter, album, flash, back, return to the page).
 */
interface CheckCameraController {
    fun onTakePicture()
    fun onAlbumClick()
    fun onFlashClick()
    fun onBack()
    fun onResume()
}

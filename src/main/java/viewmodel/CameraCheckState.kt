/*
 * A sealed set of three singleton states, so observers compare them by identity and a when needs
 * no else.
 */
package viewmodel

/**
 * What the camera screen shows around the preview: its controls, none while a guide covers it,
 * or a request for the camera permission.
 */
sealed class CameraCheckState {
    object ShowControls : CameraCheckState()
    object HideControls : CameraCheckState()
    object RequestPermission : CameraCheckState()
}

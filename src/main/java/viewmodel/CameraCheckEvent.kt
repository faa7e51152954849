package viewmodel

/**
 * What a guide dialog over the camera tells the camera screen.
 */
sealed class CameraCheckEvent {
    /** The guide is on screen. */
    object GuideShown : CameraCheckEvent()

    /** The guide was closed. */
    object CloseGuide : CameraCheckEvent()

    /** The guide needs the camera, which has no permission yet. */
    object RequestPermission : CameraCheckEvent()
}

package camera.core

import app.player.PreviewConfig

class ReleaseGuardedCamera(private val mImpl: PreviewConfig) : PreviewConfig {

    /**
     * When release is disallowed, this call is swallowed and the flag is reset, so only the next
     * call goes through.
     */
    override fun release() {
        if (CameraCompat.canRelease) {
            mImpl.release()
        } else {
            // if release not allowed, only go this release call once
            CameraCompat.canRelease = true
        }
    }
}

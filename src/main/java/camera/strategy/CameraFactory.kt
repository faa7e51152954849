/*
 * Builds a camera core from a strategy's provider and wraps it with a new event dispatcher. It
 * then gives the core the strategy's parameters, the device profile, the wrapper's event
 * observable and the strategy's delegate.
 */
package camera.strategy

import android.content.Context
import camera.core.CameraDelegateWrapper
import camera.core.CameraEventDispatcher
import camera.core.ReleaseGuardedCamera

object CameraFactory {
  @JvmStatic
  fun createCamera(strategy: CameraStrategy, context: Context): CameraDelegateWrapper {
    val core = strategy.getCameraBuilder().createCamera(context)
    // The wrapper is built before configuring core because core's handler is taken from the
    // wrapper's eventObservable below.
    val delegateWrapper = CameraDelegateWrapper(core, CameraEventDispatcher(), context)
    core.setCameraParameters(strategy.getCameraParameters())
    core.setDeviceProfile(DeviceProfiles.getInstance(context))
    core.setHandler(delegateWrapper.eventObservable)
    core.setCameraDelegate(strategy.getCameraDelegate())
    return delegateWrapper
  }

  @JvmStatic
  fun createCameraSession(strategy: CameraStrategy): ReleaseGuardedCamera {
    // Only the provider's preview config is used here; no camera core is created.
    return ReleaseGuardedCamera(strategy.getCameraBuilder().getPreviewConfig())
  }
}

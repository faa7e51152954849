/*
 * Fans camera callbacks out to a list of handlers. It implements ICameraEventHandler itself, so it
 * can be passed wherever a single handler is expected. Registration, removal and every dispatch
 * synchronize on the dispatcher instance, so other threads cannot change the list while a dispatch
 * is running.
 */
package camera.core

import android.content.Context
import app.player.PlayerOptions
import com.vallenix.android.solar.camerainterface.callback.ICameraEventHandler

// forwards every camera event to all registered handlers
class CameraEventDispatcher: ICameraEventHandler {

    /**
     * Handlers are called in the order they were registered; the list is guarded by the
     * dispatcher's monitor.
     */
    private val handlers = ArrayList<ICameraEventHandler>()

    @Synchronized
    fun addHandler(handler: ICameraEventHandler) {
        // Duplicate registrations are ignored, so each handler gets an event at most once per
        // dispatch.
        if (!handlers.contains(handler)) {
            handlers.add(handler)
        }
    }

    @Synchronized
    fun removeHandler(handler: ICameraEventHandler) {
        // Removing a handler that was never added changes nothing.
        handlers.remove(handler)
    }

    @Synchronized
    override fun onError(exception: Exception) {
        // Iterates a snapshot copy, so a handler that adds or removes handlers from inside onError
        // does not disturb this loop.
        handlers.toList().forEach {
            it.onError(exception)
        }
    }

    @Synchronized
    override fun onPreviewChanged(isPreviewing: Boolean) {
        handlers.forEach {
            it.onPreviewChanged(isPreviewing)
        }
    }

    @Synchronized
    override fun onFlashChanged(isOpened: Boolean) {
        handlers.forEach {
            it.onFlashChanged(isOpened)
        }
    }

    @Synchronized
    override fun onFocusChanged(isSuccess: Boolean) {
        handlers.forEach {
            it.onFocusChanged(isSuccess)
        }
    }

    @Synchronized
    override fun onCameraReleased() {
        handlers.forEach {
            it.onCameraReleased()
        }
    }

    @Synchronized
    override fun onPhotoTaken(context: Context, data: ByteArray, xact: PlayerOptions) {
        handlers.forEach {
            it.onPhotoTaken(context, data, xact)
        }
    }
}

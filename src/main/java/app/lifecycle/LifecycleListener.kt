/*
 * Callbacks a host forwards to a registered object; onRegister and onUnregister default to no-ops,
 * so only start, stop and activity results must be implemented.
 */
package app.lifecycle

/**
 * A JS-facing API registered on a web app (WebAppBridge.register): it hears the host's start,
 * stop and activity results, and when it is registered on or removed from the WebView.
 */
interface LifecycleListener {
    fun onStart()

    fun onStop()

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Any?)

    fun onRegister() {}

    fun onUnregister() {}
}

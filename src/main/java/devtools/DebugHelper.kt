/*
 * The switch is checked only once, when init runs. Turning it on later has no effect until the
 * next init.
 */
package devtools

import android.app.Application
import android.os.Handler
import android.os.Looper
import android.webkit.WebView
import debug.DebugSwitch

/**
 * Turns on the debug aids while the debug switch is on: web pages can then be inspected from a
 * desktop browser.
 */
object DebugHelper {
    fun init(application: Application) {
        if (!DebugSwitch.isEnabled) return
        // WebView's static switches belong to the main thread.
        Handler(Looper.getMainLooper()).post {
            // runCatching keeps a throwing WebView call from crashing the app at start-up.
            runCatching { WebView.setWebContentsDebuggingEnabled(true) }
        }
    }
}

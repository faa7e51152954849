package com.bramenia.android.leo.cm

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import app.router2.UrlRouter
import org.junit.Test
import stubserver.StubServerLink
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.io.File
import java.io.FileOutputStream
import java.util.concurrent.TimeUnit

/**
 * The README's start command (not one of the tests: surefire runs it only when named):
 * `mvn -q test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false [-Dlink=native://checkmath/wrongBook]`.
 * Starts the stub server (stubs/server) and points the app at it, then launches the launcher
 * activity as the launcher does, or opens the link through the app's own
 * UrlRouter, follows the screens that it starts, prints the texts that the last one shows and writes
 * target/start.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class AppStart {

    @Test
    fun start() {
        val server = StubServerLink.startForApp()
        println("SERVER ${server.baseUrl()}")
        val app = RuntimeEnvironment.getApplication()
        val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        val launcher = app.packageManager.resolveActivity(launch, 0)!!.activityInfo.name
        var activity = start(Intent(launch).setClassName(app, launcher))
        System.getProperty("link")?.takeIf { it.isNotBlank() }?.let {
            println("LINK $it handled=${UrlRouter.open(activity, it)}")
        }
        repeat(5) {
            val next = shadowOf(activity).nextStartedActivity ?: return@repeat
            activity = start(next)
        }
        ShadowLooper.idleMainLooper()
        println("SCREEN ${activity.javaClass.name}")
        val view = activity.window.decorView
        // The screen's own window, then the dialogs it shows (LoginActivity hosts LoginDialog), each
        // drawn where its window sits.
        val windows = listOf(view) + ShadowDialog.getShownDialogs().filter { it.isShowing }.map { it.window!!.decorView }
        val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        windows.forEach { window ->
            texts(window).forEach { println("TEXT $it") }
            val bottom = (window.layoutParams as? WindowManager.LayoutParams)?.gravity?.and(Gravity.BOTTOM) == Gravity.BOTTOM
            val dy = if (bottom) view.height - window.height else (view.height - window.height) / 2
            canvas.save()
            canvas.translate((view.width - window.width) / 2f, dy.toFloat())
            window.draw(canvas)
            canvas.restore()
        }
        File("target").mkdirs()
        FileOutputStream("target/start.png").use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("PNG target/start.png ${view.width}x${view.height}")
    }

    @Suppress("UNCHECKED_CAST")
    private fun start(intent: Intent): Activity {
        println("START ${intent.component?.className} ${intent.data ?: ""}")
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        // A screen that finishes itself on resume (RouterActivity hands over to the next screen) is
        // not made visible: its splash screen holds every frame until the activity is gone, so
        // drawing it would never settle.
        val controller = Robolectric.buildActivity(type, intent).create().start().postCreate(null).resume()
        // While the splash is up, time passes (up to 10 s) for the screen's own delayed hand-over,
        // as RouterActivity waits for a link on first launch.
        val handedOver = { controller.get().isFinishing || shadowOf(controller.get()).peekNextStartedActivity() != null }
        if (intent.hasCategory(Intent.CATEGORY_LAUNCHER)) repeat(100) {
            if (!handedOver()) ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        }
        if (!handedOver()) controller.visible()
        return controller.get()
    }

    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}

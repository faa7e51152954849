/*
 * A runnable harness rather than a check. It starts the stub server and finds the launcher
 * activity through the package manager. It optionally signs in through the login sheet and
 * optionally opens a link through UrlRouter. It then follows the screens that get started and
 * dumps the final screen's visible texts and a PNG of it with its dialogs. Progress is printed in
 * lines prefixed SERVER, START, LINK, SCREEN, TEXT and PNG. start builds each screen and gives
 * launcher screens time to hand over. follow chases started intents and answers permission
 * requests.
 */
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
import com.bramenia.android.leo.cm.business.login.fillinfo.FillInfoActivity
import org.junit.Test
import stubserver.StubServerLink
import testsupport.clickText
import testsupport.fillInInfo
import testsupport.waitForMainLooper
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
 * `mvn -q test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false [-Dsignin=line] [-Dlink=native://checkmath/wrongBook]`.
 * Starts the stub server (stubs/server) and points the app at it, then launches the launcher
 * activity as the launcher does (with -Dsignin=line, taps "Line login" on its login sheet), opens the
 * link, if given, through the app's own UrlRouter, follows the screens that it starts, prints the texts that the last one shows and writes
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
        // setPackage limits resolution to this app's own launcher activity, and the !! fails the
        // run if there is none.
        val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        val launcher = app.packageManager.resolveActivity(launch, 0)!!.activityInfo.name
        var activity = start(Intent(launch).setClassName(app, launcher))
        // The first follow reaches the screen that shows the login sheet. The second follows
        // whatever the sign-in started.
        if (System.getProperty("signin") == "line") activity = follow(signInWithLine(follow(activity)))
        System.getProperty("link")?.takeIf { it.isNotBlank() }?.let {
            // The LINK line reports whether any router accepted the link; the screens it starts
            // are picked up by the follow below.
            println("LINK $it handled=${UrlRouter.open(activity, it)}")
        }
        activity = follow(activity)
        // Work posted by the last screen is run so that texts and sizes are final before drawing.
        ShadowLooper.idleMainLooper()
        println("SCREEN ${activity.javaClass.name}")
        val view = activity.window.decorView
        // The screen's own window, then the dialogs it shows (LoginActivity hosts LoginDialog), each
        // drawn where its window sits.
        val windows = listOf(view) + ShadowDialog.getShownDialogs().filter { it.isShowing && it.ownerActivity == activity }.map { it.window!!.decorView }
        // createBitmap throws on a zero width or height, so an unmeasured window still gets a 1×1
        // bitmap.
        val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        windows.forEach { window ->
            texts(window).forEach { println("TEXT $it") }
            // A window whose gravity includes BOTTOM is drawn flush with the bottom, and any other
            // is centred vertically. On the 720×1280 px screen, a 500 px tall dialog gets dy = 780
            // at the bottom or 390 centred.
            val bottom = (window.layoutParams as? WindowManager.LayoutParams)?.gravity?.and(Gravity.BOTTOM) == Gravity.BOTTOM
            val dy = if (bottom) view.height - window.height else (view.height - window.height) / 2
            // save and restore undo each window's translate, so the next window starts from the
            // screen's origin again.
            canvas.save()
            canvas.translate((view.width - window.width) / 2f, dy.toFloat())
            window.draw(canvas)
            canvas.restore()
        }
        // mkdirs makes sure the target directory exists before the PNG is written into it.
        File("target").mkdirs()
        FileOutputStream("target/start.png").use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("PNG target/start.png ${view.width}x${view.height}")
    }

    /**
     * Starts the screens that [from] opened, one after another, and returns the last one still open. A
     * system permission request (a screen of no app) is answered as a user who allows it.
     */
    private fun follow(from: Activity): Activity {
        val screens = mutableListOf(from)
        // At most six hops are followed, which bounds screens that keep starting each other; a
        // pass with nothing started changes nothing.
        repeat(6) {
            val next = shadowOf(screens.last()).nextStartedActivity ?: return@repeat
            // An intent without a component is taken as the system permission request. The
            // permissions are granted and the result is delivered as an all-zero array, zero being
            // PackageManager.PERMISSION_GRANTED.
            if (next.component != null) screens += start(next)
            else shadowOf(screens.last()).lastRequestedPermission?.let { asked ->
                shadowOf(screens.last().application).grantPermissions(*asked.requestedPermissions)
                screens.last().onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, IntArray(asked.requestedPermissions.size))
            }
        }
        ShadowLooper.idleMainLooper()
        // Screens that hand over finish themselves, so the last one still open is returned, or the
        // very last if all are finishing.
        return screens.lastOrNull { !it.isFinishing } ?: screens.last()
    }

    /**
     * -Dsignin=line: on the login sheet that [login] shows, taps "Line login" as a user does; a new
     * account then fills in the pages that the app asks for (grade, nickname) and the login goes on.
     */
    private fun signInWithLine(login: Activity): Activity {
        // The most recently shown dialog that is still showing is taken as the login sheet.
        val sheet = ShadowDialog.getShownDialogs().last { it.isShowing }.window!!.decorView
        clickText(sheet, login.getString(R.string.login_my_profile_line_login))
        waitForMainLooper { shadowOf(login).peekNextStartedActivity() != null }
        val fillIntent = shadowOf(login).peekNextStartedActivity()
        // peekNextStartedActivity leaves the intent recorded. If the next screen is not
        // FillInfoActivity, the account needs no details and the login screen is returned for
        // follow to continue.
        if (fillIntent.component?.className != FillInfoActivity::class.java.name) return login
        // Only now is the started intent consumed, so follow will not start FillInfoActivity a
        // second time.
        val fill = start(shadowOf(login).nextStartedActivity)
        fillInInfo(fill, "Line user")
        // The fill-in screen's result is handed back to the login screen so that the login can go
        // on.
        shadowOf(login).receiveResult(fillIntent, shadowOf(fill).resultCode, shadowOf(fill).resultIntent)
        return login
    }

    @Suppress("UNCHECKED_CAST")
    private fun start(intent: Intent): Activity {
        println("START ${intent.component?.className} ${intent.data ?: ""}")
        // The component's class name is loaded and cast to Activity without a check; a component
        // that is not an activity fails later, when it is built.
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        // A screen that finishes itself on resume (RouterActivity hands over to the next screen) is
        // not made visible: its splash screen holds every frame until the activity is gone, so
        // drawing it would never settle.
        val controller = Robolectric.buildActivity(type, intent).create().start().postCreate(null).resume()
        // While the splash is up, time passes (up to 10 s) for the screen's own delayed hand-over,
        // as RouterActivity waits for a link on first launch.
        val handedOver = { controller.get().isFinishing || shadowOf(controller.get()).peekNextStartedActivity() != null }
        // Only launcher-category intents get the wait: up to 100 looper runs of 100 ms, so 10 s,
        // stopping early once the screen finishes or starts another.
        if (intent.hasCategory(Intent.CATEGORY_LAUNCHER)) repeat(100) {
            if (!handedOver()) ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        }
        // Only a screen that has not handed over is made visible, which gives it a measured size
        // for drawing.
        if (!handedOver()) controller.visible()
        return controller.get()
    }

    /**
     * Walks the view tree depth first and skips any subtree that is not VISIBLE. It keeps the
     * non-blank text of each TextView, so hidden labels never appear among the printed texts.
     */
    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}

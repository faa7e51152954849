/*
 * Finds, taps and checks views the way a user meets them in Robolectric tests. openRoute and
 * startedScreen open links through the app's router and build the activity each start names. tap,
 * clickText and pageCalls act as a finger and as a page's script, while screenTexts, firstView,
 * onScreen and assertDrawnWhole read what is shown. waitWhileTimePasses advances the main looper's
 * clock for delayed work, and fillInInfo combines these for the new user's info pages.
 */
package testsupport

import android.app.Activity
import android.os.SystemClock
import android.util.Base64
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import app.router2.UrlRouter
import com.google.gson.Gson
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The visible texts under [view], in order. */
fun screenTexts(view: View): List<String> = when {
    // A view that is not VISIBLE adds nothing, and neither do its children.
    view.visibility != View.VISIBLE -> emptyList()
    // Blank texts are dropped, so empty labels add no entries.
    view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
    view is ViewGroup -> (0 until view.childCount).flatMap { screenTexts(view.getChildAt(it)) }
    else -> emptyList()
}

/** The first view of type [T] under [view]. */
inline fun <reified T : View> firstView(view: View): T? = firstView(view, T::class.java)

fun <T : View> firstView(view: View, type: Class<T>): T? = when {
    // The view itself is checked before its children, so the search is depth-first in drawing
    // order.
    type.isInstance(view) -> type.cast(view)
    view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { firstView(view.getChildAt(it), type) }
    else -> null
}

/** Opens [link] through the app's UrlRouter (routes registered as the start does) and returns the screen it starts. */
fun <T : Activity> openRoute(link: String, type: Class<T>): T {
    // Routes are registered on every call, before the link is opened.
    initRoutes()
    // A plain AppCompatActivity is built only to serve as the context that opens the link.
    val host = Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity::class.java).setup().get()
    assertTrue(UrlRouter.open(host, link))
    return startedScreen(host, type)
}

/** Builds the screen that [from] started, which must be a [T]. */
fun <T : Activity> startedScreen(from: Activity, type: Class<T>): T {
    // SplitCompat is installed before the screen is built.
    com.google.android.play.core.splitcompat.SplitCompat.install(from.application) // as the app's start does
    // nextStartedActivity takes the intent off the list, so each call sees the start after the
    // last one taken.
    val next = shadowOf(from).nextStartedActivity
    // The assertion fails if nothing was started, since next is then null.
    org.junit.Assert.assertEquals(type.name, next?.component?.className)
    return Robolectric.buildActivity(type, next).setup().visible().get()
}

/**
 * What a page's script does: calls the native command [name] through the CheckMathWebView bridge, or,
 * with [bridge] "CommonWebView", that object's method [name] with [params] as its argument.
 */
fun pageCalls(webView: WebView, name: String, params: Map<String, Any?>, bridge: String = "CheckMathWebView") {
    val api = shadowOf(webView).getJavascriptInterface(bridge)
    // For example, with the CommonWebView bridge the method is [name] and the argument is
    // {"arguments":[params]}; otherwise it is callNative with {"name":…,"params":…}.
    val (method, payload) = if (bridge == "CommonWebView") name to mapOf("arguments" to listOf(params))
    else "callNative" to mapOf("name" to name, "params" to params)
    // The JSON payload is Base64-encoded with NO_WRAP and passed as the method's single String
    // argument.
    val call = Base64.encodeToString(Gson().toJson(payload).toByteArray(), Base64.NO_WRAP)
    // The method is found by name with one String parameter; if there is none, getMethod throws
    // and the test fails.
    api.javaClass.getMethod(method, String::class.java).invoke(api, call)
}

/** Taps [text] under [root] where it is drawn, as a finger does: whatever takes touches there (it or a parent) gets the tap. */
fun clickText(root: View, text: String) {
    fun find(view: View): View? = when {
        // Only an exact match of the whole text counts.
        view is TextView && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
        else -> null
    }
    // If the text is missing, the error lists the visible texts to show what was there instead.
    tap(find(root) ?: throw AssertionError("no \"$text\" in ${screenTexts(root)}"))
}

/**
 * A finger's tap at the centre of [view] (or at [x], [y] in it) where it is drawn: the touch goes to its window's root, so it
 * reaches whatever lies on top there, and a view that is hidden, covered or 0×0 is not tapped.
 */
@JvmOverloads
fun tap(view: View, x: Float = view.width / 2f, y: Float = view.height / 2f) {
    val root = view.rootView
    // A root with layout pending or not yet measured is idled once, so the view has its size and
    // position before the check.
    if (root.isLayoutRequested || root.width == 0) {
        org.robolectric.shadows.ShadowLooper.idleMainLooper()
    }
    assertTrue("$view is not shown with a size (${view.width}×${view.height})", view.isShown && view.width > 0 && view.height > 0)
    // Window coordinates are used because the events go to the window's root.
    val at = IntArray(2).also { view.getLocationInWindow(it) }
    val t = SystemClock.uptimeMillis()
    // The down and up events share the down time t, and the up comes 50 ms later.
    root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, at[0] + x, at[1] + y, 0))
    root.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, at[0] + x, at[1] + y, 0))
    // Idling afterwards runs the click work posted by the touch.
    org.robolectric.shadows.ShadowLooper.idleMainLooper()
}

/** Asserts that [view] is drawn whole inside its window, with a size, and that its text (if any) fits it uncut. */
fun assertDrawnWhole(view: View) {
    if (view.rootView.isLayoutRequested) org.robolectric.shadows.ShadowLooper.idleMainLooper()
    val seen = android.graphics.Rect()
    assertTrue("$view is not drawn whole in its ${view.rootView.width}×${view.rootView.height} window (${view.width}×${view.height})",
        view.isShown && view.width > 0 && view.height > 0 && view.getGlobalVisibleRect(seen) && seen.width() == view.width && seen.height() == view.height)
    val layout = (view as? TextView)?.layout ?: return
    assertTrue("\"${view.text}\" does not fit its ${view.width}×${view.height} view",
        (0 until layout.lineCount).all { layout.getEllipsisCount(it) == 0 && layout.getLineWidth(it) <= layout.width } &&
            layout.height <= view.height - view.totalPaddingTop - view.totalPaddingBottom)
}

/** Where [view] lies on the screen, in px: to compare views, also those of different windows (a menu and its anchor). */
fun onScreen(view: View): android.graphics.Rect = IntArray(2).also { view.getLocationOnScreen(it) }
    .let { android.graphics.Rect(it[0], it[1], it[0] + view.width, it[1] + view.height) }

/** Lets the main looper's clock run on (100 ms a step) until [done] holds, for at most ten seconds: for delayed posts and animations. */
fun waitWhileTimePasses(done: () -> Boolean) {
    val deadline = System.currentTimeMillis() + 10_000
    while (!done() && System.currentTimeMillis() < deadline) {
        // Each step advances the clock by 100 ms, so delayed posts and animations come due; if
        // [done] never holds, the loop returns at the deadline without failing.
        org.robolectric.shadows.ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS)
        Thread.sleep(20)
    }
}

/** The shown dialog whose window shows [text], if any. */
fun shownDialogWith(text: String): android.app.Dialog? = org.robolectric.shadows.ShadowDialog.getShownDialogs()
    .lastOrNull { it.isShowing && text in screenTexts(it.window!!.decorView) }

/** What the app's start joins for links: split install, router scheme, the image-search SDK (camera route) and the app's routes. */
fun initRoutes() {
    val app = RuntimeEnvironment.getApplication()
    // Split install comes first, then the scheme, the SDK's routes and the app's routes, as the
    // app's start joins them.
    com.google.android.play.core.splitcompat.SplitCompat.install(app)
    com.bramenia.android.leo.cm.config.init.MathCheckInitializer.init()
    com.bramenia.android.leo.cm.config.init.SdkInitializer.init(app)
    com.bramenia.android.leo.cm.business.init.RouterInitializer.registerRouters()
}

/**
 * What a new user does on the fill-info pages of [fill]: taps grade two, types [nickname], and taps Done once the
 * pager, which slides as its frames are drawn, has brought it into view; waits until the pages close.
 */
fun fillInInfo(fill: Activity, nickname: String) {
    tap(fill.findViewById(com.bramenia.android.leo.cm.R.id.grade_two_button))
    fill.findViewById<android.widget.EditText>(com.bramenia.android.leo.cm.R.id.edit_nickname).setText(nickname)
    val done = fill.findViewById<View>(com.bramenia.android.leo.cm.R.id.confirm_button)
    val decor = fill.window.decorView
    // The bitmap is only a drawing target for the frames that move the pager.
    val frame = android.graphics.Canvas(android.graphics.Bitmap.createBitmap(decor.width, decor.height, android.graphics.Bitmap.Config.ARGB_8888))
    // Each step draws the decor once; the Done button's x position in the window stays 0 until the
    // pager has brought it into view.
    waitWhileTimePasses { decor.draw(frame); IntArray(2).also { done.getLocationInWindow(it) }[0] == 0 }
    tap(done)
    // The pages close by finishing the activity, which is what the wait checks for.
    waitForMainLooper { fill.isFinishing }
}

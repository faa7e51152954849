package testsupport

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import app.router2.UrlRouter
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** What the app's start joins for the image-search jobs: router scheme, the SDK (camera route) and the app's routes. */
fun initRoutes() {
    val app = RuntimeEnvironment.getApplication()
    com.google.android.play.core.splitcompat.SplitCompat.install(app)
    com.bramenia.android.leo.cm.config.init.MathCheckInitializer.init()
    com.bramenia.android.leo.cm.config.init.SdkInitializer.init(app)
    com.bramenia.android.leo.cm.business.init.RouterInitializer.registerRouters()
}

/** Opens [link] through the app's UrlRouter from a plain screen and starts the screen it opens. */
fun openLink(link: String): Activity {
    val host = Robolectric.buildActivity(Activity::class.java).setup().get()
    check(UrlRouter.open(host, link)) { "no route for $link" }
    return startNext(host)
}

/** Starts the screen that [from] started last. */
@Suppress("UNCHECKED_CAST")
fun startNext(from: Activity): Activity {
    val intent = shadowOf(from).nextStartedActivity ?: error("${from.javaClass.simpleName} started nothing")
    val type = Class.forName(intent.component!!.className) as Class<Activity>
    return Robolectric.buildActivity(type, intent).setup().get()
}

/** The first view of [type] under [root], depth first. */
fun <T : View> findView(root: View, type: Class<T>): T? = if (type.isInstance(root)) type.cast(root)
    else (root as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { findView(g.getChildAt(it), type) } }

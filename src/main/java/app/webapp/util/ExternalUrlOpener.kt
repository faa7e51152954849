/*
 * Opens a URL in another app with an ACTION_VIEW intent. URLs containing .apk take a special
 * route, and a toast appears when nothing can handle the URL. addNewTaskFlag adds
 * FLAG_ACTIVITY_NEW_TASK only for an Application context, because that context has no task to
 * start into.
 */
package app.webapp.util

import android.app.Application
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import webapp.R
import app.webapp.bridge2.ToastDelegate

public object ExternalUrlOpener {

    private fun addNewTaskFlag(context: Context, intent: Intent) {
        if (context is Application) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
    }

    fun openUrl(
        toastDelegate: ToastDelegate,
        context: Context?,
        url: String?
    ) {
        // A null context or a blank url returns silently, with no toast.
        if (context == null || url.isNullOrBlank()) {
            return
        }
        try {
            // For .apk links, the default handler is resolved for the URL with every ".apk"
            // removed, and the real URL is then sent to that handler.
            if (url.contains(".apk")) {
                try {
                    val chosenIntent = Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse(url.replace(".apk", ""))
                    )
                    addNewTaskFlag(context, chosenIntent)
                    // When nothing resolves, the !! throws a NullPointerException rather than
                    // ActivityNotFoundException, so the outer catch shows the toast.
                    val packageName = context.packageManager.resolveActivity(
                        chosenIntent,
                        PackageManager.MATCH_DEFAULT_ONLY
                    )!!.activityInfo.packageName
                    // The system package answering means no single default app was chosen, so a
                    // fixed browser activity is targeted instead.
                    if ("android" == packageName) {
                        chosenIntent.data = Uri.parse(url)
                        chosenIntent.setClassName(
                            "com.android.browser",
                            "com.android.browser.BrowserActivity"
                        )
                        context.startActivity(chosenIntent)
                    } else {
                        chosenIntent.setPackage(packageName)
                        chosenIntent.data = Uri.parse(url)
                        context.startActivity(chosenIntent)
                    }
                } catch (e: ActivityNotFoundException) {
                    val intent = Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse(url)
                    )
                    addNewTaskFlag(context, intent)
                    context.startActivity(intent)
                }
            } else {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                addNewTaskFlag(context, intent)
                context.startActivity(intent)
            }
        } catch (e: Throwable) {
            toastDelegate.showToast(context, R.string.vgo_webapp_tip_no_browser)
        }
    }
}

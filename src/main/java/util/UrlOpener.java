/*
 * Opens a URL in another app with an ACTION_VIEW intent. Every failure, including a missing
 * activity, is swallowed, so a call can end with nothing opened. When the Context is an
 * Application, FLAG_ACTIVITY_NEW_TASK is added before any launch.
 */
package util;

import android.app.Application;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import appcontext.AppContextHolder;

/**
 * 用手机原生应用打开url
 */
public class UrlOpener {

    public static void addNewTaskFlagIfApplication(Context activity, Intent intent) {
        if (activity instanceof Application) {
            // 从非 Activity 的 Context 启动 Activity 需要 FLAG_ACTIVITY_NEW_TASK
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
    }

    /**
     * 用原生的应用打开 url
     */
    public static void openUrl(final Context fromActivity, final String url) {
        if (fromActivity == null) {
            return;
        }

        if (StringUtils.isEmpty(url)) {
            return;
        }
        try {
            // For a URL containing ".apk", the handler is first resolved for the URL with every
            // ".apk" removed. Then the real URL is sent either to the stock browser or to the
            // resolved package.
            if (url.contains(".apk")) {//判断是否为直接下载apk
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url.replace(".apk", "")));
                    addNewTaskFlagIfApplication(fromActivity, intent);
                    ResolveInfo resolveInfo = AppContextHolder.getApplication().getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
                    // When no activity resolves, resolveActivity returns null, and the
                    // NullPointerException here is absorbed by the outer catch rather than the
                    // ActivityNotFoundException fallback.
                    String packageName = resolveInfo.activityInfo.packageName;
                    // The package "android" means the system chooser was resolved, not a single
                    // app. In that case the intent is aimed at the stock browser component
                    // instead.
                    if ("android".equals(packageName)) {
                        intent.setData(Uri.parse(url));
                        intent.setClassName("com.android.browser", "com.android.browser.BrowserActivity");
                        fromActivity.startActivity(intent);
                    } else {
                        intent.setPackage(packageName);
                        intent.setData(Uri.parse(url));
                        fromActivity.startActivity(intent);
                    }
                } catch (ActivityNotFoundException anfe) {
                    // When the chosen app or browser component is not installed, the plain URL is
                    // opened with default resolution.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    addNewTaskFlagIfApplication(fromActivity, intent);
                    fromActivity.startActivity(intent);
                }
            } else {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                addNewTaskFlagIfApplication(fromActivity, intent);
                fromActivity.startActivity(intent);
            }
        } catch (Throwable e) {
        }
    }

}

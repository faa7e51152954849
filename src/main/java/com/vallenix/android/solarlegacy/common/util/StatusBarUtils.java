/*
 * Styles the status bar of activity, dialog and plain windows. Icon colour goes through the API 23
 * light-status-bar flag or through reflective vendor flags. The bar can be made transparent with
 * content drawn under it, and top margins keep views out of a display cutout.
 * setTranslucentWindow, the text-colour setters and applyStatusBarStyle each check
 * supportsStatusBarStyling, which is false whenever isEmui3 matches. setupStatusBar stores its
 * darkness in darkStatusBarText so that setupDialogStatusBar later gives dialogs the same style.
 */
package com.vallenix.android.solarlegacy.common.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.DisplayCutout;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;

import com.vallenix.android.leo.utils.StatusBarResIds;
import com.vallenix.android.leo.utils.LeoResourceIds;

import androidx.core.content.ContextCompat;

import util.StringUtils;
import util.ToastUtils;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

public abstract class StatusBarUtils {
    /**
     * Darkness last passed to setupStatusBar and read by setupDialogStatusBar; false until an
     * activity sets it.
     */
    public static boolean darkStatusBarText;

    /**
     * Reads a static bit mask from one hidden LayoutParams field, sets or clears that bit in
     * another hidden instance field, then reapplies the attributes. Returns true only if every
     * reflective step succeeded, so a platform without these fields gets false.
     */
    public static boolean setMeizuStatusBarDark(Window window, boolean dark) {
        boolean result = false;
        if (window != null) {
            try {
                WindowManager.LayoutParams e = window.getAttributes();
                Field darkFlag = WindowManager.LayoutParams.class
                        .getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                Field meizuFlags = WindowManager.LayoutParams.class
                        .getDeclaredField("meizuFlags");
                darkFlag.setAccessible(true);
                meizuFlags.setAccessible(true);
                // getInt(null) works because the mask field is static; the flags are read from
                // this window's own attributes object.
                int bit = darkFlag.getInt(null);
                int value = meizuFlags.getInt(e);
                if (dark) {
                    value |= bit;
                } else {
                    value &= ~bit;
                }

                meizuFlags.setInt(e, value);
                window.setAttributes(e);
                result = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        return result;
    }

    /**
     * Calls the hidden setExtraFlags(value, mask) on the window. Passing the flag as both
     * arguments sets the bit, and passing 0 with the flag as the mask clears it. Returns false
     * when the class, constant or method is missing.
     */
    public static boolean setMiuiStatusBarDark(Window window, boolean dark) {
        boolean result = false;
        if (window != null) {
            Class clazz = window.getClass();

            try {
                Class e = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                int darkModeFlag = e.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE").getInt(e);
                Method extraFlagField = clazz.getMethod("setExtraFlags", new Class[]{Integer.TYPE, Integer.TYPE});
                if (dark) {
                    //状态栏亮色且黑色字体
                    extraFlagField.invoke(window, darkModeFlag, darkModeFlag);
                } else {
                    //清除黑色字体
                    extraFlagField.invoke(window, 0, darkModeFlag);
                }
                result = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return result;
    }

    /**
     * @return the number after the first character of ro.miui.ui.version.name, or Integer.MAX_VALUE
     */
    public static int getMiuiVersion() {
        // A missing or non-numeric property gives Integer.MAX_VALUE, so the "< 9" checks in the
        // text-colour setters take the reflective path only when a version is actually read. For
        // "V8", substring(1) gives 8.
        String version = getSystemProperty("ro.miui.ui.version.name");

        if (StringUtils.isNotEmpty(version)) {
            try {
                return Integer.valueOf(version.substring(1));
            } catch (Throwable e) {
                e.printStackTrace();
                return Integer.MAX_VALUE;
            }
        } else {
            return Integer.MAX_VALUE;
        }
    }

    /**
     * @return the first line printed by getprop propName, or null if it can't be read
     */
    public static String getSystemProperty(String propName) {
        String line = null;
        BufferedReader input = null;
        try {
            // Runs getprop in a child process and keeps only the first line it prints. On failure
            // it returns whatever was read so far, which is null if nothing was.
            java.lang.Process p = Runtime.getRuntime().exec("getprop " + propName);
            input = new BufferedReader(new InputStreamReader(p.getInputStream()), 1024);
            line = input.readLine();
            input.close();
        } catch (Throwable ex) {
            ex.printStackTrace();
            return line;
        } finally {
            if (input != null) {
                try {
                    input.close();
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        }
        return line;
    }

    /**
     * On failure it shows a toast with the exception message and returns false instead of
     * throwing.
     */
    public static boolean openAppSettings(Context context) {
        boolean isSuccess = true;
        try {
            Uri uri = Uri.parse("package:" + context.getPackageName());
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, uri);
            context.startActivity(intent);
        } catch (Exception e) {
            ToastUtils.show("打开APP设置页失败：" + e.getMessage());
            isSuccess = false;
        }
        return isSuccess;
    }

    public static void applyCutoutPadding(final Window window, final View contentView) {
        if (window == null || window.getDecorView() == null) {
            return;
        }
        final View decorView = window.getDecorView();
        // The work waits until the decor view is attached, because root window insets, and with
        // them the cutout, are only available once it is.
        decorView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (Build.VERSION.SDK_INT >= 28) {
                    WindowInsets windowInsets = decorView.getRootWindowInsets();
                    if (windowInsets == null) {
                        return;
                    }
                    DisplayCutout displayCutout = windowInsets.getDisplayCutout();
                    if (displayCutout == null) {
                        return;
                    }
                    // Only a cutout with at least one bounding rect triggers the change.
                    // contentView is pushed down by the safe top inset only if its params are
                    // MarginLayoutParams; other views are left as they are.
                    if (displayCutout.getBoundingRects().size() > 0) {
                        //1. let the content draw behind a transparent status bar
                        setTranslucentWindow(window);
                        //2. make the content area render into cut out area
                        WindowManager.LayoutParams attributes = window.getAttributes();
                        attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
                        window.setAttributes(attributes);
                        //3. make user interface not render into cut out area
                        if (contentView != null && contentView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                            ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) contentView.getLayoutParams();
                            mlp.topMargin += displayCutout.getSafeInsetTop();
                            contentView.setLayoutParams(mlp);
                        }

                    }
                } else if (v != null && HuaweiNotchHelper.INSTANCE.hasNotch(v.getContext())) {
                    if (contentView != null && contentView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                        ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) contentView.getLayoutParams();
                        mlp.topMargin += HuaweiNotchHelper.INSTANCE.getNotchSize(v.getContext());
                        contentView.setLayoutParams(mlp);
                    }
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {

            }
        });

    }

    /**
     * Clears the translucent flag and has the window draw the bar background itself, in colour 0
     * (fully transparent). The layout flags let content extend under the status bar.
     */
    public static void setTranslucentWindow(Window window) {
        if (window != null && supportsStatusBarStyling()) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(window.getDecorView().getSystemUiVisibility()
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(0);
        }
    }

    /**
     * Reads the build property by reflection on the hidden SystemProperties class. It returns true
     * only for values with the listed version-3 prefixes, and false for an empty value or any
     * reflection failure.
     */
    public static boolean isEmui3() {
        try {
            Class<?> clazz = Class.forName("android.os.SystemProperties");
            String version = (String) clazz.getDeclaredMethod("get", String.class).invoke(clazz, "ro.build.version.emui");
            if (TextUtils.isEmpty(version)) {
                return false;
            }
            return version.startsWith("EmotionUI_3.") || version.startsWith("EmotionUI 3.") || version.equals("EmotionUI 3");
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return false;
    }

    public static boolean setLightStatusBarText(Window window) {
        boolean result = false;
        if (window != null && supportsStatusBarStyling()) {
            // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR asks for dark icons, so clearing it gives light
            // text; the reflective result is passed straight back.
            if (Build.VERSION.SDK_INT >= 23) {
                // MIUI below 9 ignores the system flag and needs its own one
                if (getMiuiVersion() < 9) {
                    return setMiuiStatusBarDark(window, false);
                }
                window.getDecorView().setSystemUiVisibility(
                        window.getDecorView().getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                return true;
            }
            // Below API 23, the reflective vendor paths are the only option. The second runs only
            // if the first fails, and false means neither applied.
            if (setMiuiStatusBarDark(window, false) || setMeizuStatusBarDark(window, false)) {
                result = true;
            }
        }
        return result;
    }

    public static boolean setDarkStatusBarText(Window window) {
        boolean result = false;
        if (window != null && supportsStatusBarStyling()) {
            // On API 23 and later, setting the same flag asks for dark icons on a light bar.
            if (Build.VERSION.SDK_INT >= 23) {
                // MIUI below 9 ignores the system flag and needs its own one
                if (getMiuiVersion() < 9) {
                    return setMiuiStatusBarDark(window, true);
                }
                window.getDecorView().setSystemUiVisibility(
                        window.getDecorView().getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                return true;
            }
            if (setMiuiStatusBarDark(window, true) || setMeizuStatusBarDark(window, true)) {
                result = true;
            }
        }
        return result;
    }

    /**
     * Also stores dark in darkStatusBarText before styling, and passes the shared
     * status_bar_replacer id for the spacer view.
     */
    public static void setupStatusBar(Activity activity, View view, boolean dark) {
        if (activity != null) {
            darkStatusBarText = dark;
            applyStatusBarStyle(activity, activity.getWindow(), view, dark, LeoResourceIds.status_bar_replacer);
        }
    }

    /**
     * A context that is not an activity is ignored.
     */
    public static void setupDarkStatusBar(Context context, View view) {
        if (context instanceof Activity) {
            setupStatusBar((Activity) context, view, true);
        }
    }

    /**
     * Unlike applyStatusBarStyle, it does not check supportsStatusBarStyling first. So where
     * styling is off, the replacer is still sized, and a dark request falls back to the background
     * colour because setDarkStatusBarText returns false.
     */
    public static void styleStatusBar(Context context, Window window, View view, boolean dark) {
        if (context == null) {
            return;
        }
        View replacer = null;
        if (view != null) {
            replacer = view.findViewById(LeoResourceIds.status_bar_replacer);
            if (replacer != null) {
                // Sizes the spacer view to the status bar height, so it takes up exactly that
                // strip.
                ViewGroup.LayoutParams layoutParams = replacer.getLayoutParams();
                layoutParams.height = ScreenUtils.getStatusBarHeight(context);
                replacer.setLayoutParams(layoutParams);
            }
        }
        if (window != null) {
            if (dark) {
                // dark text could not be set, so fall back to a status bar background color
                if (!setDarkStatusBarText(window)) {
                    if (replacer != null) {
                        replacer.setBackgroundColor(ContextCompat.getColor(context, StatusBarResIds.yuandaily_status_bar));
                    } else {
                        window.setStatusBarColor(ContextCompat.getColor(context, StatusBarResIds.yuandaily_status_bar));
                    }
                }
            } else {
                setLightStatusBarText(window);
            }
        }
    }

    /**
     * Where styling is off, it does nothing at all, not even sizing the replacer found by
     * replacerId.
     */
    public static void applyStatusBarStyle(Context context, Window window, View view, boolean dark, int replacerId) {
        if (context == null) {
            return;
        }
        if (supportsStatusBarStyling()) {
            View replacer = null;
            if (view != null) {
                replacer = view.findViewById(replacerId);
                if (replacer != null) {
                    ViewGroup.LayoutParams layoutParams = replacer.getLayoutParams();
                    layoutParams.height = ScreenUtils.getStatusBarHeight(context);
                    replacer.setLayoutParams(layoutParams);
                }
            }
            if (window != null) {
                if (dark) {
                    // dark text could not be set, so fall back to a status bar background color
                    if (!setDarkStatusBarText(window)) {
                        if (replacer != null) {
                            replacer.setBackgroundColor(ContextCompat.getColor(context, StatusBarResIds.yuandaily_status_bar));
                        } else {
                            window.setStatusBarColor(ContextCompat.getColor(context, StatusBarResIds.yuandaily_status_bar));
                        }
                    }
                } else {
                    setLightStatusBarText(window);
                }
            }
        }
    }

    /**
     * Only the isEmui3 check decides this.
     */
    public static boolean supportsStatusBarStyling() {
        return !isEmui3();
    }

    public static void makeTranslucent(Activity activity) {
        if (activity != null) {
            setTranslucentWindow(activity.getWindow());
        }
    }

    public static void setupDialogStatusBar(Dialog dialog, View view) {
        // Uses the darkness last stored by setupStatusBar, or the light style if none was stored.
        styleDialogStatusBar(dialog, view, darkStatusBarText);
    }

    public static void styleDialogStatusBar(Dialog dialog, View view, boolean dark) {
        if (dialog != null) {
            styleStatusBar(dialog.getContext(), dialog.getWindow(), view, dark);
        }
    }
}

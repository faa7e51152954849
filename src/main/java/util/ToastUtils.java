/*
 * Shows a CustomToast from any thread. Every overload passes its text and duration on to
 * showToast(String, int). That method shows the toast at once when called on the main looper
 * thread, and otherwise posts it to a Handler on that looper. Resource ids are turned into strings
 * through the application context. The short forms pass 1500 as the duration, and showLong passes
 * 3500.
 */
package util;

import android.os.Handler;
import android.os.Looper;

import appcontext.AppContextHolder;
import toast.CustomToast;

/**
 * Toast工具
 */
public class ToastUtils {

    /**
     * @param text     显示的内容
     * @param duration 显示的时长
     */
    public static void showToast(final String text, final int duration) {
        // The check compares thread ids with the main looper's thread instead of comparing Looper
        // objects. A caller on any other thread, including one with its own looper, takes the
        // posting path.
        if (Thread.currentThread().getId() == Looper.getMainLooper().getThread().getId()) {

            CustomToast.makeText(AppContextHolder.getApplication(), text, duration).show();
        } else {
            (new Handler(Looper.getMainLooper())).post(new Runnable() {
                @Override
                public void run() {
                    CustomToast.makeText(AppContextHolder.getApplication(), text, duration).show();
                }
            });
        }
    }

    public static void showToast(int stringId) {
        showToast(stringId, 1500);
    }

    /**
     * 显示字符串资源对应的Toast
     */
    public static void showToast(int stringId, int duration) {
        showToast(AppContextHolder.getApplication().getString(stringId), duration);
    }

    public static void showToast(String text) {
        showToast(text, 1500);
    }

    public static void show(String text) {
        showToast(text);
    }

    public static void show(int stringId) {
        showToast(stringId);
    }

    public static void toast(int stringId) {
        showToast(stringId);
    }

    public static void showLong(String text) {
        showToast(text, 3500);
    }
}

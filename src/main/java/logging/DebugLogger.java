package logging;

import android.util.Log;

/**
 * Debug-level logging to logcat. A tag may be given as a class (its simple name is used) or any
 * object (its text is used).
 */
public final class DebugLogger {

    private DebugLogger() {
    }

    private static String tag(Object tag) {
        if (tag instanceof Class) {
            return ((Class<?>) tag).getSimpleName();
        }
        return tag == null ? "DebugLogger" : (tag instanceof String ? (String) tag : tag.getClass().getSimpleName());
    }

    public static void d(Object tag, Throwable t) {
        Log.d(tag(tag), String.valueOf(t.getMessage()), t);
    }

    public static void debug(Object tag, String message) {
        Log.d(tag(tag), message);
    }

    public static void log(Object tag, String message) {
        Log.d(tag(tag), message);
    }

    public static void error(Object tag, String message, Throwable t) {
        Log.e(tag(tag), message, t);
    }

    public static void exception(Object tag, Throwable t) {
        Log.w(tag(tag), String.valueOf(t.getMessage()), t);
    }

    public static void logException(Object tag, Throwable t) {
        exception(tag, t);
    }
}

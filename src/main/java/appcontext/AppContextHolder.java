/*
 * Keeps one process-wide Application reachable from static code. init stores it in three public
 * fields. All five getters go through current(): while nothing is stored, it asks the framework's
 * ActivityThread by reflection for the running application and stores it through init. Code that
 * reads the fields directly skips that fallback and sees null until init has run.
 */
package appcontext;

import android.app.Application;
import android.content.Context;

/** Holds the application object, set once by the Application in attachBaseContext/onCreate. */
public final class AppContextHolder {

    /**
     * These fields are public and mutable, and all three always hold the same object, set only by
     * init.
     */
    public static Application application;
    public static Context context;
    public static Context appContext;

    private AppContextHolder() {
    }

    /**
     * A later call replaces all three fields.
     */
    public static void init(Application app) {
        application = app;
        context = app;
        appContext = app;
    }

    public static Application getInstance() {
        return current();
    }

    public static Application get() {
        return current();
    }

    public static Application getApplication() {
        return current();
    }

    public static Context getContext() {
        return current();
    }

    public static Context getAppContext() {
        return current();
    }

    /**
     * The application set by init; asked for before that (a content provider such as the startup
     * initializer runs before Application.onCreate), it is taken from the running process.
     */
    private static Application current() {
        if (application == null) {
            try {
                Object app = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
                // instanceof also rejects null, so a process with no application leaves the fields
                // unset and the next getter call tries again.
                if (app instanceof Application) {
                    init((Application) app);
                }
            } catch (ReflectiveOperationException | RuntimeException e) {
                // no process application yet: callers get null, as before init
            }
        }
        // Returns null only when both init and the reflective lookup have produced nothing.
        return application;
    }
}

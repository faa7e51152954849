package appcontext;

import android.app.Application;
import android.content.Context;

/** Holds the application object, set once by the Application in attachBaseContext/onCreate. */
public final class AppContextHolder {

    public static Application application;
    public static Context context;
    public static Context appContext;

    private AppContextHolder() {
    }

    public static void init(Application app) {
        application = app;
        context = app;
        appContext = app;
    }

    public static Application getInstance() {
        return application;
    }

    public static Application get() {
        return application;
    }

    public static Application getApplication() {
        return application;
    }

    public static Context getContext() {
        return application;
    }

    public static Context getAppContext() {
        return application;
    }
}

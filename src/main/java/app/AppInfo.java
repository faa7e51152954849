/*
 * Answers device, display, network and storage questions through one eagerly built singleton; all
 * four static getters return that same object. Every query that needs a Context goes through
 * context(), which reads the application stored in AppContextHolder. Network checks re-read the
 * active NetworkInfo on each call rather than caching it. Directory getters create any missing
 * subfolder through ensure before returning it, and several public methods are plain aliases of
 * one implementation.
 */
package app;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.util.DisplayMetrics;

import java.io.File;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

import appcontext.AppContextHolder;

/** Device, network and storage facts about the running app, read from the application context. */
public final class AppInfo {

    /**
     * Built when the class loads; the private constructor means no other instance can exist.
     */
    public static final AppInfo instance = new AppInfo();

    /** The app's share/cache storage, as returned by {@link #getStorage()}. */
    public static final class Storage {
        public final File dir;

        Storage(File dir) {
            this.dir = dir;
        }
    }

    private AppInfo() {
    }

    public static AppInfo getInstance() {
        return instance;
    }

    public static AppInfo instance() {
        return instance;
    }

    public static AppInfo get() {
        return instance;
    }

    public static AppInfo getInfo() {
        return instance;
    }

    /**
     * Resolves getStorageDir (external files dir, else internal) and then its share subfolder,
     * creating it if absent; each call wraps the same path in a new Storage.
     */
    public static Storage getStorage() {
        return new Storage(ensure(new File(instance.getStorageDir(), "share")));
    }

    /** The density of a baseline (mdpi) screen. */
    public static float getDefaultDensity() {
        // DENSITY_DEFAULT is 160, so this always evaluates to 1.0f.
        return DisplayMetrics.DENSITY_DEFAULT / 160f;
    }

    /**
     * Every context-dependent getter comes through here, so calling one before the app context is
     * stored throws IllegalStateException instead of returning null.
     */
    private static Context context() {
        Application app = AppContextHolder.getInstance();
        if (app == null) {
            throw new IllegalStateException("AppContextHolder is not initialised");
        }
        return app;
    }

    private static File ensure(File dir) {
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /** Throws when the app context has not been set up yet. */
    public void checkAppState() {
        // Called only for its side effect: the result is discarded, so this throws exactly when
        // context() does.
        context();
    }

    public int getSdkVersion() {
        return Build.VERSION.SDK_INT;
    }

    public int getPlatformVersion() {
        return Build.VERSION.SDK_INT;
    }

    public String getDeviceId() {
        return android.provider.Settings.Secure.getString(context().getContentResolver(),
                android.provider.Settings.Secure.ANDROID_ID);
    }

    public float getDensity() {
        return context().getResources().getDisplayMetrics().density;
    }

    private NetworkInfo activeNetwork() {
        ConnectivityManager cm = (ConnectivityManager) context().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Null when the connectivity service is unavailable or no network is active; every caller
        // treats null as offline.
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    public boolean isNetworkAvailable() {
        NetworkInfo info = activeNetwork();
        return info != null && info.isConnected();
    }

    public boolean isOnline() {
        return isNetworkAvailable();
    }

    public boolean isWifiNetwork() {
        NetworkInfo info = activeNetwork();
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    public boolean isWifiAvailable() {
        return isWifiNetwork();
    }

    public boolean isMobileNetwork() {
        NetworkInfo info = activeNetwork();
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_MOBILE;
    }

    /** "wifi", "mobile", "other" or "none". */
    public String getNetworkType() {
        if (!isNetworkAvailable()) {
            return "none";
        }
        // Wifi is tested before mobile, so a connected network of any other type, such as
        // ethernet, yields "other".
        return isWifiNetwork() ? "wifi" : isMobileNetwork() ? "mobile" : "other";
    }

    public String getNetworkEnv() {
        return getNetworkType();
    }

    /** The connected network's type and subtype names, e.g. "WIFI" or "MOBILE/LTE". */
    public String getNetworkDesc() {
        NetworkInfo info = activeNetwork();
        if (info == null || !info.isConnected()) {
            return "NONE";
        }
        String sub = info.getSubtypeName();
        // A null or empty subtype name drops the slash and the subtype.
        return sub == null || sub.isEmpty() ? info.getTypeName() : info.getTypeName() + "/" + sub;
    }

    public String networkDesc() {
        return getNetworkDesc();
    }

    /** The first non-loopback IPv4 address of this device, or "" when there is none. */
    public String getIp() {
        try {
            // Interface enumeration order decides which address wins on a device with several
            // interfaces; IPv6 addresses are skipped, so a device with only IPv6 and loopback
            // addresses gets "".
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception ignored) {
            // no address
        }
        // Reached both when nothing matched and when enumeration threw, for example a
        // SocketException.
        return "";
    }

    /**
     * The internal, app-private files dir; rootDir and getRootDirPath return its absolute path.
     */
    public File getRootDir() {
        return context().getFilesDir();
    }

    public String rootDir() {
        return getRootDir().getAbsolutePath();
    }

    public String getRootDirPath() {
        return rootDir();
    }

    public File getExternalOrInternalFilesDir() {
        File external = context().getExternalFilesDir(null);
        // getExternalFilesDir returns null when shared storage is not available, and the internal
        // files dir is used in its place.
        return external != null ? external : context().getFilesDir();
    }

    public File getStorageDir() {
        return getExternalOrInternalFilesDir();
    }

    public File getStoreDir() {
        return getExternalOrInternalFilesDir();
    }

    public File getLibRootDir() {
        // Always under internal storage, unlike getStorageDir; the lib folder is created on first
        // use.
        return ensure(new File(context().getFilesDir(), "lib"));
    }

    public File getCacheDir() {
        return context().getCacheDir();
    }
}

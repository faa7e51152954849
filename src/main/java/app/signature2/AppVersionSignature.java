/*
 * Produces a Glide cache key built from the app's installed version code and caches one key per
 * package name. getSignatureKey checks the shared concurrent map first; on a miss it calls
 * createSignatureKey, which reads PackageInfo through getAppPackageInfo and turns it into a string
 * with getVersionString before wrapping it in an ObjectKey. The map is static, so every caller in
 * the process shares the same key for a given package.
 */
package app.signature2;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.signature.ObjectKey;

import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

public final class AppVersionSignature {

    /**
     * Shared by all callers for the whole process; entries are added but never removed here.
     */
    public static final ConcurrentMap<String, Key> keyCache = new ConcurrentHashMap<>();

    @Nullable
    public static PackageInfo getAppPackageInfo(@NonNull final Context context) {
        try {
            final String packageName = context.getPackageName();
            return context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (final PackageManager.NameNotFoundException error) {
            // A lookup failure is logged and mapped to null, so callers get the random-key path
            // instead of an exception.
            Log.e("AppVersionSignature", "" + "Cannot resolve info for" + context.getPackageName(), error);
            return null;
        }
    }

    @NonNull
    public static String getVersionString(@Nullable final PackageInfo packageInfo) {
        if (packageInfo != null) {
            int versionCode = packageInfo.versionCode;
            return String.valueOf(versionCode);
        } else {
            // Without package info, a fresh random UUID is returned, so each uncached call yields
            // a different key.
            return UUID.randomUUID().toString();
        }
    }

    @NonNull
    public static Key getSignatureKey(@NonNull Context context) {
        String packageName = context.getPackageName();
        Key key = keyCache.get(packageName);
        // Two threads can both miss here and build keys; putIfAbsent keeps whichever was stored
        // first and both callers return that same instance.
        if (key == null) {
            key = createSignatureKey(context);
            final Key existing = keyCache.putIfAbsent(packageName, key);
            if (existing != null) {
                key = existing;
            }
        }
        return key;
    }

    @NonNull
    public static Key createSignatureKey(@NonNull final Context context) {
        // Bypasses the cache, so calling it directly yields a new key object every time.
        final PackageInfo packageInfo = getAppPackageInfo(context);
        final String versionString = getVersionString(packageInfo);
        return new ObjectKey(versionString);
    }
}

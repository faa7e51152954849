/*
 * Derives a long device id from hardware and system properties and keeps it both in memory and in
 * a preference file. generateUuid builds a descriptive string with buildDeviceInfo and turns it
 * into a name-based UUID. hashToLong then reduces that UUID's text to a long through Md5Hasher.
 * getId and getBaseId cache results in two static fields, one for the variant that includes the
 * phone identifier and one for the variant without it. getGlobalId prefers a stored value,
 * otherwise computing and storing one, and setting disabled makes getGlobalId and getBaseId return
 * 0.
 */
package app.deviceid;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Process;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.util.UUID;

/**
 * 设备标示符
 */
public class DeviceIdentifier {

    /**
     * Zero means not yet computed in both caches, so a hash that comes out as 0, or a failed hash,
     * is computed again on the next call.
     */
    public static long cachedIdWithPhone;
    public static long cachedIdWithoutPhone;
    /**
     * Checked by getGlobalId, getBaseId and getAndroidId but not by getId, so getId still hashes
     * device data while this is set.
     */
    public static boolean disabled;

    public static long getId(boolean readPhoneStatePermissions, Context context) {
        // A cached phone-based id wins even when readPhoneStatePermissions is false, so once it
        // exists every later call returns it.
        if (cachedIdWithPhone != 0) {
            return cachedIdWithPhone;
        }
        // With permission, the phone-based id is computed without consulting the no-phone cache,
        // and each cache only ever receives its own variant.
        if (readPhoneStatePermissions) {
            cachedIdWithPhone = hashToLong(generateUuid(context, true));
            return cachedIdWithPhone;
        }
        if (cachedIdWithoutPhone != 0) {
            return cachedIdWithoutPhone;
        }
        cachedIdWithoutPhone = hashToLong(generateUuid(context, false));
        return cachedIdWithoutPhone;
    }

    @SuppressLint("HardwareIds")
    public static String getAndroidId(Context context) {
        if (disabled) {
            return "";
        }
        return Settings.Secure.getString(
                context.getContentResolver(), Settings.Secure.ANDROID_ID
        );
    }

    @SuppressLint({"HardwareIds", "MissingPermission"})
    public static String getImei(Context context) {
        // Any exception from the lookup, such as a SecurityException when the phone permission is
        // missing, is swallowed and null is returned.
        try {
            TelephonyManager tm = (TelephonyManager) context
                    .getSystemService(Context.TELEPHONY_SERVICE);
            if (tm != null) {
                return tm.getDeviceId();
            }
        } catch (Exception ignore) {
        }
        return null;
    }

    public static long getGlobalId(Context context) {
        if (disabled) {
            return 0;
        }
        boolean hasPhoneStatePermission = hasPhoneStatePermission(context);
        // The stored preference takes precedence over both in-memory caches; 0 here means nothing
        // has been stored yet.
        long globalId = readStoredGlobalId(context, 0L);

        if (globalId == 0L) {
            globalId = getId(hasPhoneStatePermission, context);
            // apply updates the in-memory preferences at once and writes to disk in the
            // background.
            storeGlobalId(context, globalId);
        }
        return globalId;
    }

    public static long readStoredGlobalId(Context context, long defaultValue) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(
                "global_id.pref", Context.MODE_PRIVATE
        );
        return sharedPreferences.getLong("globalId", defaultValue);
    }

    public static long getBaseId(Context context) {
        if (disabled) {
            return 0;
        }
        if (cachedIdWithoutPhone == 0) {
            cachedIdWithoutPhone = hashToLong(generateUuid(context, false));
        }
        return cachedIdWithoutPhone;
    }

    public static String buildDeviceInfo(Context context, boolean readPhoneStatePermission) {
        // Four groups joined by a vertical bar, with the fields inside each group joined by an
        // underscore, e.g.
        // abi_abi2|hardware_board_device_product|brand_model_manufacturer|imei_serial_androidId.
        String id = (Build.CPU_ABI + "_" + Build.CPU_ABI2)
                + "|"
                + (Build.HARDWARE + "_" + Build.BOARD + "_" + Build.DEVICE + "_" + Build.PRODUCT)
                + "|"
                + (Build.BRAND + "_" + Build.MODEL + "_" + Build.MANUFACTURER)
                + "|"
                + ((readPhoneStatePermission ? getImei(context) : "null") + "_" + Build.SERIAL + "_" + getAndroidId(context))
                ;
        return id;
    }

    public static boolean hasPhoneStatePermission(Context context) {
        return context.checkPermission(
                Manifest.permission.READ_PHONE_STATE, Process.myPid(), Process.myUid()
                       )
                == PackageManager.PERMISSION_GRANTED;
    }

    public static void storeGlobalId(Context context, long id) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(
                "global_id.pref", Context.MODE_PRIVATE
        );
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putLong("globalId", id);
        editor.apply();
    }

    public static long hashToLong(String str) {
        try {
            // Any exception from hashing, including an unsupported charset, collapses to 0, the
            // same value the caches treat as empty.
            return Md5Hasher.hashStringToLong(str);
        } catch (Exception e) {
            return 0;
        }
    }

    public static String generateUuid(Context context, boolean readPhoneStatePermission) {
        String baseId = buildDeviceInfo(context, readPhoneStatePermission);
        // nameUUIDFromBytes makes a version 3 UUID from an MD5 of the bytes, so equal info strings
        // always give equal UUIDs. getBytes here uses the platform default charset.
        UUID uuid = UUID.nameUUIDFromBytes(baseId.getBytes());
        return uuid.toString();
    }
}

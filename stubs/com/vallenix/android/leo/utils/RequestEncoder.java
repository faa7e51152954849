// A stand-in for the native RequestEncoder/DeviceUnique libraries (JNI), because native code cannot load on the JVM.
package com.vallenix.android.leo.utils;

import android.os.Build;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import util.HexUtils;

/**
 * JVM version of the JNI wrapper: a stable device-unique id, and a request signature that hashes the
 * signed path with the salt, the body hash and the time delta.
 */
public class RequestEncoder {

    /** The same device fields always give the same id. */
    public static String sdwioxccsd() {
        String seed = Build.BRAND + "|" + Build.MODEL + "|" + Build.DEVICE + "|" + Build.FINGERPRINT;
        return UUID.nameUUIDFromBytes(seed.getBytes(StandardCharsets.UTF_8)).toString();
    }

    /** MD5 (hex) of path, salt, body hash and time delta joined by '|'. */
    public static String zcvsd1wr2t(String token, String deviceId, String request, int encodeType) {
        return HexUtils.md5Hex(token + "|" + deviceId + "|" + request + "|" + encodeType);
    }
}

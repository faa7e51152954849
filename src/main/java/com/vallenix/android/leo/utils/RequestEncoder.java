/*
 * Declares two static native String methods. The static block loads the RequestEncoder library and
 * then DeviceUnique when the class initializes.
 */
package com.vallenix.android.leo.utils;

/**
 * JNI wrapper around the RequestEncoder native library.
 */
public class RequestEncoder {

    static {
        System.loadLibrary("RequestEncoder");
        System.loadLibrary("DeviceUnique");
    }

    public native static String sdwioxccsd();

    public native static String zcvsd1wr2t(String token, String deviceId, String request, int encodeType);
}

package com.vallenix.android.leo.imgsearch.sdk.utils;

import config.ConfigHolder;

public class TimeUtils {
    // Local time shifted by the stored offset.
    public static long currentTimeMillis() {
        long deltaMs = ConfigHolder.instance.getTimeOffset();
        // The offset is in milliseconds; a positive value moves the result ahead, a negative one
        // behind.
        return System.currentTimeMillis() + deltaMs;
    }
}

/*
 * Snapshot of device and app environment details, captured once when an instance is built. The
 * device fields copy android.os.Build properties. The build time is formatted as a GMT string. The
 * version comes from AppConfig, using the application context. The SDK level, network type and IP
 * come from AppInfo. Every field is final and public, and the constructor is private, so build()
 * is the only way to make a snapshot.
 */
package com.vallenix.android.leo.imgsearch.sdk.data;

import android.os.Build;

import com.bramenia.android.vgo.data.BaseData;

import appcontext.AppContextHolder;
import app.AppInfo;
import app.config.AppConfig;

import java.util.Date;

public class PhoneInfo extends BaseData {

    public final String BOARD;
    public final String BOOTLOADER;
    public final String BRAND;
    public final String CPU_ABI;
    public final String CPU_ABI2;
    public final String DEVICE;
    public final String DISPLAY;
    public final String FINGERPRINT;
    public final String HARDWARE;
    public final String HOST;
    public final String ID;
    public final String MANUFACTURER;
    public final String MODEL;
    public final String PRODUCT;
    /** Baseband version */
    public final String RADIO;
    public final String TAGS;
    public final String TIME;
    public final String TYPE;
    public final String USER;
    public final String VERSION;
    public final String SDK;
    public final String NETWORK;
    public final String IP;

    /**
     * Each construction reads the current values again, so a new snapshot picks up network or IP
     * changes that an older one would miss.
     */
    private PhoneInfo() {
        BOARD = Build.BOARD;

        BOOTLOADER = Build.BOOTLOADER;

        BRAND = Build.BRAND;

        CPU_ABI = Build.CPU_ABI;

        CPU_ABI2 = Build.CPU_ABI2;

        DEVICE = Build.DEVICE;

        DISPLAY = Build.DISPLAY;

        FINGERPRINT = Build.FINGERPRINT;

        HARDWARE = Build.HARDWARE;

        HOST = Build.HOST;

        ID = Build.ID;

        MANUFACTURER = Build.MANUFACTURER;

        MODEL = Build.MODEL;

        PRODUCT = Build.PRODUCT;

        RADIO = Build.RADIO;

        TAGS = Build.TAGS;

        // Build.TIME is in milliseconds since the Unix epoch. Date.toGMTString renders it in GMT.
        TIME = new Date(Build.TIME).toGMTString();

        TYPE = Build.TYPE;

        USER = Build.USER;

        VERSION = AppConfig.INSTANCE.getVersionName(AppContextHolder.getContext());
        // Stored as text so that every field has the same String type.
        SDK = String.valueOf(AppInfo.getInstance().getSdkVersion());
        NETWORK = AppInfo.getInstance().getNetworkType();
        IP = AppInfo.getInstance().getIp();
    }

    /**
     * Returns a new snapshot on every call and keeps no cache.
     */
    public static PhoneInfo build() {
        return new PhoneInfo();
    }
}

/*
 * Holds five named int constants: four fixed at compile time, and tip_server_error set at run time
 * in the static block.
 */
package com.vallenix.android.leo.imgsearch.sdk;

public final class StringIdRes {
    public static final int app_name = 2131886112;
    public static final int app_scheme = 2131886113;
    public static final int server_maintain = 2131886909;
    public static final int tip_no_net = 2131886965;
    public static final int tip_server_error;

    static {
        tip_server_error = 2131886966;
    }
}

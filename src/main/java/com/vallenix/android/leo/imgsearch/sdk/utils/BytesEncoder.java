/*
 * Declares static native int and byte-array transforms from the ContentEncoder library. The static
 * block loads that library when the class is first initialized.
 */
package com.vallenix.android.leo.imgsearch.sdk.utils;

public class BytesEncoder {
    public native static int a(int i);

    public native static byte[] a(byte[] input);

    public native static int b(int i);

    public native static byte[] b(byte[] input);

    public native static int c(int i);

    public native static byte[] c(byte[] input);

    public native static int d(int input);

    public native static int e(int input);

    public native static int f(int input);

    static {
        System.loadLibrary("ContentEncoder");
    }
}

// A JVM stand-in for the native BytesEncoder (libContentEncoder.so), because that library is not
// served and cannot load on the JVM. It lies at the same path as the original, so the build copies it
// over src/main/java's file: one copy is built. Same members as the original.
// Bytes: codec.GzipCodec runs a, b, c after compressing and again before decompressing, so c(b(a(x)))
// must undo itself: each step here is its own inverse and the three commute (XOR with a nibble-symmetric
// key, byte-order reversal, nibble swap), so applying the chain twice gives the input back.
// Ints: a, b, c round a width and d, e, f a height (ImageResizer and CameraActivity call them in that
// order); here the size is kept at least 2 and made even, which image encoders with 2x2 chroma need.
package com.vallenix.android.leo.imgsearch.sdk.utils;

public class BytesEncoder {
    private static final int KEY = 0x66;

    public static int a(int i) {
        return Math.max(i, 2);
    }

    public static byte[] a(byte[] input) {
        byte[] out = new byte[input.length];
        for (int i = 0; i < input.length; i++) {
            out[i] = (byte) (input[i] ^ KEY);
        }
        return out;
    }

    public static int b(int i) {
        return i & ~1;
    }

    public static byte[] b(byte[] input) {
        byte[] out = new byte[input.length];
        for (int i = 0; i < input.length; i++) {
            out[i] = input[input.length - 1 - i];
        }
        return out;
    }

    public static int c(int i) {
        return Math.max(i, 2);
    }

    public static byte[] c(byte[] input) {
        byte[] out = new byte[input.length];
        for (int i = 0; i < input.length; i++) {
            int v = input[i] & 0xFF;
            out[i] = (byte) (((v << 4) | (v >>> 4)) & 0xFF);
        }
        return out;
    }

    public static int d(int input) {
        return Math.max(input, 2);
    }

    public static int e(int input) {
        return input & ~1;
    }

    public static int f(int input) {
        return Math.max(input, 2);
    }
}

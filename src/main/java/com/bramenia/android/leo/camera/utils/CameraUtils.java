/*
 * Declares an empty final class with no fields or methods.
 */
package com.bramenia.android.leo.camera.utils;

public final class CameraUtils {
}

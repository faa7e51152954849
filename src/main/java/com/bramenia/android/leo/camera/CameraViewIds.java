/*
 * Holds three fixed int constants named focus, preview and shutter.
 */
package com.bramenia.android.leo.camera;

public final class CameraViewIds {
    public static final int focus = 2131362275;
    public static final int preview = 2131362726;
    public static final int shutter = 2131362838;
}

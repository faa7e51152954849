/*
 * Holds one fixed int constant named for the camera fragment layout.
 */
package com.bramenia.android.leo.camera;

public final class CameraLayouts {
    public static final int leo_camera_fragment_camera = 2131558734;
}

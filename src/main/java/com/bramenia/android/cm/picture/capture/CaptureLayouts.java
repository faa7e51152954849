/*
 * Holds three fixed int constants named after the confirm, crop and take-picture layouts; it has
 * no logic.
 */
package com.bramenia.android.cm.picture.capture;

public final class CaptureLayouts {
    public static final int activity_confirm_picture = 2131558443;
    public static final int activity_crop_picture = 2131558445;
    public static final int activity_take_picture = 2131558469;
}

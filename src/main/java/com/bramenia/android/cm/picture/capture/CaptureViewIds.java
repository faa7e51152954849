/*
 * Groups fixed int constants named after the views of the picture capture screens, such as the
 * camera preview, shutter, flash controls, retake, confirm, rotate and album entries. The class is
 * final and holds only public static values, so callers read them directly without creating an
 * instance, and there is no shared state or call order to respect.
 */
package com.bramenia.android.cm.picture.capture;

public final class CaptureViewIds {
    public static final int bottom_bar = 2131361942;
    public static final int camera_back = 2131362006;
    public static final int camera_preview = 2131362007;
    public static final int camera_take_picture = 2131362008;
    public static final int confirm = 2131362109;
    public static final int container_flash = 2131362122;
    public static final int content_container = 2131362139;
    public static final int flash = 2131362270;
    public static final int flash_text = 2131362271;
    public static final int image_src = 2131362397;
    public static final int nine_grid = 2131362678;
    public static final int retake = 2131362770;
    public static final int root_view = 2131362785;
    public static final int rotate = 2131362786;
    public static final int status_bar_replacer = 2131362900;
    public static final int to_album = 2131362983;
    public static final int top_bar = 2131362988;
    public static final int tv_album = 2131363005;
    public static final int tv_shot_tip = 2131363163;
}

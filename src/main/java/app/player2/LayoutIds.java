/*
 * Names the video screen's activity layout and its three cover layouts for this package without
 * importing R; each value is a resource id for LayoutInflater or setContentView.
 */
package app.player2;

/**
 * Layout ids of the video player screen.
 */
public final class LayoutIds {
    public static final int activity_simple_video = com.bramenia.android.leo.cm.R.layout.activity_simple_video;
    public static final int layout_error_cover = com.bramenia.android.leo.cm.R.layout.layout_error_cover;
    public static final int layout_header_cover = com.bramenia.android.leo.cm.R.layout.layout_header_cover;
    public static final int layout_loading_cover = com.bramenia.android.leo.cm.R.layout.layout_loading_cover;
}

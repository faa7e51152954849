package app.player2;

/**
 * Layout ids of the video player screen.
 */
public final class LayoutIds {
    public static final int activity_simple_video = com.bramenia.android.leo.cm.R.layout.activity_simple_video;
}

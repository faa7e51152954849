package player;

/**
 * Raw resource ids; each is the one aapt gives the resource of the same name.
 */
public final class PlayerAnimations {
    public static final int video_loading = com.bramenia.android.leo.cm.R.raw.video_loading;
}

package uiresources;

/**
 * Drawable ids; each is the one aapt gives the resource of the same name.
 */
public final class ImageIds {
    public static final int empty_big_monkey = com.bramenia.android.leo.cm.R.drawable.empty_big_monkey;
}

package pb;

/**
 * Drawable ids; each is the one aapt gives the resource of the same name.
 */
public final class DrawableIds {
    public static final int vgo_webapp_selector_bar_back = com.bramenia.android.leo.cm.R.drawable.vgo_webapp_selector_bar_back;
}

/*
 * Gives this package short names for drawable resource ids, so its code can use them without
 * importing R. Renaming or deleting one of these drawables breaks compilation here until the
 * matching line changes. The values are resource ids, not images; pass them to getDrawable or
 * setImageResource.
 */
package app.attr;

/**
 * Drawable ids; each is the one aapt gives the resource of the same name.
 */
public final class CommonViewDrawableIds {
    public static final int avatar_icon = com.bramenia.android.leo.cm.R.drawable.avatar_icon;
    public static final int bar_back = com.bramenia.android.leo.cm.R.drawable.bar_back;
    public static final int imgsearch_leftdown = com.bramenia.android.leo.cm.R.drawable.imgsearch_leftdown;
    public static final int imgsearch_leftup = com.bramenia.android.leo.cm.R.drawable.imgsearch_leftup;
    public static final int imgsearch_rightdown = com.bramenia.android.leo.cm.R.drawable.imgsearch_rightdown;
    public static final int imgsearch_rightup = com.bramenia.android.leo.cm.R.drawable.imgsearch_rightup;
    public static final int leo_common_view_icon_ticket_video = com.bramenia.android.leo.cm.R.drawable.leo_common_view_icon_ticket_video;
    public static final int selector_bar_back = com.bramenia.android.leo.cm.R.drawable.selector_bar_back;
}

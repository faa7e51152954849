/*
 * Gathers eight view ids under one final class, so code in package res reads them as Ids fields
 * instead of through R.id; every field is a public static final int with no logic, and the class
 * holds no other state.
 */
package res;

/**
 * View ids; each is the one aapt gives the resource of the same name.
 */
public final class Ids {
    public static final int header_desc = com.bramenia.android.leo.cm.R.id.header_desc;
    public static final int image_first_bg = com.bramenia.android.leo.cm.R.id.image_first_bg;
    public static final int image_second_bg = com.bramenia.android.leo.cm.R.id.image_second_bg;
    public static final int image_third_bg = com.bramenia.android.leo.cm.R.id.image_third_bg;
    public static final int text_first = com.bramenia.android.leo.cm.R.id.text_first;
    public static final int text_second = com.bramenia.android.leo.cm.R.id.text_second;
    public static final int text_third = com.bramenia.android.leo.cm.R.id.text_third;
    public static final int tv_to_detail = com.bramenia.android.leo.cm.R.id.tv_to_detail;
}

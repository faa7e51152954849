/*
 * Names a set of public int constants in a final class with no methods; each is a compile-time
 * constant, so classes that read it get the value copied in when compiled and must be recompiled
 * if it changes.
 */
package com.bramenia.android.leo.cm.feedback;

public final class FeedbackDrawable
{
    /**
     * Values rise with the alphabetical order of the names and none repeats, so all of them can
     * serve together as case labels in one switch.
     */
    public static final int answer_icon_doubt = 2131230805;
    public static final int check_icon_arrow = 2131230873;
    public static final int check_icon_doubt = 2131230874;
    public static final int feedback_photograph_icon_example = 2131231000;
    public static final int icon_isbn_guide_triangle = 2131231068;
    public static final int icon_plus_coins = 2131231088;
    public static final int icon_upload_describe_monkey = 2131231121;
    public static final int img_add_point = 2131231139;
    public static final int img_coin_hint = 2131231140;
    public static final int img_isbn = 2131231143;
    public static final int img_scanning = 2131231145;
    public static final int img_upload_guide_1 = 2131231149;
    public static final int img_upload_guide_2 = 2131231150;
    public static final int img_upload_guide_3 = 2131231151;
    public static final int img_upload_guide_4 = 2131231152;
    public static final int imgsearch_leftup = 2131231247;
    public static final int shape_edit_text = 2131231442;
    public static final int shape_upload_tab_indicator = 2131231453;
    public static final int upload_icon_success = 2131231490;
}

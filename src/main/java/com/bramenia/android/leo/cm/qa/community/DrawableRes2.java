/*
 * Fixed int identifiers for drawables, each a public static final constant read by name. The ten
 * icon_level_ constants for levels 0 to 9 have consecutive values, so level n's id equals
 * icon_level_0 plus n.
 */
package com.bramenia.android.leo.cm.qa.community;

public final class DrawableRes2 {
    public static final int answer_icon_doubt = 2131230805;

    public static final int ask_pic_01 = 2131230806;

    public static final int ask_pic_02 = 2131230807;

    public static final int ask_pic_03 = 2131230808;

    public static final int icon_ask_question = 2131231024;

    public static final int icon_img_crop = 2131231066;

    public static final int icon_level_0 = 2131231070;

    public static final int icon_level_1 = 2131231071;

    public static final int icon_level_2 = 2131231072;

    public static final int icon_level_3 = 2131231073;

    public static final int icon_level_4 = 2131231074;

    public static final int icon_level_5 = 2131231075;

    public static final int icon_level_6 = 2131231076;

    public static final int icon_level_7 = 2131231077;

    public static final int icon_level_8 = 2131231078;

    public static final int icon_level_9 = 2131231079;

    /**
     * Same name as a constant in IdRes2 but a different value, so the two classes must not be
     * swapped when reading it.
     */
    public static final int icon_rank_day = 2131231091;

    public static final int icon_rank_month = 2131231092;

    public static final int icon_rank_week = 2131231093;

    public static final int login_close = 2131231353;

    public static final int rank_indicator_shape = 2131231416;

    public static final int rank_top_bg = 2131231420;
}

/*
 * Fixed int identifiers for layouts, one public static final constant per name, in alphabetical
 * order with rising values. As compile-time constants they are inlined wherever they are read.
 */
package com.bramenia.android.leo.cm.qa.community;

public final class LayoutRes2 {
    public static final int activity_community_ask = 2131558441;

    public static final int activity_community_rank = 2131558442;

    public static final int dialog_community_ask = 2131558516;

    public static final int dialog_community_guide = 2131558517;

    public static final int dialog_community_user_info = 2131558520;

    public static final int dialog_grade_course = 2131558528;

    public static final int fragment_community_rank = 2131558555;

    public static final int item_community_rank = 2131558637;

    public static final int layout_community_ask_guide_item = 2131558661;

    public static final int layout_community_rank_empty = 2131558662;
}

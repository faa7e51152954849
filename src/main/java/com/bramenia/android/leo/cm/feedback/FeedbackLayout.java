/*
 * Gathers named public int constants in a final class with no methods; each is a compile-time
 * constant, so its value is inlined into every class that reads it and a change takes effect only
 * after those classes are recompiled.
 */
package com.bramenia.android.leo.cm.feedback;

public final class FeedbackLayout
{
    /**
     * Names and values ascend together with no value repeated; the first five values and the last
     * three each form a consecutive run.
     */
    public static final int activity_take_question_pic = 2131558470;
    public static final int activity_upload_book = 2131558471;
    public static final int activity_upload_history = 2131558472;
    public static final int activity_upload_image_preview = 2131558473;
    public static final int activity_upload_question_source = 2131558474;
    public static final int dialog_cm_upload_progress = 2131558515;
    public static final int dialog_item_upload_guide = 2131558529;
    public static final int dialog_shoot_tip = 2131558542;
    public static final int dialog_upload_book_success = 2131558543;
    public static final int dialog_upload_guide = 2131558544;
    public static final int dialog_upload_login_tip = 2131558545;
    public static final int fragment_upload_source = 2131558568;
    public static final int fragment_upload_source_history = 2131558569;
    public static final int imgsearch_activity_custom_check_scan = 2131558577;
    public static final int imgsearch_layout_custom_barcode_scanner = 2131558618;
    public static final int item_book_detail_image = 2131558635;
    public static final int item_upload_book_header = 2131558639;
    public static final int item_upload_book_image = 2131558640;
    public static final int upload_img_item = 2131558811;
    public static final int upload_item_image = 2131558812;
    public static final int upload_item_text = 2131558813;
}

/*
 * Holds a flat table of named int constants for layout entries, with no methods or behavior of its
 * own. The fields are listed in name order, and their values rise as the list goes down. Some
 * fields get their value in the declaration and are constant variables, so Java copies the number
 * into any class that reads them when that class is compiled. The rest are blank finals set in the
 * static block below, so callers read those fields at run time, and the first such read
 * initializes this class.
 */
package com.vallenix.android.leo.imgsearch.sdk;

/**
 * Declared final so it cannot be subclassed; every member is a static int read straight off the
 * class name.
 */
public final class LayoutIdRes {
    /**
     * Blank final: it gets no value here, so the static block must assign it exactly once or the
     * class does not compile; the same holds for every field below that has no initializer.
     */
    public static final int dialog_adjust_frame_guide;
    public static final int dialog_community_report;
    public static final int dialog_feedback_success;
    public static final int dialog_quert_qa_guide;
    public static final int dialog_search_guide;
    public static final int imgsearch_activity_camera_multi_purpose;
    public static final int imgsearch_activity_check_history;
    public static final int imgsearch_activity_guide_video;
    public static final int imgsearch_activity_oral_calculate_query;
    public static final int imgsearch_activity_oral_calculation_history_detail;
    public static final int imgsearch_activity_oral_guide_query_detail_page;
    public static final int imgsearch_activity_search;
    public static final int imgsearch_activity_search_guide_video;
    public static final int imgsearch_activity_simple_image_gallery;
    public static final int imgsearch_activity_solve_result;
    public static final int imgsearch_activity_text_search;
    public static final int imgsearch_activity_text_search_result;
    /**
     * Initialized in place with a constant expression, so this field is a compile-time constant
     * that can serve as a switch case label, unlike the blank finals around it.
     */
    public static final int imgsearch_apollo_web_view = 2131558588;
    public static final int imgsearch_dialog_check_to_search;
    public static final int imgsearch_dialog_cm_feedback;
    /**
     * Its value, 2131558591, falls between imgsearch_dialog_cm_feedback (2131558590) and
     * imgsearch_dialog_query_create_label (2131558592), which keeps the values in field order even
     * though this field is set here and its neighbours are set in the static block.
     */
    public static final int imgsearch_dialog_error_report = 2131558591;
    public static final int imgsearch_dialog_query_create_label;
    public static final int imgsearch_dialog_query_detail_slide_guide;
    public static final int imgsearch_dialog_query_select_label;
    public static final int imgsearch_dialog_text_search_calculate_tip;
    public static final int imgsearch_dialog_text_search_guide;
    public static final int imgsearch_dialog_title_right;
    public static final int imgsearch_fragment_abs_image_gallery;
    public static final int imgsearch_fragment_check_detail;
    /**
     * This field and the next are inline constants with adjacent values, 2131558600 and
     * 2131558601, filling the gap between imgsearch_fragment_check_detail (2131558599) and
     * imgsearch_fragment_oral_calculation_page_query (2131558602).
     */
    public static final int imgsearch_fragment_empty_apollo_item = 2131558600;
    public static final int imgsearch_fragment_link_detail_page = 2131558601;
    public static final int imgsearch_fragment_oral_calculation_page_query;
    public static final int imgsearch_fragment_query_guide;
    public static final int imgsearch_fragment_search_camera;
    public static final int imgsearch_fragment_solve_history;
    public static final int imgsearch_fragment_solve_result_detail;
    public static final int imgsearch_item_bottom_check_delete;
    public static final int imgsearch_item_camera_tab_guide = 2131558608;
    public static final int imgsearch_item_feedback_option;
    public static final int imgsearch_item_oral_feedback;
    public static final int imgsearch_item_oral_recognize_result;
    public static final int imgsearch_item_oral_right_answer;
    public static final int imgsearch_item_oral_unfinished_hint;
    public static final int imgsearch_item_oral_wrong_book_modify;
    public static final int imgsearch_item_query_select_label;
    /**
     * This field and the four after it are inline constants with consecutive values, 2131558616
     * through 2131558620.
     */
    public static final int imgsearch_item_view_clip_image = 2131558616;
    public static final int imgsearch_item_view_composition = 2131558617;
    public static final int imgsearch_layout_custom_barcode_scanner = 2131558618;
    public static final int imgsearch_leo_dialog_button = 2131558619;
    public static final int imgsearch_leo_dialog_button_vertical = 2131558620;
    /**
     * A blank final again; its value, 2131558621, follows directly after
     * imgsearch_leo_dialog_button_vertical.
     */
    public static final int imgsearch_search_web_view;
    public static final int imgsearch_view_check_history_date;
    public static final int imgsearch_view_check_query_detail_befor;
    public static final int imgsearch_view_composition_footer_item = 2131558624;
    public static final int imgsearch_view_leo_feedback_finish_dialog = 2131558625;
    public static final int imgsearch_view_leo_progress_dialog;
    public static final int imgsearch_view_math_check_title_bar;
    public static final int imgsearch_view_query_share_dialog_solar = 2131558628;
    public static final int imgsearch_view_round_corner_aspect_image;
    public static final int imgsearch_view_serial_analysis_text_content;
    public static final int imgsearch_view_serial_number_formula;
    public static final int imgsearch_view_show_submit_image = 2131558632;
    public static final int imgsearch_view_submit_from_query_history_item;
    /**
     * The last and highest entry, assigned 2131558634 at the end of the static block.
     */
    public static final int imgsearch_web_view;

    static {
        // Runs once, when the class is first initialized, such as on the first read of any
        // blank-final field. Reading an inline constant from another class does not trigger it,
        // because that value was copied into the reader at compile time.
        dialog_adjust_frame_guide = 2131558510;
        dialog_community_report = 2131558519;
        dialog_feedback_success = 2131558527;
        dialog_quert_qa_guide = 2131558535;
        dialog_search_guide = 2131558540;
        imgsearch_activity_camera_multi_purpose = 2131558575;
        imgsearch_activity_check_history = 2131558576;
        imgsearch_activity_guide_video = 2131558578;
        imgsearch_activity_oral_calculate_query = 2131558579;
        imgsearch_activity_oral_calculation_history_detail = 2131558580;
        imgsearch_activity_oral_guide_query_detail_page = 2131558581;
        imgsearch_activity_search = 2131558582;
        imgsearch_activity_search_guide_video = 2131558583;
        imgsearch_activity_simple_image_gallery = 2131558584;
        imgsearch_activity_solve_result = 2131558585;
        imgsearch_activity_text_search = 2131558586;
        imgsearch_activity_text_search_result = 2131558587;
        // Skips 2131558588, which imgsearch_apollo_web_view already holds inline; the block
        // assigns only the blank finals, in declaration order.
        imgsearch_dialog_check_to_search = 2131558589;
        imgsearch_dialog_cm_feedback = 2131558590;
        imgsearch_dialog_query_create_label = 2131558592;
        imgsearch_dialog_query_detail_slide_guide = 2131558593;
        imgsearch_dialog_query_select_label = 2131558594;
        imgsearch_dialog_text_search_calculate_tip = 2131558595;
        imgsearch_dialog_text_search_guide = 2131558596;
        imgsearch_dialog_title_right = 2131558597;
        imgsearch_fragment_abs_image_gallery = 2131558598;
        imgsearch_fragment_check_detail = 2131558599;
        imgsearch_fragment_oral_calculation_page_query = 2131558602;
        imgsearch_fragment_query_guide = 2131558603;
        imgsearch_fragment_search_camera = 2131558604;
        imgsearch_fragment_solve_history = 2131558605;
        imgsearch_fragment_solve_result_detail = 2131558606;
        // 2131558608 is skipped after this line because imgsearch_item_camera_tab_guide takes it
        // inline.
        imgsearch_item_bottom_check_delete = 2131558607;
        imgsearch_item_feedback_option = 2131558609;
        imgsearch_item_oral_feedback = 2131558610;
        imgsearch_item_oral_recognize_result = 2131558611;
        imgsearch_item_oral_right_answer = 2131558612;
        imgsearch_item_oral_unfinished_hint = 2131558613;
        imgsearch_item_oral_wrong_book_modify = 2131558614;
        imgsearch_item_query_select_label = 2131558615;
        // Jumps from 2131558615 to 2131558621 because the five values between them belong to
        // inline constants.
        imgsearch_search_web_view = 2131558621;
        imgsearch_view_check_history_date = 2131558622;
        imgsearch_view_check_query_detail_befor = 2131558623;
        imgsearch_view_leo_progress_dialog = 2131558626;
        imgsearch_view_math_check_title_bar = 2131558627;
        imgsearch_view_round_corner_aspect_image = 2131558629;
        imgsearch_view_serial_analysis_text_content = 2131558630;
        imgsearch_view_serial_number_formula = 2131558631;
        imgsearch_view_submit_from_query_history_item = 2131558633;
        imgsearch_web_view = 2131558634;
    }
}

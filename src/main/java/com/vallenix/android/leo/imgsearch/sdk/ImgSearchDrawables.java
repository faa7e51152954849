/*
 * Holds integer identifiers for the image-search drawables as static final int fields on one final
 * class, so code elsewhere can refer to each image by field name instead of a bare number. Most
 * fields get a literal inline, and the rest are declared blank and assigned once in the static
 * initializer at the bottom. That split changes how callers see the values: inline literals are
 * copied into calling classes at compile time, while block-assigned ones are read from this class
 * at run time after it has been initialized. Values climb strictly from top to bottom, with gaps.
 */
package com.vallenix.android.leo.imgsearch.sdk;

/**
 * Declared final so it cannot be subclassed; every member is a static int, so callers read fields
 * off the class name and never need an instance.
 */
public final class ImgSearchDrawables {
    /**
     * Because this is a compile-time constant, it can serve as a switch case label. A class
     * compiled against it keeps the copied value 2131230824 until that class is itself recompiled,
     * even if this literal is edited.
     */
    public static final int bg_chinese_poetry_shiciyuandi_item = 2131230824;
    /**
     * Blank final with no initializer: Java requires exactly one assignment before the static
     * initializer finishes, and the block at the bottom supplies 2131231018. Since it is not a
     * compile-time constant it cannot be a case label, and every read goes through this class.
     */
    public static final int ic_search_bk;
    public static final int ic_search_wh;
    public static final int ic_typr_bk;
    public static final int ic_typr_wh;
    public static final int icon_close_guide = 2131231031;
    public static final int icon_cy_math = 2131231033;
    public static final int icon_guide_to_search = 2131231051;
    public static final int icon_microsoft_math_solver = 2131231085;
    public static final int icon_parent_supervision_key = 2131231087;
    public static final int icon_pop_up_arrow = 2131231089;
    public static final int icon_wolfram_alpha = 2131231135;
    public static final int img_query_qa_guide = 2131231144;
    public static final int img_search_guide_dialog = 2131231146;
    public static final int img_search_guide_dialog_close = 2131231147;
    public static final int img_search_img_solar_share_qrcode = 2131231148;
    public static final int imgsearch_add_image = 2131231154;
    public static final int imgsearch_add_image_pressed = 2131231155;
    public static final int imgsearch_add_image_user_upload = 2131231156;
    public static final int imgsearch_award_mokey = 2131231157;
    public static final int imgsearch_award_shadow = 2131231158;
    public static final int imgsearch_background_standard_image_black = 2131231159;
    public static final int imgsearch_bg_query_share_content_white = 2131231160;
    public static final int imgsearch_bg_recommend_popup_img = 2131231161;
    public static final int imgsearch_bg_user_upload_tips = 2131231163;
    public static final int imgsearch_card = 2131231164;
    public static final int imgsearch_cell_arrow = 2131231165;
    public static final int imgsearch_check_correct = 2131231167;
    /**
     * The check-correct frame fields alternate between block-assigned and inline: animation1_img_0
     * gets 2131231168 in the static block, while its _solar counterpart is 2131231169 inline, so
     * the two stay one apart only if both places are edited together.
     */
    public static final int imgsearch_check_correct_animation1_img_0;
    public static final int imgsearch_check_correct_animation1_img_0_solar = 2131231169;
    public static final int imgsearch_check_correct_animation1_img_1;
    public static final int imgsearch_check_correct_animation1_img_1_solar = 2131231171;
    /**
     * Frames 2 through 5 have no _solar entry and take the consecutive values 2131231172 to
     * 2131231175 from the static block.
     */
    public static final int imgsearch_check_correct_animation2_img_0;
    public static final int imgsearch_check_correct_animation3_img_0;
    public static final int imgsearch_check_correct_animation4_img_0;
    public static final int imgsearch_check_correct_animation5_img_0;
    public static final int imgsearch_check_feedback_finished = 2131231176;
    public static final int imgsearch_cm_oral_guide;
    public static final int imgsearch_drawable_loading_monkey = 2131231179;
    public static final int imgsearch_empty_monkey = 2131231180;
    public static final int imgsearch_example_pic_hand = 2131231181;
    /**
     * The four feedback fields are blank here and get 2131231182 through 2131231185 in the static
     * block, in the same order they are declared.
     */
    public static final int imgsearch_feedback_bad;
    public static final int imgsearch_feedback_bad_selected;
    public static final int imgsearch_feedback_good;
    public static final int imgsearch_feedback_good_selected;
    public static final int imgsearch_flowe1;
    public static final int imgsearch_flowe2;
    public static final int imgsearch_flowe3;
    public static final int imgsearch_history_icon_delete = 2131231189;
    public static final int imgsearch_icon_analysis_answer_loading;
    public static final int imgsearch_icon_award_null_edit = 2131231191;
    public static final int imgsearch_icon_bar_indicator_line;
    public static final int imgsearch_icon_bar_indicator_line_v;
    public static final int imgsearch_icon_camera_page_light = 2131231195;
    public static final int imgsearch_icon_camera_page_light_open = 2131231196;
    public static final int imgsearch_icon_celebrate_close = 2131231197;
    public static final int imgsearch_icon_checkbox_unchecked_transparent = 2131231198;
    public static final int imgsearch_icon_checkbox_unchecked_white = 2131231199;
    public static final int imgsearch_icon_close = 2131231200;
    public static final int imgsearch_icon_custom_check_support_angle = 2131231201;
    public static final int imgsearch_icon_dingding_circle = 2131231202;
    public static final int imgsearch_icon_error_report = 2131231203;
    public static final int imgsearch_icon_homework_class_invite_close = 2131231205;
    public static final int imgsearch_icon_jp_correct = 2131231206;
    public static final int imgsearch_icon_jp_error = 2131231207;
    /**
     * Same split as the animation frames: the plain name is set in the static block (2131231208)
     * and the _solar name inline (2131231209).
     */
    public static final int imgsearch_icon_loading;
    public static final int imgsearch_icon_loading_solar = 2131231209;
    public static final int imgsearch_icon_logo_slogan_yellow_bg = 2131231210;
    public static final int imgsearch_icon_more;
    public static final int imgsearch_icon_oral_check_detail_back = 2131231212;
    public static final int imgsearch_icon_oral_query_btn_index;
    public static final int imgsearch_icon_oral_query_btn_index_solar = 2131231214;
    public static final int imgsearch_icon_prompt = 2131231215;
    public static final int imgsearch_icon_qq_circle = 2131231216;
    public static final int imgsearch_icon_query_history_arrow = 2131231217;
    public static final int imgsearch_icon_right = 2131231218;
    public static final int imgsearch_icon_scan_isbn_example = 2131231219;
    public static final int imgsearch_icon_share = 2131231220;
    public static final int imgsearch_icon_share_avatar_default = 2131231221;
    public static final int imgsearch_icon_share_pressed = 2131231222;
    public static final int imgsearch_icon_solar_share_slogan = 2131231223;
    public static final int imgsearch_icon_timeline_circle = 2131231224;
    /**
     * Default form in the static block (2131231225), _solar form inline one above it (2131231226).
     */
    public static final int imgsearch_icon_unfinished_question_default;
    public static final int imgsearch_icon_unfinished_question_solar = 2131231226;
    public static final int imgsearch_icon_user_upload_book_img = 2131231227;
    public static final int imgsearch_icon_user_upload_book_qr_code_img = 2131231228;
    public static final int imgsearch_icon_user_upload_paper_img = 2131231229;
    public static final int imgsearch_icon_user_upload_qr_code_scan = 2131231230;
    public static final int imgsearch_icon_video_center_play = 2131231231;
    public static final int imgsearch_icon_wechat_circle = 2131231232;
    public static final int imgsearch_icon_weibo_circle = 2131231233;
    public static final int imgsearch_icon_white_x_close = 2131231234;
    public static final int imgsearch_icon_write = 2131231235;
    public static final int imgsearch_icon_wrong = 2131231236;
    public static final int imgsearch_icon_wrong_book = 2131231237;
    public static final int imgsearch_image_award_share_qrcode = 2131231238;
    public static final int imgsearch_image_gestures = 2131231239;
    public static final int imgsearch_image_search_guide_question;
    public static final int imgsearch_img_feedback_monkey = 2131231241;
    public static final int imgsearch_img_oral_query_share_qrcode = 2131231242;
    public static final int imgsearch_img_oral_share_shader = 2131231243;
    public static final int imgsearch_img_solar_share_shader = 2131231244;
    public static final int imgsearch_img_study_gift_bag = 2131231245;
    /**
     * Values jump from 2131231245 to 2131231248 here, yet the declared order still matches
     * ascending value.
     */
    public static final int imgsearch_loading_monkey1 = 2131231248;
    public static final int imgsearch_loading_monkey2 = 2131231249;
    public static final int imgsearch_oral_analyze_guide_down;
    public static final int imgsearch_oral_analyze_guide_down_solar = 2131231251;
    public static final int imgsearch_oral_analyze_guide_up;
    public static final int imgsearch_oral_analyze_guide_up_solar = 2131231253;
    public static final int imgsearch_oral_guide_check_solar = 2131231254;
    public static final int imgsearch_popup_window_title_right_triangle = 2131231255;
    public static final int imgsearch_query_share_crown = 2131231256;
    public static final int imgsearch_query_share_crown_solar = 2131231257;
    /**
     * The share-dialog fields from here down to something_wrong_3 are all inline and run
     * 2131231258 to 2131231266 with no gap, so each of them can be used in a switch.
     */
    public static final int imgsearch_query_share_dialog_all_right_1 = 2131231258;
    public static final int imgsearch_query_share_dialog_all_right_2 = 2131231259;
    public static final int imgsearch_query_share_dialog_all_right_3 = 2131231260;
    public static final int imgsearch_query_share_dialog_all_wrong_1 = 2131231261;
    public static final int imgsearch_query_share_dialog_header = 2131231262;
    public static final int imgsearch_query_share_dialog_header_solar = 2131231263;
    public static final int imgsearch_query_share_dialog_something_wrong_1 = 2131231264;
    public static final int imgsearch_query_share_dialog_something_wrong_2 = 2131231265;
    public static final int imgsearch_query_share_dialog_something_wrong_3 = 2131231266;
    /**
     * Value 2131231269 sits three above the previous field's 2131231266, another gap in the
     * sequence; nothing in this class fills or depends on the skipped numbers.
     */
    public static final int imgsearch_search;
    public static final int imgsearch_selector_blue_btn_bg = 2131231270;
    public static final int imgsearch_selector_camera_icon_back;
    public static final int imgsearch_selector_checkbox_transparent = 2131231272;
    public static final int imgsearch_selector_dialog_common_btn_left = 2131231273;
    public static final int imgsearch_selector_dialog_common_btn_left_two = 2131231274;
    public static final int imgsearch_selector_dialog_common_btn_left_two_solar = 2131231275;
    public static final int imgsearch_selector_dialog_common_btn_right = 2131231276;
    public static final int imgsearch_selector_feedback_blue_check = 2131231277;
    public static final int imgsearch_selector_feedback_check = 2131231278;
    public static final int imgsearch_selector_flash = 2131231279;
    public static final int imgsearch_selector_history_tab_bg = 2131231280;
    public static final int imgsearch_selector_page_query_indicator_bg = 2131231281;
    public static final int imgsearch_selector_query_tab_bg = 2131231282;
    public static final int imgsearch_selector_screen_shot_bg;
    public static final int imgsearch_selector_share = 2131231284;
    public static final int imgsearch_selector_title_right_text_color = 2131231285;
    public static final int imgsearch_selector_user_upload_exercise_title_text_color = 2131231286;
    public static final int imgsearch_selector_yellow_btn_bg = 2131231287;
    public static final int imgsearch_shape_avatar_bg = 2131231288;
    public static final int imgsearch_shape_avatar_yellow_bg = 2131231289;
    public static final int imgsearch_shape_bg_feedback_edit = 2131231290;
    public static final int imgsearch_shape_check_result_redress = 2131231291;
    public static final int imgsearch_shape_composition_label = 2131231292;
    public static final int imgsearch_shape_custom_check_scan_bg = 2131231293;
    public static final int imgsearch_shape_dialog_bg_noborder = 2131231294;
    public static final int imgsearch_shape_dialog_check_scan_fail = 2131231295;
    public static final int imgsearch_shape_dialog_common_btn_left = 2131231296;
    public static final int imgsearch_shape_dialog_common_btn_left_pressed = 2131231297;
    public static final int imgsearch_shape_dialog_common_btn_left_two = 2131231298;
    public static final int imgsearch_shape_dialog_common_btn_left_two_pressed = 2131231299;
    public static final int imgsearch_shape_dialog_common_btn_right = 2131231300;
    public static final int imgsearch_shape_dialog_common_btn_right_pressed = 2131231301;
    public static final int imgsearch_shape_history_tab_placeholder = 2131231302;
    public static final int imgsearch_shape_oral_query_share_bg = 2131231303;
    public static final int imgsearch_shape_oral_query_share_bg_solar = 2131231304;
    public static final int imgsearch_shape_page_query_indicator_bg = 2131231305;
    public static final int imgsearch_shape_paper_submit_text_bg = 2131231306;
    public static final int imgsearch_shape_parent_supervision_bg = 2131231307;
    public static final int imgsearch_shape_query_result_report_bg = 2131231308;
    public static final int imgsearch_shape_search_cursor = 2131231309;
    /**
     * Assigned 2131231310 in the static block, directly below its inline _solar_bg counterpart at
     * 2131231311.
     */
    public static final int imgsearch_shape_spring_indicator_text_bg;
    public static final int imgsearch_shape_spring_indicator_text_solar_bg = 2131231311;
    public static final int imgsearch_shape_tab_corner_indicator = 2131231312;
    public static final int imgsearch_shape_user_upload_edittext_bg = 2131231313;
    public static final int imgsearch_shape_video_list_title_mask = 2131231314;
    public static final int imgsearch_shape_wrong_book_number = 2131231315;
    public static final int imgsearch_shape_yellow_btn_disable = 2131231316;
    public static final int imgsearch_shape_yellow_btn_normal = 2131231317;
    public static final int imgsearch_shape_yellow_btn_pressed = 2131231318;
    public static final int imgsearch_shiciyuandi = 2131231319;
    public static final int imgsearch_solve_guide_up = 2131231320;
    public static final int imgsearch_splash_theme_bg = 2131231321;
    public static final int imgsearch_take_picture_guide_triangle = 2131231322;
    public static final int imgsearch_to_search_tip = 2131231323;
    public static final int imgsearch_zhanweitu;
    /**
     * Last declared field and the highest value, 2131231325; its name uses imgserach rather than
     * imgsearch, so references elsewhere must use this exact spelling.
     */
    public static final int imgserach_icon_red_arrow = 2131231325;

    static {
        // Runs once, when the class is first initialized, such as on the first read of a
        // block-assigned field; a read of an inline constant from another class is resolved at
        // compile time and does not trigger it. Each blank final above must get exactly one
        // assignment here, and leaving one out or assigning it twice fails compilation.
        ic_search_bk = 2131231018;
        ic_search_wh = 2131231019;
        ic_typr_bk = 2131231020;
        ic_typr_wh = 2131231021;
        // These frame assignments fill the slots between their inline neighbours: 2131231168 and
        // 2131231170 interleave with the inline _solar values 2131231169 and 2131231171.
        imgsearch_check_correct_animation1_img_0 = 2131231168;
        imgsearch_check_correct_animation1_img_1 = 2131231170;
        imgsearch_check_correct_animation2_img_0 = 2131231172;
        imgsearch_check_correct_animation3_img_0 = 2131231173;
        imgsearch_check_correct_animation4_img_0 = 2131231174;
        imgsearch_check_correct_animation5_img_0 = 2131231175;
        imgsearch_cm_oral_guide = 2131231177;
        imgsearch_feedback_bad = 2131231182;
        imgsearch_feedback_bad_selected = 2131231183;
        imgsearch_feedback_good = 2131231184;
        imgsearch_feedback_good_selected = 2131231185;
        imgsearch_flowe1 = 2131231186;
        imgsearch_flowe2 = 2131231187;
        imgsearch_flowe3 = 2131231188;
        imgsearch_icon_analysis_answer_loading = 2131231190;
        imgsearch_icon_bar_indicator_line = 2131231192;
        imgsearch_icon_bar_indicator_line_v = 2131231193;
        // 2131231208 sits directly below the inline imgsearch_icon_loading_solar value 2131231209;
        // the same pairing holds for oral_query_btn_index just below (2131231213 and 2131231214).
        imgsearch_icon_loading = 2131231208;
        imgsearch_icon_more = 2131231211;
        imgsearch_icon_oral_query_btn_index = 2131231213;
        imgsearch_icon_unfinished_question_default = 2131231225;
        imgsearch_image_search_guide_question = 2131231240;
        imgsearch_oral_analyze_guide_down = 2131231250;
        imgsearch_oral_analyze_guide_up = 2131231252;
        // These assignments keep the ascending order even though their declarations are spread
        // apart: 2131231269, 2131231271 and 2131231283.
        imgsearch_search = 2131231269;
        imgsearch_selector_camera_icon_back = 2131231271;
        imgsearch_selector_screen_shot_bg = 2131231283;
        imgsearch_shape_spring_indicator_text_bg = 2131231310;
        // Last assignment and the highest block value, 2131231324, one below the inline
        // imgserach_icon_red_arrow at 2131231325.
        imgsearch_zhanweitu = 2131231324;
    }
}

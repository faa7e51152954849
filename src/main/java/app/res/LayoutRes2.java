/*
 * Gives the exercise, challenge, rank and history screens one place to take their layout ids from.
 * Each field copies the int of the R.layout entry with the same name, so passing it to
 * setContentView, LayoutInflater.inflate or a binding's inflate loads that layout. The class holds
 * no state and no methods. Adding a layout means adding one line whose right-hand name matches the
 * layout file exactly.
 */
package app.res;

/**
 * Layout ids of the exercise screens and views.
 */
public final class LayoutRes2 {
    /**
     * These activity_ ids are the content layouts of whole screens, normally handed to
     * setContentView or an activity binding's inflate.
     */
    public static final int activity_calculation_history = R.layout.activity_calculation_history;
    public static final int activity_challenge_detail = R.layout.activity_challenge_detail;
    public static final int activity_challenge_exercise_result = R.layout.activity_challenge_exercise_result;
    public static final int activity_challenge_history = R.layout.activity_challenge_history;
    public static final int activity_challenge_preview = R.layout.activity_challenge_preview;
    public static final int activity_challenge_rank = R.layout.activity_challenge_rank;
    public static final int activity_exercise_rank = R.layout.activity_exercise_rank;
    public static final int activity_exercise_result = R.layout.activity_exercise_result;
    public static final int activity_hundred_history = R.layout.activity_hundred_history;
    public static final int activity_hundred_table_exercise = R.layout.activity_hundred_table_exercise;
    public static final int activity_hundred_table_home = R.layout.activity_hundred_table_home;
    public static final int activity_knowledge_usage_exercise = R.layout.activity_knowledge_usage_exercise;
    public static final int activity_oral_exercise = R.layout.activity_oral_exercise;
    public static final int activity_vertical_formula_exercise = R.layout.activity_vertical_formula_exercise;
    public static final int activity_vertical_history_list = R.layout.activity_vertical_history_list;
    public static final int activity_vertical_unit = R.layout.activity_vertical_unit;
    public static final int activity_vertical_unit_list = R.layout.activity_vertical_unit_list;
    public static final int activity_vip_unit_list = R.layout.activity_vip_unit_list;
    /**
     * The dialog_ ids below are inflated as dialog content, not as a screen's root.
     */
    public static final int dialog_continuous_exercise = R.layout.dialog_continuous_exercise;
    /**
     * layout_ ids name pieces that other layouts include or that code inflates into a container;
     * view_ ids name the content of single custom views.
     */
    public static final int layout_vertical_unit_item = R.layout.layout_vertical_unit_item;
    public static final int layout_vip_exercise_result_bottom = R.layout.layout_vip_exercise_result_bottom;
    public static final int view_challenge_top_rank = R.layout.view_challenge_top_rank;
    public static final int view_exercise_week = R.layout.view_exercise_week;
    public static final int view_star_progress = R.layout.view_star_progress;
    public static final int view_vertical_form_number = R.layout.view_vertical_form_number;
    /**
     * This second run of ids follows the same rule as the first, with the same kinds of prefix.
     */
    public static final int activity_exercise_result_incomplete = R.layout.activity_exercise_result_incomplete;
    public static final int dialog_challenge_result = R.layout.dialog_challenge_result;
    public static final int dialog_continuous_exercise_share = R.layout.dialog_continuous_exercise_share;
    public static final int dialog_create_challenge = R.layout.dialog_create_challenge;
    public static final int dialog_exercise_guide = R.layout.dialog_exercise_guide;
    public static final int dialog_knowledge_usage_exercise_guide = R.layout.dialog_knowledge_usage_exercise_guide;
    public static final int dialog_rank_rule = R.layout.dialog_rank_rule;
    public static final int dialog_rank_share = R.layout.dialog_rank_share;
    public static final int dialog_ready_go = R.layout.dialog_ready_go;
    public static final int dialog_vertical_result = R.layout.dialog_vertical_result;
    /**
     * fragment_ ids are what a fragment inflates in onCreateView.
     */
    public static final int fragment_calculation_history = R.layout.fragment_calculation_history;
    public static final int fragment_challenge_history = R.layout.fragment_challenge_history;
    public static final int fragment_continuous_exercise = R.layout.fragment_continuous_exercise;
    public static final int fragment_hundred_history = R.layout.fragment_hundred_history;
    public static final int fragment_member_start = R.layout.fragment_member_start;
    public static final int fragment_owner_start = R.layout.fragment_owner_start;
    /**
     * The right-hand side must name the layout file exactly, so the field keeps the file's
     * spelling.
     */
    public static final int frament_exercise_rank = R.layout.frament_exercise_rank;
    /**
     * The layout_challenge_result_ and layout_exercise_result_ pieces make up result screens and
     * dialogs.
     */
    public static final int layout_challenge_result_desc = R.layout.layout_challenge_result_desc;
    public static final int layout_challenge_result_header = R.layout.layout_challenge_result_header;
    public static final int layout_challenge_result_share = R.layout.layout_challenge_result_share;
    public static final int layout_exercise_result_bottom = R.layout.layout_exercise_result_bottom;
    public static final int layout_exercise_result_desc = R.layout.layout_exercise_result_desc;
    public static final int layout_hundred_cell_table = R.layout.layout_hundred_cell_table;
    public static final int layout_hundred_history = R.layout.layout_hundred_history;
    public static final int layout_knowledge_usage_share = R.layout.layout_knowledge_usage_share;
    public static final int layout_oral_result_content = R.layout.layout_oral_result_content;
    public static final int layout_vertical_result_content = R.layout.layout_vertical_result_content;
    public static final int layout_vip_fail_share_result_header = R.layout.layout_vip_fail_share_result_header;
    /**
     * The popup_window_ layout is the content of a popup window rather than of a dialog or screen.
     */
    public static final int popup_window_mission_card = R.layout.popup_window_mission_card;
    public static final int view_draft_controller = R.layout.view_draft_controller;
    public static final int view_exercise_capture_item = R.layout.view_exercise_capture_item;
    public static final int view_exercise_common_item = R.layout.view_exercise_common_item;
    /**
     * These two are item layouts, one per kind of row in the rank list, including its divider.
     */
    public static final int view_exercise_rank_divider_provider = R.layout.view_exercise_rank_divider_provider;
    public static final int view_exercise_rank_provider = R.layout.view_exercise_rank_provider;
}

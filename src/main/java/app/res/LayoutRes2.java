package app.res;

/**
 * Layout ids of the exercise screens and views.
 */
public final class LayoutRes2 {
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
    public static final int dialog_continuous_exercise = R.layout.dialog_continuous_exercise;
    public static final int layout_vertical_unit_item = R.layout.layout_vertical_unit_item;
    public static final int layout_vip_exercise_result_bottom = R.layout.layout_vip_exercise_result_bottom;
    public static final int view_challenge_top_rank = R.layout.view_challenge_top_rank;
    public static final int view_exercise_week = R.layout.view_exercise_week;
    public static final int view_star_progress = R.layout.view_star_progress;
    public static final int view_vertical_form_number = R.layout.view_vertical_form_number;
}

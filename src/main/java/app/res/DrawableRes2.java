/*
 * Holds a flat table of named int constants, with no methods and no state beyond these static
 * fields. Fields given a value at declaration are compile-time constants, so any class that reads
 * them compiles the number into its own code and must be recompiled to see a change. Fields
 * declared blank are filled by the static block at the end, so they are read from this class at
 * run time, and their first use triggers class initialization. Instances carry nothing, since
 * every field is static.
 */
package app.res;

/**
 * Being final, it cannot be subclassed, though its default constructor remains public.
 */
public final class DrawableRes2
{
    /**
     * Constants like this one can serve as case labels in a switch, since the initializer is a
     * constant expression.
     */
    public static final int baishubiao_list_rank = 2131230815;
    public static final int bg_challenge_history_banner = 2131230821;
    public static final int bg_challenge_result_share = 2131230822;
    public static final int bg_knowledge_usage_guide = 2131230830;
    public static final int bg_result = 2131230838;
    public static final int bg_unit_list = 2131230839;
    public static final int bg_vertical_unit_item = 2131230844;
    public static final int bg_vip_intro = 2131230845;
    public static final int challenge_card_bg = 2131230862;
    public static final int challenge_edit_white = 2131230863;
    public static final int challenge_eidt = 2131230864;
    /**
     * Blank finals have no initializer here, so each must be assigned exactly once in the static
     * block below, and Java rejects the class if that assignment is missing or repeated.
     */
    public static final int challenge_guide01;
    public static final int challenge_guide02;
    public static final int challenge_guide03;
    public static final int challenge_icon_doubt = 2131230869;
    public static final int challenge_icon_participant = 2131230870;
    public static final int challenge_normal = 2131230871;
    public static final int challenge_selected = 2131230872;
    public static final int check_share_plus_5coins = 2131230876;
    public static final int cm_exercise_blue_bg = 2131230878;
    public static final int cm_exercise_yun_01 = 2131230879;
    public static final int cm_exercise_yun_02 = 2131230880;
    public static final int cm_exercise_yun_03 = 2131230881;
    public static final int cm_exercise_yun_04 = 2131230882;
    public static final int coin_big_coin = 2131230896;
    public static final int common_arrow_right = 2131230916;
    public static final int commonicon_share = 2131230938;
    public static final int complete_icon_lightning = 2131230942;
    /**
     * These are assigned later in the static block, so unlike the fields around them they cannot
     * appear as switch case labels in other code.
     */
    public static final int continue_share_bg_fire;
    public static final int continue_share_bg_monkey;
    public static final int detail_icon_copy = 2131230956;
    public static final int exercise_100_edit = 2131230960;
    public static final int exercise_detail_card_title = 2131230961;
    public static final int exercise_finish_firework = 2131230965;
    public static final int exercise_finish_img_ruler = 2131230967;
    public static final int exercise_finish_img_ruler2 = 2131230968;
    public static final int exercise_icon_arrow_grey = 2131230969;
    /**
     * Runs of blank finals such as this one keep their declared order in the static block, though
     * Java does not require that order.
     */
    public static final int exercise_list2_arrow;
    public static final int exercise_list3_icon_arrow_blue;
    public static final int exercise_list3_icon_arrow_green;
    public static final int exercise_list3_icon_arrow_orange;
    public static final int exercise_list3_icon_arrow_purple;
    public static final int exercise_list_bg_blue;
    public static final int exercise_list_bg_green;
    public static final int exercise_list_bg_orange;
    public static final int exercise_list_bg_purple;
    /**
     * Giving one of the blank fields an initializer while the static block still assigns it would
     * be a compile error, so moving a field between the two forms means changing both places
     * together.
     */
    public static final int exercise_progressmonkey = 2131230991;
    public static final int exercise_quit = 2131230992;
    public static final int exercise_result_correct;
    public static final int exercise_result_img_book;
    public static final int exercise_result_wrong;
    public static final int exercise_result_wrong2;
    public static final int icon_draft_back = 2131231036;
    public static final int icon_draft_back_disable = 2131231037;
    public static final int icon_draft_close = 2131231038;
    public static final int icon_draft_controller_background = 2131231039;
    public static final int icon_draft_delete = 2131231040;
    public static final int icon_draft_delete_disable = 2131231041;
    public static final int icon_draft_float = 2131231042;
    public static final int icon_draft_forward = 2131231043;
    public static final int icon_draft_forward_disable = 2131231044;
    public static final int icon_exercise_list_trophy = 2131231046;
    public static final int icon_exercise_redo = 2131231047;
    /**
     * The star and vertical icon fields take their values from the static block, which runs once
     * when the class is initialized, so every read sees the same number.
     */
    public static final int icon_star_bright;
    public static final int icon_star_grey;
    public static final int icon_vertical_add;
    public static final int icon_vertical_div;
    public static final int icon_vertical_mix;
    public static final int icon_vertical_multi;
    public static final int icon_vertical_star_grey;
    public static final int icon_vertical_star_yellow;
    public static final int icon_vertical_sub;
    public static final int icon_vip_intro_arrow = 2131231131;
    public static final int icon_vip_practice_plus = 2131231132;
    public static final int imgsearch_icon_share;
    public static final int leaderboard_icon_crown1;
    public static final int leaderboard_icon_crown2;
    public static final int leaderboard_icon_crown3;
    /**
     * Like the other initialized fields, a changed value here reaches callers only after they are
     * recompiled.
     */
    public static final int list_icon_lock = 2131231347;
    public static final int list_icon_return = 2131231348;
    public static final int list_icon_star_bright;
    public static final int list_icon_star_grey;
    public static final int list_icon_triangle = 2131231351;
    public static final int oral_pratice_bg_left1 = 2131231390;
    public static final int oral_pratice_bg_left2 = 2131231391;
    public static final int oral_pratice_bg_right1 = 2131231392;
    public static final int oral_pratice_bg_right2 = 2131231393;
    public static final int pop_icon_triangle = 2131231395;
    public static final int print_sample_selected;
    public static final int print_sample_unselected;
    public static final int rank_bg_monkey = 2131231410;
    public static final int rank_icon_doubt = 2131231413;
    public static final int rank_share_bg_1 = 2131231417;
    public static final int rank_share_bg_2 = 2131231418;
    public static final int rank_share_trophy = 2131231419;
    public static final int selected_icon_copy = 2131231424;
    public static final int selected_logo = 2131231425;
    public static final int selector_challenge_icon = 2131231427;
    public static final int selector_draft_back = 2131231429;
    public static final int selector_draft_delete = 2131231430;
    public static final int selector_draft_forward = 2131231431;
    public static final int shape_avatar_white_bg = 2131231439;
    /**
     * The four answer background shapes are deferred to the static block, where they receive
     * consecutive values in declaration order.
     */
    public static final int shape_exercise_answer_bg_oval_light;
    public static final int shape_exercise_answer_bg_rectangle_focus;
    public static final int shape_exercise_answer_bg_rectangle_light;
    public static final int shape_exercise_answer_bg_rectangle_unfocus;
    public static final int shape_tab_corner_indicator = 2131231452;
    public static final int shape_vertical_num;
    public static final int shape_vertical_num_wrong;
    public static final int shape_yellow_arrow = 2131231456;
    public static final int share_icon_correct = 2131231462;
    public static final int share_icon_knowledge = 2131231463;
    public static final int share_icon_time = 2131231464;
    public static final int vertical_exercise_undo = 2131231491;
    public static final int vip_share_bg_fail = 2131231495;

    /**
     * Runs once, when the class is first initialized and before any of the blank fields can be
     * read; every blank final declared above is assigned here exactly once.
     */
    static
    {
        // Each value is distinct from every other field in the class, so a lookup keyed on the
        // number finds at most one name.
        challenge_guide01 = 2131230865;
        challenge_guide02 = 2131230866;
        challenge_guide03 = 2131230867;
        continue_share_bg_fire = 2131230943;
        continue_share_bg_monkey = 2131230944;
        exercise_list2_arrow = 2131230970;
        exercise_list3_icon_arrow_blue = 2131230975;
        exercise_list3_icon_arrow_green = 2131230976;
        exercise_list3_icon_arrow_orange = 2131230977;
        exercise_list3_icon_arrow_purple = 2131230978;
        exercise_list_bg_blue = 2131230979;
        exercise_list_bg_green = 2131230980;
        exercise_list_bg_orange = 2131230981;
        exercise_list_bg_purple = 2131230982;
        exercise_result_correct = 2131230993;
        exercise_result_img_book = 2131230994;
        exercise_result_wrong = 2131230995;
        exercise_result_wrong2 = 2131230996;
        // Because these are not constant expressions, callers read the number through this class
        // at run time instead of carrying a compiled copy.
        icon_star_bright = 2131231113;
        icon_star_grey = 2131231114;
        icon_vertical_add = 2131231122;
        icon_vertical_div = 2131231123;
        icon_vertical_mix = 2131231124;
        icon_vertical_multi = 2131231125;
        icon_vertical_star_grey = 2131231126;
        icon_vertical_star_yellow = 2131231127;
        icon_vertical_sub = 2131231128;
        imgsearch_icon_share = 2131231220;
        leaderboard_icon_crown1 = 2131231328;
        leaderboard_icon_crown2 = 2131231329;
        leaderboard_icon_crown3 = 2131231330;
        list_icon_star_bright = 2131231349;
        list_icon_star_grey = 2131231350;
        print_sample_selected = 2131231405;
        print_sample_unselected = 2131231406;
        // Changing one of these values takes effect for callers without recompiling them, unlike
        // the initialized fields above.
        shape_exercise_answer_bg_oval_light = 2131231443;
        shape_exercise_answer_bg_rectangle_focus = 2131231444;
        shape_exercise_answer_bg_rectangle_light = 2131231445;
        shape_exercise_answer_bg_rectangle_unfocus = 2131231446;
        // These are the last assignments of the block; a new blank final declared above needs its
        // assignment added here too, or compilation fails.
        shape_vertical_num = 2131231454;
        shape_vertical_num_wrong = 2131231455;
    }
}

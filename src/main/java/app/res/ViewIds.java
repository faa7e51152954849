/*
 * Gives view ids as public static final int fields that other code can read by name. Values arrive
 * in three ways: a few fields carry a literal in their declaration, most are blank finals filled
 * by one static initializer, and a closing group copies fields of R.id. How a field is set decides
 * whether javac treats it as a compile-time constant, which changes whether callers inline the
 * number and whether it may be a switch case label. Loading the class runs the static initializer
 * and then the R.id copies, in the order they are written; no methods are declared.
 */
package app.res;

/**
 * Marked final so it cannot be subclassed. With no constructor declared, Java supplies a public
 * no-argument one, but every member is static, so an instance would carry no state of its own.
 */
public final class ViewIds {

    /**
     * A static final int with a constant initializer is a constant variable. javac copies
     * 2131361891 into each class that reads anchor, so a new value here reaches callers only after
     * they are recompiled, and the field may serve as a switch case label. The value falls between
     * all_right (2131361888) and animate_mask (2131361895) from the static block, so both groups
     * share one number range and must be checked together for clashes.
     */
    public static final int anchor = 2131361891;
    /**
     * btnSubmit (2131361965) sits just below btn_back (2131361968). The camel-case name is the
     * identifier callers must spell exactly, since Java names are case-sensitive and btnSubmit and
     * btn_submit would be different fields.
     */
    public static final int btnSubmit = 2131361965;
    public static final int cm_root = 2131362090;
    /**
     * container_second takes 2131362133, between container_num (2131362126) and container_star
     * (2131362135). The literal group therefore interleaves with the static-block values rather
     * than holding a range of its own.
     */
    public static final int container_second = 2131362133;
    /**
     * fl_list_layout_container (2131362264) and fl_root (2131362265) follow fl_list_layout
     * (2131362263) one apart. A new literal id needs checking against both groups, because two
     * names sharing one number could not be told apart by any code that compares ids.
     */
    public static final int fl_list_layout_container = 2131362264;
    public static final int fl_root = 2131362265;
    /**
     * rank_share_trophy (2131362753) sits between rank_setting_container (2131362752) and
     * rank_speed_container (2131362754). Like the other literal fields it is inlined into callers,
     * unlike those two neighbours, which are read from this class at run time.
     */
    public static final int rank_share_trophy = 2131362753;
    /**
     * root and root_container are consecutive (2131362782, 2131362783). Because both are constant
     * variables, a switch over ids can list them as separate case labels, which none of the blank
     * finals below can be.
     */
    public static final int root= 2131362782;
    public static final int root_container = 2131362783;
    /**
     * timepicker (2131362970) lies just below title_bar (2131362977) from the static block, again
     * inside the same shared range.
     */
    public static final int timepicker = 2131362970;
    /**
     * top_bar (2131362988) falls between toolbar (2131362985) and top_bg (2131362990), so a
     * similarly named id can sit in either group; searching both groups by name and by value
     * avoids reusing a number.
     */
    public static final int top_bar = 2131362988;
    /**
     * tv_rank_num_desc (2131363148) sits between tv_rank_num (2131363147) and tv_rank_speed
     * (2131363149), the only free slot between those two static-block values.
     */
    public static final int tv_rank_num_desc = 2131363148;
    /**
     * view_expand (2131363256) lies just below view_float (2131363258) from the static block.
     */
    public static final int view_expand = 2131363256;
    /**
     * wrong_book_desc (2131363288) falls between wrong_book_close (2131363286) and
     * wrong_book_hint_container (2131363289). It is the last of the fields whose literal is
     * written in the declaration.
     */
    public static final int wrong_book_desc = 2131363288;

    /**
     * From here the fields have no initializer, so they are blank finals and not constant
     * variables. Each read compiles to a field access, which first triggers initialization of
     * ViewIds, and none may appear as a switch case label. Java requires each one to be assigned
     * exactly once in the static initializer below. A declaration without its assignment, or with
     * two, fails to compile. A value changed there reaches callers without recompiling them.
     */
    public static final int again_container;
    public static final int all_right;
    public static final int animate_mask;
    public static final int appbar_layout;
    public static final int arrow;
    public static final int arrow_bottom;
    public static final int back_arrow;
    public static final int background;
    public static final int bg;
    public static final int bg2;
    public static final int bg_correct;
    public static final int bg_five;
    public static final int bg_gradient_speed;
    public static final int bg_ten;
    public static final int bg_time;
    public static final int bottom_bg;
    public static final int bottom_container;
    public static final int bottom_placeholder;
    public static final int btn_back;
    public static final int btn_close;
    public static final int btn_confirm;

    /**
     * Blank lines between declarations carry no meaning. Every field in this run, through
     * wrong_title, is set in the static block, so adding a field here also means adding its
     * assignment there, and removing one means deleting both.
     */
    public static final int btn_create;
    public static final int btn_delete;
    public static final int btn_forward;
    public static final int btn_more;
    public static final int btn_result;
    public static final int btn_share;
    public static final int btn_start;
    public static final int cancel_btn;
    public static final int cl_rank;
    public static final int cl_root;
    public static final int cl_top;
    public static final int close;
    public static final int coin_container;
    public static final int coin_group;
    public static final int complete_icon_lightning;
    public static final int container;
    public static final int container_exercise;
    public static final int container_mission_progress;
    public static final int container_num;
    public static final int container_star;
    public static final int content_container;
    public static final int content_state_view;
    public static final int continue_btn;
    public static final int cover_container;
    public static final int current_speed;
    public static final int d1;
    public static final int days_container;
    public static final int divider;
    public static final int divider1;
    public static final int divider2;
    public static final int dot_placeholder;
    /**
     * draftBoard keeps camel case, like scriptBoard further down, while most names use
     * underscores. Callers must match each spelling exactly.
     */
    public static final int draftBoard;
    public static final int edit_nickname;
    public static final int end_time_container;
    public static final int event_mask;
    public static final int exercise_titlebar;
    public static final int fl_board_container;
    public static final int fl_bottom;
    public static final int fl_list_layout;
    public static final int fl_tip;
    public static final int floating;
    public static final int flow_layout;
    public static final int focus_item;
    /**
     * foregroud is the identifier as declared and as assigned in the static block. Renaming it
     * means changing both places and every caller together.
     */
    public static final int foregroud;
    public static final int formula_view;
    public static final int fragment_container;
    public static final int got_it;
    public static final int grade_container;
    public static final int group_avatar;
    public static final int group_correct;
    public static final int group_time;
    public static final int guide_banner;
    public static final int header;
    public static final int header_bottom;
    public static final int header_container;
    public static final int header_lottie;
    public static final int header_view;
    public static final int header_view_bg;

    public static final int hour;
    public static final int icon_arrow;
    public static final int icon_share;
    public static final int image_clear;
    public static final int image_first_bg;
    public static final int image_first_result_right;
    public static final int image_first_result_wrong;
    public static final int image_line_wrong;
    public static final int image_right;
    public static final int image_second_bg;
    public static final int image_second_result_right;
    public static final int image_second_result_wrong;
    public static final int image_third_bg;
    public static final int image_third_result_right;
    public static final int image_third_result_wrong;
    public static final int item_bg;
    public static final int iv_again;
    public static final int iv_all_rank;
    public static final int iv_all_rank_bg;
    public static final int iv_animate;
    public static final int iv_arrow;
    public static final int iv_avatar;
    public static final int iv_back;
    public static final int iv_background;
    public static final int iv_bg;

    public static final int iv_coin;
    public static final int iv_copy;
    public static final int iv_correct;

    public static final int iv_cost_time;
    public static final int iv_cover;
    public static final int iv_crown;

    public static final int iv_desc;
    public static final int iv_dot;
    public static final int iv_doubt;
    public static final int iv_edit;
    public static final int iv_empty;

    public static final int iv_firework_lottie;
    public static final int iv_firework_webp;
    public static final int iv_five_sel;
    public static final int iv_flower;
    public static final int iv_guide;

    public static final int iv_keypoint;
    public static final int iv_knowledge;

    public static final int iv_light;
    public static final int iv_lock;
    public static final int iv_lottie;

    public static final int iv_rank;
    public static final int iv_readygo;

    public static final int iv_reset_script;

    public static final int iv_rule;
    public static final int iv_share;

    public static final int iv_share_content_bg;
    public static final int iv_share_tip;
    /**
     * iv_star0, iv_star1 and iv_star2 take 2131362526 to 2131362528. They are fields apart from
     * star1 to star3 and star_one to star_three, each with its own number.
     */
    public static final int iv_star0;
    public static final int iv_star1;
    public static final int iv_star2;
    public static final int iv_status;
    public static final int iv_ten_sel;
    public static final int iv_top5_rank;
    public static final int iv_top5_rank_bg;
    public static final int iv_trophy;
    public static final int iv_vip_hint;

    public static final int line_bottom;
    public static final int line_bottom_op;
    public static final int line_right;
    public static final int line_right_div;
    public static final int line_top;

    public static final int ll_answer_correct;
    public static final int ll_basic_scores;

    public static final int ll_bottom;
    public static final int ll_challenge_card;
    public static final int ll_code;

    public static final int ll_container;
    public static final int ll_count;

    public static final int ll_gradient;
    public static final int ll_root;

    public static final int ll_speed_scores;

    public static final int ll_time_spent;
    public static final int ll_top;
    public static final int ll_top_rank;
    public static final int ll_unit_list;
    public static final int lottie_view;
    public static final int magic_indicator;
    public static final int minute;
    public static final int mission_card_view;
    public static final int monkey_lottie;
    public static final int month_day;
    public static final int nest_scrollview;
    public static final int personal_record;
    public static final int pin_code_container;

    public static final int practice_complete;
    public static final int practice_speed;
    public static final int progress_bar;
    public static final int progress_view;
    public static final int rank_container;
    public static final int rank_item;
    public static final int rank_leaderboard;
    public static final int rank_leaderboard_rules;
    public static final int rank_new_personalrecord;
    public static final int rank_setting_container;
    public static final int rank_speed_container;
    public static final int rank_speed_container_divider;
    /**
     * recycler_view (2131362761) is a separate field from recyclerview in the R.id group at the
     * end. Which value a caller gets depends only on which of the two names it uses.
     */
    public static final int recycler_view;
    public static final int result_first;
    public static final int result_second;
    public static final int result_third;
    public static final int rl_content;
    public static final int rule_container;
    public static final int scale;
    public static final int scriptBoard;
    public static final int scroll_view;
    public static final int second_item;
    public static final int share_container;
    public static final int share_lottie;
    public static final int skip_btn;
    public static final int speed_container;
    public static final int speed_group;
    /**
     * star1, star2 and star3 take 2131362883 to 2131362885, while star_one, star_two and
     * star_three take 2131362888, 2131362891 and 2131362890. star_three is therefore one below
     * star_two, so the number in a name says nothing about the order of the values.
     */
    public static final int star1;
    public static final int star2;
    public static final int star3;
    public static final int star_bg;
    public static final int star_lottie;
    public static final int star_one;
    public static final int star_progress;
    public static final int star_three;
    public static final int star_two;
    public static final int state_view;
    public static final int status_bar_replacer;
    public static final int switch_title;
    public static final int tab_history;
    public static final int tab_layout;
    public static final int tab_rank;

    public static final int text_answer;

    public static final int text_content;
    public static final int text_finish;
    public static final int text_first;
    public static final int text_holder_for_right_flag;

    public static final int text_score;
    public static final int text_second;
    public static final int text_third;
    public static final int text_used_time;
    public static final int title_bar;
    public static final int title_container;
    public static final int toolbar;
    public static final int top_bg;
    public static final int top_divider;
    public static final int tv_again;
    public static final int tv_answer_correct;
    public static final int tv_basic_scores;
    public static final int tv_close;
    public static final int tv_code;
    public static final int tv_coin;
    public static final int tv_coin_label;
    public static final int tv_complete;
    public static final int tv_confirm;
    public static final int tv_content;

    public static final int tv_correct;
    public static final int tv_correct_count;
    public static final int tv_correct_label;

    public static final int tv_cost_time;
    public static final int tv_cost_time_label;
    public static final int tv_create;
    public static final int tv_creator;
    public static final int tv_current_speed;
    public static final int tv_days;
    public static final int tv_days_desc;
    public static final int tv_encourage;
    public static final int tv_end;

    public static final int tv_exercise_type;
    public static final int tv_five;
    public static final int tv_grade;
    public static final int tv_guide;
    public static final int tv_hint;
    public static final int tv_keypoint_name;
    public static final int tv_knowledge;
    public static final int tv_knowledge_label;
    public static final int tv_kp_name;
    public static final int tv_mission_number;
    public static final int tv_mission_progress;
    public static final int tv_modify;
    public static final int tv_more;
    public static final int tv_name;

    public static final int tv_next;
    public static final int tv_nickname;

    public static final int tv_num;

    public static final int tv_official;
    public static final int tv_participant;
    public static final int tv_participant_count;
    public static final int tv_personal_record;
    public static final int tv_pin_code;
    public static final int tv_pin_code_hint;

    public static final int tv_position;
    public static final int tv_practiced;
    public static final int tv_practiced_hint;

    public static final int tv_progress;

    public static final int tv_rank;

    public static final int tv_rank_num;
    public static final int tv_rank_speed;

    public static final int tv_rule_three;
    public static final int tv_sample;
    public static final int tv_score;
    public static final int tv_score_progress;

    public static final int tv_settings;
    public static final int tv_share;

    public static final int tv_speed;
    public static final int tv_speed_scores;
    public static final int tv_star;
    public static final int tv_star_hint;
    public static final int tv_start;
    public static final int tv_start_challenge;
    public static final int tv_start_exercise;

    public static final int tv_sub_title;

    public static final int tv_ten;

    public static final int tv_text;

    public static final int tv_time;
    public static final int tv_time_label;

    public static final int tv_time_spent;

    public static final int tv_times;
    public static final int tv_tip;
    public static final int tv_title;

    public static final int tv_trial;

    public static final int tv_unit;
    public static final int type_icon;
    public static final int type_title;

    public static final int v_bg;
    public static final int v_dot;

    public static final int view_float;
    public static final int view_pager;

    public static final int web_view;
    public static final int week_view;

    public static final int write_area_hint;
    /**
     * wrong_List has a capital L inside the identifier, and wrong_book follows it at the next
     * value (2131363283, then 2131363284). Callers must keep the exact casing.
     */
    public static final int wrong_List;
    public static final int wrong_book;
    public static final int wrong_book_cell;
    public static final int wrong_book_close;

    public static final int wrong_book_hint_container;
    public static final int wrong_book_icon;
    public static final int wrong_book_num;

    public static final int wrong_title;

    static {
        // Runs once, during initialization of ViewIds, before the R.id copies further down, since
        // static initializers and static field initializers execute in textual order. Each
        // statement stores a literal, so the order of the statements inside the block does not
        // change any value. Any code that reads one of these fields first causes this block to
        // finish.
        again_container = 2131361882;
        all_right = 2131361888;
        animate_mask = 2131361895;
        appbar_layout = 2131361900;
        arrow = 2131361901;
        arrow_bottom = 2131361902;
        back_arrow = 2131361912;
        background = 2131361914;
        bg = 2131361927;
        bg2 = 2131361928;
        bg_correct = 2131361930;
        bg_five = 2131361931;
        bg_gradient_speed = 2131361932;
        bg_ten = 2131361936;
        bg_time = 2131361937;
        bottom_bg = 2131361943;
        bottom_container = 2131361947;
        bottom_placeholder = 2131361950;
        btn_back = 2131361968;
        btn_close = 2131361970;
        btn_confirm = 2131361971;
        btn_create = 2131361972;
        btn_delete = 2131361973;
        btn_forward = 2131361976;
        btn_more = 2131361982;
        btn_result = 2131361990;
        btn_share = 2131361994;
        btn_start = 2131361995;
        cancel_btn = 2131362010;
        cl_rank = 2131362073;
        cl_root = 2131362074;
        cl_top = 2131362078;
        close = 2131362088;
        coin_container = 2131362093;
        coin_group = 2131362094;
        complete_icon_lightning = 2131362106;
        container = 2131362116;
        container_exercise = 2131362121;
        container_mission_progress = 2131362125;
        container_num = 2131362126;
        container_star = 2131362135;
        content_container = 2131362139;
        content_state_view = 2131362141;
        continue_btn = 2131362142;
        cover_container = 2131362147;
        current_speed = 2131362158;
        d1 = 2131362162;
        days_container = 2131362166;
        divider = 2131362197;
        divider1 = 2131362198;
        divider2 = 2131362199;
        dot_placeholder = 2131362205;
        draftBoard = 2131362206;
        edit_nickname = 2131362224;
        end_time_container = 2131362231;
        event_mask = 2131362238;
        exercise_titlebar = 2131362239;
        fl_board_container = 2131362261;
        fl_bottom = 2131362262;
        fl_list_layout = 2131362263;
        fl_tip = 2131362267;
        floating = 2131362273;
        flow_layout = 2131362274;
        focus_item = 2131362276;
        foregroud = 2131362277;
        formula_view = 2131362281;
        fragment_container = 2131362282;
        got_it = 2131362293;
        grade_container = 2131362309;
        group_avatar = 2131362312;
        group_correct = 2131362313;
        group_time = 2131362316;
        guide_banner = 2131362324;
        header = 2131362332;
        header_bottom = 2131362333;
        header_container = 2131362334;
        header_lottie = 2131362337;
        header_view = 2131362338;
        header_view_bg = 2131362339;
        hour = 2131362357;
        icon_arrow = 2131362360;
        icon_share = 2131362370;
        image_clear = 2131362381;
        image_first_bg = 2131362384;
        image_first_result_right = 2131362385;
        image_first_result_wrong = 2131362386;
        image_line_wrong = 2131362388;
        image_right = 2131362393;
        image_second_bg = 2131362394;
        image_second_result_right = 2131362395;
        image_second_result_wrong = 2131362396;
        image_third_bg = 2131362399;
        image_third_result_right = 2131362400;
        image_third_result_wrong = 2131362401;
        item_bg = 2131362427;
        iv_again = 2131362444;
        iv_all_rank = 2131362445;
        iv_all_rank_bg = 2131362446;
        iv_animate = 2131362447;
        iv_arrow = 2131362448;
        iv_avatar = 2131362450;
        iv_back = 2131362454;
        iv_background = 2131362455;
        iv_bg = 2131362458;
        iv_coin = 2131362463;
        iv_copy = 2131362465;
        iv_correct = 2131362466;
        iv_cost_time = 2131362467;
        iv_cover = 2131362468;
        iv_crown = 2131362470;
        iv_desc = 2131362474;
        iv_dot = 2131362476;
        iv_doubt = 2131362477;
        iv_edit = 2131362478;
        iv_empty = 2131362479;
        iv_firework_lottie = 2131362481;
        iv_firework_webp = 2131362482;
        iv_five_sel = 2131362483;
        iv_flower = 2131362484;
        iv_guide = 2131362485;
        iv_keypoint = 2131362497;
        iv_knowledge = 2131362498;
        iv_light = 2131362500;
        iv_lock = 2131362502;
        iv_lottie = 2131362504;
        iv_rank = 2131362510;
        iv_readygo = 2131362512;
        iv_reset_script = 2131362515;
        iv_rule = 2131362520;
        iv_share = 2131362522;
        iv_share_content_bg = 2131362523;
        iv_share_tip = 2131362525;
        iv_star0 = 2131362526;
        iv_star1 = 2131362527;
        iv_star2 = 2131362528;
        iv_status = 2131362529;
        iv_ten_sel = 2131362530;
        iv_top5_rank = 2131362534;
        iv_top5_rank_bg = 2131362535;
        iv_trophy = 2131362537;
        iv_vip_hint = 2131362544;
        line_bottom = 2131362573;
        line_bottom_op = 2131362574;
        line_right = 2131362575;
        line_right_div = 2131362576;
        line_top = 2131362577;
        ll_answer_correct = 2131362583;
        ll_basic_scores = 2131362584;
        ll_bottom = 2131362585;
        ll_challenge_card = 2131362587;
        ll_code = 2131362588;
        ll_container = 2131362589;
        ll_count = 2131362590;
        ll_gradient = 2131362593;
        ll_root = 2131362597;
        ll_speed_scores = 2131362598;
        ll_time_spent = 2131362602;
        ll_top = 2131362605;
        ll_top_rank = 2131362606;
        ll_unit_list = 2131362607;
        lottie_view = 2131362616;
        magic_indicator = 2131362618;
        minute = 2131362632;
        mission_card_view = 2131362633;
        monkey_lottie = 2131362634;
        month_day = 2131362635;
        nest_scrollview = 2131362671;
        personal_record = 2131362712;
        pin_code_container = 2131362714;
        practice_complete = 2131362724;
        practice_speed = 2131362725;
        progress_bar = 2131362730;
        progress_view = 2131362735;
        rank_container = 2131362744;
        rank_item = 2131362746;
        rank_leaderboard = 2131362747;
        rank_leaderboard_rules = 2131362748;
        rank_new_personalrecord = 2131362750;
        rank_setting_container = 2131362752;
        rank_speed_container = 2131362754;
        rank_speed_container_divider = 2131362755;
        recycler_view = 2131362761;
        result_first = 2131362767;
        result_second = 2131362768;
        result_third = 2131362769;
        rl_content = 2131362777;
        rule_container = 2131362790;
        scale = 2131362794;
        scriptBoard = 2131362799;
        scroll_view = 2131362804;
        second_item = 2131362821;
        share_container = 2131362827;
        share_lottie = 2131362829;
        skip_btn = 2131362841;
        speed_container = 2131362869;
        speed_group = 2131362870;
        star1 = 2131362883;
        star2 = 2131362884;
        star3 = 2131362885;
        star_bg = 2131362886;
        star_lottie = 2131362887;
        star_one = 2131362888;
        star_progress = 2131362889;
        star_three = 2131362890;
        star_two = 2131362891;
        state_view = 2131362895;
        status_bar_replacer = 2131362900;
        switch_title = 2131362909;
        tab_history = 2131362912;
        tab_layout = 2131362913;
        tab_rank = 2131362914;
        text_answer = 2131362942;
        text_content = 2131362944;
        text_finish = 2131362948;
        text_first = 2131362949;
        text_holder_for_right_flag = 2131362950;
        text_score = 2131362955;
        text_second = 2131362956;
        text_third = 2131362957;
        text_used_time = 2131362959;
        title_bar = 2131362977;
        title_container = 2131362979;
        toolbar = 2131362985;
        top_bg = 2131362990;
        top_divider = 2131362991;
        tv_again = 2131363004;
        tv_answer_correct = 2131363009;
        tv_basic_scores = 2131363012;
        tv_close = 2131363022;
        tv_code = 2131363023;
        tv_coin = 2131363024;
        tv_coin_label = 2131363026;
        tv_complete = 2131363027;
        tv_confirm = 2131363028;
        tv_content = 2131363029;
        tv_correct = 2131363031;
        tv_correct_count = 2131363032;
        tv_correct_label = 2131363033;
        tv_cost_time = 2131363035;
        tv_cost_time_label = 2131363036;
        tv_create = 2131363037;
        tv_creator = 2131363038;
        tv_current_speed = 2131363039;
        tv_days = 2131363042;
        tv_days_desc = 2131363043;
        tv_encourage = 2131363057;
        tv_end = 2131363058;
        tv_exercise_type = 2131363060;
        tv_five = 2131363063;
        tv_grade = 2131363064;
        tv_guide = 2131363081;
        tv_hint = 2131363083;
        tv_keypoint_name = 2131363092;
        tv_knowledge = 2131363093;
        tv_knowledge_label = 2131363094;
        tv_kp_name = 2131363095;
        tv_mission_number = 2131363105;
        tv_mission_progress = 2131363106;
        tv_modify = 2131363107;
        tv_more = 2131363108;
        tv_name = 2131363109;
        tv_next = 2131363112;
        tv_nickname = 2131363113;
        tv_num = 2131363118;
        tv_official = 2131363122;
        tv_participant = 2131363123;
        tv_participant_count = 2131363124;
        tv_personal_record = 2131363125;
        tv_pin_code = 2131363126;
        tv_pin_code_hint = 2131363127;
        tv_position = 2131363130;
        tv_practiced = 2131363131;
        tv_practiced_hint = 2131363132;
        tv_progress = 2131363134;
        tv_rank = 2131363142;
        tv_rank_num = 2131363147;
        tv_rank_speed = 2131363149;
        tv_rule_three = 2131363156;
        tv_sample = 2131363157;
        tv_score = 2131363158;
        tv_score_progress = 2131363159;
        tv_settings = 2131363161;
        tv_share = 2131363162;
        tv_speed = 2131363166;
        tv_speed_scores = 2131363167;
        tv_star = 2131363168;
        tv_star_hint = 2131363169;
        tv_start = 2131363170;
        tv_start_challenge = 2131363171;
        tv_start_exercise = 2131363172;
        tv_sub_title = 2131363175;
        tv_ten = 2131363182;
        tv_text = 2131363183;
        tv_time = 2131363186;
        tv_time_label = 2131363187;
        tv_time_spent = 2131363188;
        tv_times = 2131363189;
        tv_tip = 2131363190;
        tv_title = 2131363197;
        tv_trial = 2131363204;
        tv_unit = 2131363210;
        type_icon = 2131363225;
        type_title = 2131363226;
        v_bg = 2131363238;
        v_dot = 2131363239;
        view_float = 2131363258;
        view_pager = 2131363261;
        web_view = 2131363272;
        week_view = 2131363274;
        write_area_hint = 2131363282;
        wrong_List = 2131363283;
        wrong_book = 2131363284;
        wrong_book_cell = 2131363285;
        wrong_book_close = 2131363286;
        wrong_book_hint_container = 2131363289;
        wrong_book_icon = 2131363290;
        wrong_book_num = 2131363291;
        // wrong_title is the last assignment. Once the block ends, every blank final above holds
        // its value, and class initialization moves on to the R.id copies that follow.
        wrong_title = 2131363293;
    }

    /**
     * Ids of the settings, profile, language, print-setting and question-list screens; each is
     * the id that aapt gives the view of the same name.
     */
    public static final int bg_num = R.id.bg_num;
    /**
     * Each field here gets its value from the matching R.id field when ViewIds initializes, so no
     * literal is kept in this class and each value always follows R.id. Whether a field also
     * counts as a compile-time constant depends on how the R.id field itself is declared: it does
     * only if that field is a constant variable.
     */
    public static final int bg_placeholder = R.id.bg_placeholder;
    public static final int btn_ask_question = R.id.btn_ask_question;
    public static final int btn_print = R.id.btn_print;
    public static final int cell_about = R.id.cell_about;
    public static final int cell_account_security = R.id.cell_account_security;
    public static final int cell_bgm = R.id.cell_bgm;
    public static final int cell_language = R.id.cell_language;
    public static final int cell_satisfaction = R.id.cell_satisfaction;
    public static final int cell_sound_effect = R.id.cell_sound_effect;
    public static final int cl_horizontal = R.id.cl_horizontal;
    public static final int cl_vertical = R.id.cl_vertical;
    public static final int iv_ask_question = R.id.iv_ask_question;
    public static final int iv_decrease = R.id.iv_decrease;
    public static final int iv_horizontal = R.id.iv_horizontal;
    public static final int iv_horizontal_sel = R.id.iv_horizontal_sel;
    public static final int iv_increase = R.id.iv_increase;
    public static final int iv_question = R.id.iv_question;
    public static final int iv_rank_selector = R.id.iv_rank_selector;
    public static final int iv_vertical = R.id.iv_vertical;
    public static final int iv_vertical_sel = R.id.iv_vertical_sel;
    public static final int ll_waiting = R.id.ll_waiting;
    public static final int lottie_waiting = R.id.lottie_waiting;
    public static final int rank_nickname_container = R.id.rank_nickname_container;
    /**
     * recyclerview is a different field from recycler_view in the static block. The two names hold
     * their values independently, and this one tracks R.id.recyclerview.
     */
    public static final int recyclerview = R.id.recyclerview;
    public static final int role_container = R.id.role_container;
    public static final int tv_all = R.id.tv_all;
    public static final int tv_horizontal = R.id.tv_horizontal;
    public static final int tv_logout = R.id.tv_logout;
    public static final int tv_no_solve = R.id.tv_no_solve;
    public static final int tv_num_label = R.id.tv_num_label;
    public static final int tv_num_tip = R.id.tv_num_tip;
    public static final int tv_question = R.id.tv_question;
    public static final int tv_question_answer = R.id.tv_question_answer;
    public static final int tv_rank_hint1 = R.id.tv_rank_hint1;
    public static final int tv_rank_hint2 = R.id.tv_rank_hint2;
    public static final int tv_role = R.id.tv_role;
    public static final int tv_style = R.id.tv_style;
    public static final int tv_vertical = R.id.tv_vertical;
    public static final int tv_waiting = R.id.tv_waiting;
    /**
     * channel_container comes after the tv_ fields rather than in name order. Declaration order
     * makes no difference here, because each copy reads only its own R.id field and none depends
     * on another field of ViewIds.
     */
    public static final int channel_container = R.id.channel_container;
}

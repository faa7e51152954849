/*
 * Holds named int ids, one per string key, grouped by feature prefix such as challenge, check,
 * community, practice, vip and wrongs, so that other code can refer to each string by name rather
 * than by a raw number. Some fields get their number in the declaration. The rest are blank finals
 * that the static initializer at the end assigns once, when the class is initialized. The two
 * forms act differently for callers: literal-initialized fields are compile-time constants that
 * javac copies into each referencing class, while static-block fields are read from this class at
 * run time. There are no methods, and every field is final, so nothing changes after
 * initialization.
 */
package app.res2;

/**
 * String resource ids.
 */
public final class StringResourceIds {
    /**
     * This is a constant variable: a static final int with a literal initializer. Because of that,
     * javac copies 2131886140 into any class that reads challenge_Create_challenge instead of
     * loading the field. A new number here reaches callers only after they are recompiled too, and
     * reading the field does not by itself initialize this class.
     */
    public static final int challenge_Create_challenge = 2131886140;

    /**
     * challenge_End_challenge (2131886142) is two above challenge_Create_challenge (2131886140).
     * The value between them, 2131886141, belongs to challenge_Done_challenge, declared further
     * down. Declaration order in this class does not follow value order, so lines that sit next to
     * each other say nothing about how close their ids are.
     */
    public static final int challenge_End_challenge = 2131886142;

    /**
     * challenge_Join is a constant variable, so it may appear as a case label in a switch over an
     * int id. A static-block field such as challenge_Copy_PIN may not be used that way, because
     * the compiler does not treat its value as a constant expression.
     */
    public static final int challenge_Join = 2131886149;

    /**
     * Within the challenge prefix the numbers rise in the character-code order of the names.
     * challenge_invalid_time is 2131886178, challenge_nickname is 2131886179 and
     * challenge_sharePIN_code is 2131886180.
     */
    public static final int challenge_nickname = 2131886179;

    public static final int challenge_guide_subtittle = 2131886175;

    /**
     * challenge_invalid_PIN (2131886177) comes just before challenge_invalid_time (2131886178).
     * This matches uppercase 'P' sorting ahead of lowercase 't' by character code.
     */
    public static final int challenge_invalid_PIN = 2131886177;

    public static final int challenge_Set_end_time = 2131886157;

    public static final int challenge_Modify_end_time = 2131886150;

    /**
     * Where one name is a prefix of another, the shorter name holds the lower number.
     * challenge_Challenge is 2131886133, challenge_Challenge_details is 2131886134 and
     * challenge_Challenge_history is 2131886135.
     */
    public static final int challenge_Challenge = 2131886133;

    public static final int challenge_history = 2131886176;

    public static final int challenge_guide_preview = 2131886173;

    /**
     * The two initialization forms interleave in value. challenge_Confirm (2131886138) and
     * challenge_Create_challenge (2131886140) are set here, while challenge_Copy_PIN, set to
     * 2131886139 in the static block, falls between them.
     */
    public static final int challenge_Confirm = 2131886138;

    public static final int challenge_Done_challenge = 2131886141;

    public static final int challenge_Speed_scores = 2131886164;

    public static final int challenge_Challenge_details = 2131886134;

    public static final int challenge_Exercise_challenge = 2131886146;

    public static final int challenge_guide_sample = 2131886174;

    public static final int challenge_Basic_scores = 2131886132;

    /**
     * challenge_Start_challenge is 2131886165. The next two numbers, 2131886166 and 2131886167, go
     * to challenge__PINcode and challenge_endchallenge. This fits an underscore sorting after
     * uppercase letters and before lowercase ones.
     */
    public static final int challenge_Start_challenge = 2131886165;

    public static final int challenge_Challenge_history = 2131886135;

    public static final int challenge_Invite = 2131886148;

    public static final int challenge_Ranking_settings = 2131886155;

    public static final int challenge_My_exercise_results = 2131886151;

    /**
     * With no initializer here, this is a blank final, and the static block gives it 2131886899.
     * Java requires each blank static final to be assigned exactly once during static
     * initialization, so deleting that assignment or adding a second one stops the class from
     * compiling. It is not a constant variable: callers read it from this class at run time, and
     * the first read initializes the class.
     */
    public static final int rank_rule_content3;

    /**
     * rank_ranking gets 2131886896 from the static block. That places it between rank_rank
     * (2131886895) and rank_rule_content1 (2131886897), both set inline, so the rank_ numbers
     * follow name order whichever form each field uses.
     */
    public static final int rank_ranking;

    public static final int rank_sharerank;

    /**
     * calculate_crop_question_guide (2131886121) lies between calculate_check_shot_tip
     * (2131886120) and calculate_network_unavailable (2131886122), both of which are assigned in
     * the static block.
     */
    public static final int calculate_crop_question_guide = 2131886121;

    /**
     * Turning a blank final such as this one into a constant takes two edits: move its number
     * (here 2131886137) into the declaration and delete the matching static-block line. Doing only
     * one of the two leaves the field either unassigned or assigned twice, and both are compile
     * errors.
     */
    public static final int challenge_Challenge_ranking;

    public static final int challenge_Share_challenge = 2131886159;

    public static final int challenge_Share = 2131886158;

    /**
     * challenge_Number_of_participants is assigned 2131886153 in the static block. It sits after
     * challenge_My_exercises (2131886152) and before challenge_Ongoing (2131886154).
     */
    public static final int challenge_Number_of_participants;

    public static final int challenge_Initiated_by;

    public static final int challenge_Show_all = 2131886162;

    public static final int challenge_guide_guide3;

    public static final int challenge_Show_top5 = 2131886163;

    public static final int challenge_guide_banner;

    public static final int challenge_End_time;

    /**
     * feedback_contact_information (2131886428) and feedback_contact_way (2131886429) are
     * consecutive, and feedback_content (2131886430) follows directly after them.
     */
    public static final int feedback_contact_information = 2131886428;

    public static final int challenge_Challenge_leaderboard;

    public static final int feedback_contact_way = 2131886429;

    public static final int challenge_enter_the_PIN = 2131886168;

    public static final int feedback_content = 2131886430;

    public static final int challenge_guide_guide1;

    /**
     * feedback_picture (2131886446) is lower than feedback_question (2131886447) even though it is
     * declared after it. The feedback_ numbers end with feedback_submit (2131886448) and
     * feedback_submitting (2131886449).
     */
    public static final int feedback_question = 2131886447;

    public static final int feedback_picture = 2131886446;

    public static final int feedback_submit = 2131886448;

    public static final int challenge_invalid_time;

    public static final int challenge__PINcode;

    /**
     * Separate network-unavailable ids exist under the calculate_, check_, common_ and
     * photo_search_ prefixes, with the values 2131886122, 2131886198, 2131886296 and 2131886689.
     * Swapping one for another changes which string key is looked up.
     */
    public static final int check_network_unavailable;

    public static final int feedback_submitting = 2131886449;

    public static final int common_network_unavailable;

    /**
     * home_new_recommend (2131886488), home_new_slogn (2131886489) and home_new_view_all
     * (2131886490) run consecutively, followed by homepage_calendar_days at 2131886491.
     */
    public static final int home_new_recommend = 2131886488;

    public static final int challenge_guide_guide2;

    public static final int check_pop_up_description;

    public static final int community_user_consent = 2131886399;

    public static final int check_explanation_notprovided;

    public static final int check_pop_up_unsupported_type;

    public static final int check_swipe_tip;

    /**
     * check_recognition_result (2131886204) comes right after check_pop_up_unsupported_type
     * (2131886203), which is set in the static block, and right before check_share_content
     * (2131886205).
     */
    public static final int check_recognition_result = 2131886204;

    public static final int check_correct_solution;

    public static final int check_shot_tip;

    /**
     * check_allow (2131886186) and check_disallow (2131886189) are not adjacent. check_checkmore
     * (2131886187) and check_correct_solution (2131886188) fall between them.
     */
    public static final int check_allow;

    public static final int check_disallow;

    public static final int check_photocheck;

    public static final int check_permission_title2;

    public static final int check_guide = 2131886191;

    public static final int check_guide_bottom_btn = 2131886192;

    public static final int check_light = 2131886196;

    public static final int check_view = 2131886211;

    public static final int check_pop_up_button = 2131886201;

    public static final int check_album = 2131886185;

    /**
     * check_mm_dd gets 2131886197 and check_yyyy_mm_dd gets 2131886212 in the static block. The
     * two date-format keys are far apart in value even though they are declared next to each
     * other.
     */
    public static final int check_mm_dd;

    public static final int check_yyyy_mm_dd;

    public static final int check_tip4 = 2131886210;

    /**
     * vip_subscribe (2131887028) and vip_subscription_detail (2131887029) are consecutive.
     * vip_transaction_not_found (2131887030) follows them.
     */
    public static final int vip_subscribe = 2131887028;

    public static final int vip_subscription_detail = 2131887029;

    public static final int vip_vip_login = 2131887032;

    /**
     * vip_login is 2131887009, while vip_vip_login, declared two lines up, is 2131887032. The two
     * similar names are not interchangeable.
     */
    public static final int vip_login = 2131887009;

    /**
     * video_explanation_my_ticket_num (2131886994) is one above video_explanation_my_link
     * (2131886993), which is declared after it.
     */
    public static final int video_explanation_my_ticket_num = 2131886994;

    public static final int video_explanation_my_link = 2131886993;

    /**
     * The vipexercise_ ids (2131887035 and 2131887036) come after the last vip_ id,
     * vip_wait_for_purchase_result1 (2131887034). An underscore sorts before 'e', so vip_ names
     * come ahead of vipexercise names.
     */
    public static final int vipexercise_guide_daily_drill_description_entry = 2131887035;

    public static final int vipexercise_guide_daily_drill_to_parents = 2131887036;

    /**
     * The calculate_ ids span 2131886119 (calculate_calculate) to 2131886127
     * (calculate_studyhistory). Three of the values in that run are set in the static block.
     */
    public static final int calculate_studyhistory = 2131886127;

    public static final int calculate_calculate = 2131886119;

    /**
     * The language ids run one apart in name order, from language_arabic (2131886517) to
     * language_vietnamese (2131886532). language_language (2131886525) sits in that run between
     * language_korean and language_malay.
     */
    public static final int language_indonesian = 2131886522;

    public static final int language_spanish = 2131886529;

    public static final int language_french = 2131886520;

    public static final int language_portuguese = 2131886527;

    public static final int language_russian = 2131886528;

    public static final int language_english = 2131886519;

    public static final int language_japanese = 2131886523;

    public static final int language_hindi = 2131886521;

    public static final int language_vietnamese = 2131886532;

    /**
     * common_close (2131886271) falls between common_cancel (2131886270) and common_confirm
     * (2131886272). Both of those neighbours are assigned in the static block.
     */
    public static final int common_close = 2131886271;

    public static final int calculate_network_unavailable;

    public static final int common_server_maintain = 2131886304;

    /**
     * vip_merge (2131887013), vip_merge_data (2131887014) and vip_merge_data_query (2131887015)
     * come just before vip_not_merge (2131887016) and vip_not_merge_reminder (2131887017).
     */
    public static final int vip_not_merge = 2131887016;

    public static final int vip_merge = 2131887013;

    public static final int vip_not_merge_reminder = 2131887017;

    public static final int vip_merge_data = 2131887014;

    public static final int vip_merge_data_query = 2131887015;

    /**
     * practice_generate_quiz (2131886732) sits between practice_fun_exercise (2131886731) and
     * practice_history (2131886733).
     */
    public static final int practice_generate_quiz = 2131886732;

    public static final int practice_bgm = 2131886714;

    public static final int practice_sound_effects = 2131886748;

    public static final int practice_multiplication = 2131886735;

    public static final int practice_subtraction = 2131886776;

    /**
     * practice_next_stage (2131886738) is one above practice_next, which gets 2131886737 in the
     * static block.
     */
    public static final int practice_next_stage = 2131886738;

    public static final int practice_exit = 2131886729;

    public static final int practice_pass_conditon = 2131886742;

    /**
     * daily_tasks_daily_tasks is the only id shown with the daily_tasks_ prefix, at 2131886406,
     * between the community_ numbers and the error_popup_ numbers.
     */
    public static final int daily_tasks_daily_tasks = 2131886406;

    /**
     * The three nickname_hide_ ids are 2131886641 for nickname_hide, 2131886642 for
     * nickname_leaderboard and 2131886643 for nicknane. "nicknane" sorts after "nickname_" because
     * 'n' follows 'm'.
     */
    public static final int nickname_hide_nickname_hide = 2131886641;

    public static final int nickname_hide_nicknane = 2131886643;

    public static final int nickname_hide_nickname_leaderboard = 2131886642;

    public static final int home_new_slogn = 2131886489;

    /**
     * check_guide_introduction is set to 2131886193 in the static block. That follows check_guide
     * (2131886191) and check_guide_bottom_btn (2131886192).
     */
    public static final int check_guide_introduction;

    /**
     * feedback_error_other (2131886437) and feedback_error_thanks_feedback (2131886441) are blank
     * finals within the feedback_error_ run, which spans 2131886431 to 2131886443.
     */
    public static final int feedback_error_other;

    public static final int feedback_error_thanks_feedback;

    public static final int feedback_error_select_situation = 2131886438;

    public static final int feedback_error_detailed_description = 2131886432;

    public static final int feedback_error_submit = 2131886440;

    public static final int feedback_error_yes = 2131886443;

    public static final int practice_share = 2131886745;

    public static final int practice_share_tip = 2131886747;

    /**
     * practice_share_content gets 2131886746 in the static block. That places it between
     * practice_share (2131886745) and practice_share_tip (2131886747), which are set here.
     */
    public static final int practice_share_content;

    public static final int practice_done;

    public static final int practice_pass;

    public static final int practice_complete;

    public static final int practice_timeuse;

    public static final int practice_correct;

    public static final int practice_speed;

    public static final int practice_unlock_units;

    public static final int practice_fail;

    public static final int practice_no_answer;

    public static final int practice_question_number;

    /**
     * practice_xsec is assigned 2131886789 in the static block, between practice_xmin_xsec
     * (2131886788) and practice_xsec_plural (2131886790).
     */
    public static final int practice_xsec;

    public static final int practice_correct_number;

    /**
     * common_no_more_data (2131886298) sits between common_network_unavailable (2131886296) and
     * common_no_relate_content (2131886299).
     */
    public static final int common_no_more_data = 2131886298;

    public static final int vip_transaction_not_found = 2131887030;

    public static final int error_popup_unsupported;

    /**
     * wrongs_exercises (2131887070) falls between wrongs_edit_tag (2131887069) and
     * wrongs_free_note (2131887071), far from where it is declared.
     */
    public static final int wrongs_exercises = 2131887070;

    public static final int vip_membership_expire;

    public static final int hot_searches_collect_question = 2131886493;

    public static final int calculate_check_shot_tip;

    public static final int calculate_new_user_guide = 2131886123;

    public static final int calculate_not_detected = 2131886124;

    public static final int calculate_photocheck;

    public static final int calculate_question_unsupported = 2131886126;

    /**
     * camera_access_allow_storage (2131886128) and camera_access_grant_access (2131886129) are
     * blank finals. camera_access_tosetting (2131886130) completes the run.
     */
    public static final int camera_access_allow_storage;

    public static final int camera_access_grant_access;

    public static final int camera_access_tosetting = 2131886130;

    /**
     * challenge_All, set to 2131886131, is the lowest challenge_ id. challenge_Basic_scores
     * (2131886132) follows it.
     */
    public static final int challenge_All;

    public static final int challenge_Copy_PIN;

    public static final int challenge_End_challenge_toast;

    public static final int challenge_Ended;

    public static final int challenge_My_exercises;

    public static final int challenge_Ongoing;

    public static final int challenge_Score;

    public static final int challenge_Share_my_ranking = 2131886160;

    public static final int challenge_Share_ranking = 2131886161;

    public static final int challenge_endchallenge;

    public static final int challenge_sharePIN_code;

    public static final int challenge_share_challenging;

    public static final int check_checkmore;

    public static final int check_icon_description = 2131886194;

    public static final int check_incorrect_explanation;

    public static final int check_share_content = 2131886205;

    public static final int check_supported_questions = 2131886207;

    public static final int check_sure_disacrd;

    public static final int checkhistory_cannot_delete;

    public static final int checkhistory_delete_all = 2131886214;

    public static final int checkhistory_delete_comfirmation;

    public static final int checkhistory_edit = 2131886216;

    public static final int checkhistory_loading;

    public static final int checkhistory_no_more_records;

    public static final int checkhistory_nohistory;

    public static final int checkhistory_tocheck;

    public static final int checkhistory_today;

    public static final int checkhistory_yesterday;

    /**
     * The coin_ ids run from coin_avatar (2131886226) to coin_task_exercise (2131886246).
     * coin_go_login, coin_ok, coin_task_done_share and coin_task_exercise are set in the static
     * block.
     */
    public static final int coin_avatar = 2131886226;

    public static final int coin_avatar_decoration = 2131886227;

    public static final int coin_avatar_set = 2131886228;

    public static final int coin_default = 2131886229;

    public static final int coin_do_not_show = 2131886230;

    public static final int coin_done = 2131886231;

    public static final int coin_exchange = 2131886232;

    public static final int coin_get_more = 2131886233;

    public static final int coin_go = 2131886234;

    /**
     * coin_go_login (2131886235) directly follows coin_go (2131886234), because the shorter name
     * sorts first.
     */
    public static final int coin_go_login;

    public static final int coin_login_confirm = 2131886236;

    public static final int coin_my_checkin = 2131886237;

    public static final int coin_my_task = 2131886238;

    public static final int coin_mycoins = 2131886239;

    public static final int coin_notification_disabled = 2131886240;

    public static final int coin_notloggedin_nocoin = 2131886241;

    public static final int coin_ok;

    public static final int coin_signup = 2131886243;

    public static final int coin_task_done_firstcheck = 2131886244;

    public static final int coin_task_done_share;

    public static final int coin_task_exercise;

    public static final int common_cancel;

    public static final int common_confirm;

    public static final int common_copied;

    public static final int common_copy_link;

    public static final int common_delete;

    public static final int common_details = 2131886276;

    public static final int common_done = 2131886277;

    public static final int common_loading = 2131886293;

    public static final int common_local = 2131886294;

    public static final int common_more;

    public static final int common_no_relate_content;

    public static final int common_retry;

    public static final int common_save;

    public static final int common_select_all = 2131886303;

    public static final int common_share = 2131886305;

    public static final int common_skip = 2131886308;

    public static final int common_tap_retry;

    public static final int common_tip_need_storage = 2131886310;

    public static final int common_tip_no_browser = 2131886311;

    public static final int common_tip_server_error;

    /**
     * community_2023_03 (2131886313) and community_2023_04 (2131886314) are the lowest community_
     * ids, since digits sort before letters.
     */
    public static final int community_2023_03 = 2131886313;

    public static final int community_2023_04 = 2131886314;

    /**
     * The three achievement leaderboard ids get 2131886315, 2131886316 and 2131886317 in the
     * static block. In value order they are day, month, then week.
     */
    public static final int community_achievement_day_leaderboard;

    public static final int community_achievement_month_leaderboard;

    public static final int community_achievement_week_leaderboard;

    public static final int community_achievements = 2131886318;

    public static final int community_answer = 2131886319;

    public static final int community_answerer_guide_4_a = 2131886320;

    public static final int community_answerer_guide_4_b = 2131886321;

    public static final int community_ask = 2131886322;

    public static final int community_ask_a_question = 2131886323;

    public static final int community_ask_entrance = 2131886324;

    public static final int community_ask_placeholder = 2131886325;

    public static final int community_best_answer = 2131886326;

    public static final int community_coin_num = 2131886327;

    public static final int community_contact_submitted = 2131886328;

    public static final int community_contact_us = 2131886329;

    public static final int community_continue_challenge = 2131886330;

    public static final int community_earn_xp_condition = 2131886331;

    public static final int community_email_required = 2131886332;

    public static final int community_email_toast = 2131886333;

    /**
     * community_event_rule_1 is 2131886334, and its lettered parts _a to _d take 2131886335 to
     * 2131886338. rule_2, rule_3 and rule_4 follow at 2131886339 to 2131886341.
     */
    public static final int community_event_rule_1 = 2131886334;

    public static final int community_event_rule_1_a = 2131886335;

    public static final int community_event_rule_1_b = 2131886336;

    public static final int community_event_rule_1_c = 2131886337;

    public static final int community_event_rule_1_d = 2131886338;

    public static final int community_event_rule_2 = 2131886339;

    public static final int community_event_rule_3 = 2131886340;

    public static final int community_event_rule_4 = 2131886341;

    public static final int community_event_winner_april = 2131886342;

    public static final int community_event_winner_march = 2131886343;

    public static final int community_help_me = 2131886344;

    public static final int community_help_me_content = 2131886345;

    public static final int community_leaderboard = 2131886346;

    public static final int community_leave_confirm;

    public static final int community_leave_confirm_content;

    public static final int community_liked = 2131886349;

    public static final int community_limited_avartar_april = 2131886350;

    public static final int community_limited_avartar_march = 2131886351;

    public static final int community_math;

    public static final int community_monthly_event = 2131886353;

    public static final int community_monthly_event_april_tagline = 2131886354;

    public static final int community_monthly_event_description = 2131886355;

    public static final int community_monthly_event_march_tagline = 2131886356;

    public static final int community_monthly_event_title = 2131886357;

    public static final int community_msg_question_deleted_unfriendly = 2131886358;

    public static final int community_newbie_task_dialog = 2131886359;

    public static final int community_newbie_task_guide = 2131886360;

    public static final int community_newbie_task_started = 2131886361;

    public static final int community_newbie_task_success = 2131886362;

    public static final int community_newbie_task_target_1 = 2131886363;

    /**
     * community_newbie_task_target_12 (2131886364) is one above community_newbie_task_target_1
     * (2131886363). The number order follows the names, not the numeric suffixes.
     */
    public static final int community_newbie_task_target_12 = 2131886364;

    public static final int community_no_1 = 2131886365;

    public static final int community_no_2_to_10 = 2131886366;

    public static final int community_no_user_leaderboard = 2131886367;

    public static final int community_other_subj;

    public static final int community_progress = 2131886369;

    public static final int community_publish_confirm;

    public static final int community_publish_question = 2131886371;

    public static final int community_q_a = 2131886372;

    public static final int community_q_a_community = 2131886373;

    public static final int community_question = 2131886374;

    public static final int community_questioner_guide_1_a;

    public static final int community_questioner_guide_1_b;

    public static final int community_questioner_guide_2;

    public static final int community_questioner_guide_3_a;

    public static final int community_questioner_guide_3_b;

    public static final int community_ranking_rule = 2131886380;

    public static final int community_ranking_rule_2023_04 = 2131886381;

    public static final int community_receive = 2131886382;

    public static final int community_received = 2131886383;

    public static final int community_recerived_success = 2131886384;

    public static final int community_report = 2131886385;

    public static final int community_report_success;

    public static final int community_reset_time;

    public static final int community_see_leaderboard = 2131886388;

    public static final int community_subject;

    public static final int community_submit_confirm = 2131886390;

    public static final int community_submit_your_contact = 2131886391;

    /**
     * community_text_too_long_50 (2131886392) sits between community_submit_your_contact
     * (2131886391) and community_this_month, which the static block sets to 2131886393.
     */
    public static final int community_text_too_long_50 = 2131886392;

    public static final int community_this_month;

    public static final int community_this_week;

    public static final int community_to_answer = 2131886395;

    public static final int community_toast_add_question_content;

    public static final int community_toast_question_too_short;

    public static final int community_today;

    public static final int community_voucher_amount = 2131886400;

    public static final int community_wait_chance_challenge = 2131886401;

    public static final int community_waiting_mark = 2131886402;

    public static final int community_whatsapp_optional = 2131886403;

    public static final int community_winner_congrat = 2131886404;

    /**
     * The error_popup_ ids take 2131886410 to 2131886417 in the static block, in name order from
     * deta_error to unsupported.
     */
    public static final int error_popup_deta_error;

    public static final int error_popup_loading_failed;

    public static final int error_popup_not_installed;

    public static final int error_popup_photo_error;

    public static final int error_popup_recheck;

    public static final int error_popup_supported_type;

    public static final int error_popup_unrecognized;

    public static final int faq_help_and_feedback = 2131886425;

    public static final int feedback_error_describe_problem = 2131886431;

    public static final int feedback_error_effect_confirmation = 2131886433;

    public static final int feedback_error_feedback = 2131886434;

    public static final int feedback_error_inaccurante_recognition;

    public static final int feedback_error_incorrect_solution;

    public static final int feedback_error_solution_notprovided;

    public static final int feedback_error_wrong_correction;

    public static final int feedback_feedback_submitted = 2131886444;

    public static final int feedback_max_words;

    /**
     * fill_in_information_10th gets 2131886450, which is lower than fill_in_information_1st at
     * 2131886453. "10th", "11th" and "12th" sort before "1st" because '0', '1' and '2' come before
     * 's'.
     */
    public static final int fill_in_information_10th;

    public static final int fill_in_information_11th;

    public static final int fill_in_information_12th;

    public static final int fill_in_information_1st;

    public static final int fill_in_information_2nd;

    public static final int fill_in_information_3sd;

    public static final int fill_in_information_4th;

    public static final int fill_in_information_5th;

    public static final int fill_in_information_6th;

    public static final int fill_in_information_7th;

    public static final int fill_in_information_8th;

    public static final int fill_in_information_9th;

    public static final int fill_in_information_empty_tip;

    public static final int fill_in_information_fillinfo_tip = 2131886463;

    public static final int fill_in_information_goto_homepage = 2131886464;

    public static final int fill_in_information_grade;

    /**
     * fill_in_information_letter_limit (2131886466) and fill_in_information_letter_limit_50
     * (2131886467) are consecutive but are separate keys.
     */
    public static final int fill_in_information_letter_limit = 2131886466;

    public static final int fill_in_information_letter_limit_50;

    public static final int fill_in_information_nickname = 2131886468;

    public static final int fill_in_information_nickname_label = 2131886469;

    public static final int fill_in_information_only16 = 2131886470;

    public static final int fill_in_information_other;

    public static final int fill_in_information_parent;

    public static final int fill_in_information_preschool;

    public static final int fill_in_information_preschool_primary = 2131886474;

    public static final int fill_in_information_role = 2131886475;

    public static final int fill_in_information_save;

    public static final int fill_in_information_secondary_other = 2131886477;

    public static final int fill_in_information_select_grade = 2131886478;

    public static final int fill_in_information_select_role = 2131886479;

    public static final int fill_in_information_student;

    public static final int fill_in_information_teacher;

    public static final int home_new_view_all = 2131886490;

    public static final int homepage_calendar_days = 2131886491;

    public static final int hot_searches_close_answer = 2131886492;

    public static final int hot_searches_description = 2131886494;

    public static final int hot_searches_hot_searches = 2131886495;

    public static final int hot_searches_push_text = 2131886496;

    public static final int hot_searches_push_title = 2131886497;

    public static final int hot_searches_question_collected = 2131886498;

    public static final int hot_searches_question_removed = 2131886499;

    public static final int hot_searches_remove_question = 2131886500;

    public static final int hot_searches_view_answer = 2131886501;

    /**
     * The hundred_grid_ names that start with an uppercase letter take 2131886502 to 2131886508.
     * The lowercase ones, from encourage_toast to times, follow at 2131886509 to 2131886513.
     */
    public static final int hundred_grid_History = 2131886502;

    public static final int hundred_grid_Leaderboard = 2131886503;

    public static final int hundred_grid_Leaderboard_100grid;

    public static final int hundred_grid_No_history;

    public static final int hundred_grid_Practice_now = 2131886506;

    public static final int hundred_grid_Speed_statistics;

    public static final int hundred_grid_Wrong_answers = 2131886508;

    public static final int hundred_grid_encourage_toast;

    public static final int hundred_grid_fast = 2131886510;

    public static final int hundred_grid_grid_calculation100;

    public static final int hundred_grid_slow = 2131886512;

    public static final int hundred_grid_times;

    public static final int language_arabic = 2131886517;

    public static final int language_chinese = 2131886518;

    public static final int language_korean = 2131886524;

    public static final int language_language = 2131886525;

    public static final int language_malay = 2131886526;

    public static final int language_thai = 2131886530;

    public static final int language_traditional_chinese = 2131886531;

    /**
     * The login_my_profile_ ids run from 2131886543 (about_checkmath) to 2131886597 (willing).
     * save_failed, save_successfully and share_notinstall within that run are set in the static
     * block.
     */
    public static final int login_my_profile_about_checkmath = 2131886543;

    public static final int login_my_profile_account_delete = 2131886544;

    public static final int login_my_profile_account_delete_description = 2131886545;

    public static final int login_my_profile_account_delete_modal = 2131886546;

    public static final int login_my_profile_account_deleted_toast = 2131886547;

    public static final int login_my_profile_account_security = 2131886548;

    public static final int login_my_profile_contack = 2131886549;

    public static final int login_my_profile_edit_profile = 2131886550;

    public static final int login_my_profile_edit_profile_tip = 2131886551;

    public static final int login_my_profile_email_not_installed = 2131886552;

    public static final int login_my_profile_facebook_login = 2131886553;

    public static final int login_my_profile_feedback = 2131886554;

    public static final int login_my_profile_google_login = 2131886555;

    public static final int login_my_profile_home_check = 2131886556;

    public static final int login_my_profile_line_login = 2131886557;

    public static final int login_my_profile_login = 2131886558;

    public static final int login_my_profile_login_expired = 2131886559;

    public static final int login_my_profile_login_failed = 2131886560;

    public static final int login_my_profile_login_tip1 = 2131886561;

    public static final int login_my_profile_login_tip2 = 2131886562;

    public static final int login_my_profile_logout = 2131886563;

    public static final int login_my_profile_logout_tip = 2131886564;

    public static final int login_my_profile_my = 2131886565;

    public static final int login_my_profile_nps_success_tip = 2131886566;

    public static final int login_my_profile_privacy_policy = 2131886567;

    public static final int login_my_profile_profile = 2131886568;

    public static final int login_my_profile_questionnaire = 2131886569;

    public static final int login_my_profile_rate = 2131886570;

    public static final int login_my_profile_recommend = 2131886571;

    public static final int login_my_profile_recommend_content = 2131886572;

    public static final int login_my_profile_recommend_content_search = 2131886573;

    public static final int login_my_profile_recommendation_intention = 2131886574;

    public static final int login_my_profile_save_failed;

    public static final int login_my_profile_save_successfully;

    public static final int login_my_profile_send_mail = 2131886577;

    public static final int login_my_profile_send_us_mail = 2131886578;

    public static final int login_my_profile_settings = 2131886579;

    public static final int login_my_profile_share_notinstall;

    public static final int login_my_profile_share_tip1 = 2131886581;

    public static final int login_my_profile_share_tip2 = 2131886582;

    /**
     * login_my_profile_share_tip2_plural (2131886583) follows login_my_profile_share_tip2
     * (2131886582) as a separate key for the plural text.
     */
    public static final int login_my_profile_share_tip2_plural = 2131886583;

    public static final int login_my_profile_smart_calculator = 2131886584;

    public static final int login_my_profile_support = 2131886585;

    public static final int login_my_profile_supported_type = 2131886586;

    public static final int login_my_profile_unsave_tip = 2131886587;

    public static final int login_my_profile_unwilling = 2131886588;

    public static final int login_my_profile_user_agreement = 2131886589;

    public static final int login_my_profile_verify_description = 2131886590;

    public static final int login_my_profile_verify_facebook = 2131886591;

    public static final int login_my_profile_verify_fail_modal = 2131886592;

    public static final int login_my_profile_verify_fail_toast = 2131886593;

    public static final int login_my_profile_verify_google = 2131886594;

    public static final int login_my_profile_verify_line = 2131886595;

    public static final int login_my_profile_version = 2131886596;

    public static final int login_my_profile_willing = 2131886597;

    public static final int onboarding_onboarding_tip;

    /**
     * The photo_search_ ids span 2131886665 (ai_solve) to 2131886711 (wrong_explanation). Many of
     * them are blank finals set in the static block.
     */
    public static final int photo_search_ai_solve = 2131886665;

    public static final int photo_search_crop_to_search = 2131886666;

    public static final int photo_search_delete_comfirmation;

    public static final int photo_search_description_search;

    public static final int photo_search_error = 2131886669;

    public static final int photo_search_example_1 = 2131886670;

    public static final int photo_search_example_2 = 2131886671;

    public static final int photo_search_example_3 = 2131886672;

    public static final int photo_search_failed_to_load = 2131886673;

    public static final int photo_search_feedback_content = 2131886674;

    public static final int photo_search_feedback_title = 2131886675;

    public static final int photo_search_for_reference = 2131886676;

    public static final int photo_search_go_to_qa = 2131886677;

    public static final int photo_search_go_to_search;

    public static final int photo_search_guide_bottom_btn = 2131886679;

    public static final int photo_search_guide_detail = 2131886680;

    public static final int photo_search_guide_introduction;

    public static final int photo_search_guide_result_bottom_btn;

    public static final int photo_search_guide_take_pictures;

    public static final int photo_search_guide_text = 2131886684;

    public static final int photo_search_guide_try_these = 2131886685;

    public static final int photo_search_guide_word_search = 2131886686;

    public static final int photo_search_how_to_crop = 2131886687;

    public static final int photo_search_how_to_search = 2131886688;

    public static final int photo_search_network_unavailable;

    public static final int photo_search_no_answer_found;

    public static final int photo_search_no_explanation;

    public static final int photo_search_no_search_history;

    public static final int photo_search_ok = 2131886693;

    public static final int photo_search_photo_search;

    public static final int photo_search_pop_up_guide = 2131886695;

    public static final int photo_search_qa_introduction = 2131886696;

    public static final int photo_search_reach_limit_toast = 2131886697;

    public static final int photo_search_retry = 2131886698;

    public static final int photo_search_scan = 2131886699;

    public static final int photo_search_search_intro;

    public static final int photo_search_snap_to_solve = 2131886701;

    public static final int photo_search_solution_not_match;

    public static final int photo_search_solving = 2131886703;

    public static final int photo_search_solving_limit = 2131886704;

    public static final int photo_search_sure_disacrd;

    public static final int photo_search_try_ai_solve = 2131886706;

    public static final int photo_search_try_ai_solve_content = 2131886707;

    public static final int photo_search_try_ai_solve_title = 2131886708;

    public static final int photo_search_try_example = 2131886709;

    public static final int photo_search_type = 2131886710;

    public static final int photo_search_wrong_explanation;

    public static final int practice_Mental_Calculation;

    public static final int practice_addition = 2131886713;

    public static final int practice_calculating_game = 2131886715;

    public static final int practice_challenge = 2131886716;

    public static final int practice_continue;

    public static final int practice_course_based = 2131886721;

    public static final int practice_daily_drill = 2131886722;

    public static final int practice_division = 2131886723;

    /**
     * practice_encourage_toast (2131886725), practice_encourage_toast2 (2131886726) and
     * practice_encourage_toast_plural (2131886727) are consecutive, since '2' sorts before '_'.
     */
    public static final int practice_encourage_toast;

    public static final int practice_encourage_toast2 = 2131886726;

    public static final int practice_encourage_toast_plural;

    public static final int practice_exercise = 2131886728;

    public static final int practice_fun_exercise = 2131886731;

    public static final int practice_history = 2131886733;

    public static final int practice_knowledge = 2131886734;

    public static final int practice_new_practice = 2131886736;

    public static final int practice_next;

    public static final int practice_not_update;

    public static final int practice_repractice = 2131886744;

    public static final int practice_stage;

    public static final int practice_stage_locked;

    public static final int practice_stage_number;

    public static final int practice_stars = 2131886753;

    public static final int practice_start;

    public static final int practice_start_for_free;

    public static final int practice_streak_day_streak = 2131886756;

    /**
     * The nine streak encourage phrases get 2131886757 to 2131886765 in the static block. phrase_n
     * equals 2131886756 + n; for example, phrase_3 is 2131886759.
     */
    public static final int practice_streak_encourage_phrase_1;

    public static final int practice_streak_encourage_phrase_2;

    public static final int practice_streak_encourage_phrase_3;

    public static final int practice_streak_encourage_phrase_4;

    public static final int practice_streak_encourage_phrase_5;

    public static final int practice_streak_encourage_phrase_6;

    public static final int practice_streak_encourage_phrase_7;

    public static final int practice_streak_encourage_phrase_8;

    public static final int practice_streak_encourage_phrase_9;

    /**
     * The weekday ids follow name order, not calendar order: fri 2131886766, mon 2131886767, sat
     * 2131886768, then sun, thu, tue and wed at 2131886772 to 2131886775. As a result,
     * practice_streak_mon + 1 gives 2131886768, which is practice_streak_sat, not Tuesday.
     */
    public static final int practice_streak_fri;

    public static final int practice_streak_mon;

    public static final int practice_streak_sat;

    public static final int practice_streak_share_streak = 2131886769;

    public static final int practice_streak_share_streak_content;

    public static final int practice_streak_streak = 2131886771;

    public static final int practice_streak_sun;

    public static final int practice_streak_thu;

    public static final int practice_streak_tue;

    public static final int practice_streak_wed;

    public static final int practice_times = 2131886777;

    public static final int practice_tips = 2131886779;

    public static final int practice_trial = 2131886780;

    public static final int practice_unlock_previous_stages;

    public static final int practice_update;

    public static final int practice_update_grade_query;

    public static final int practice_update_speed_record = 2131886785;

    public static final int practice_vertical_calculation;

    public static final int practice_viewall = 2131886787;

    public static final int practice_xmin_xsec;

    public static final int practice_xsec_plural;

    /**
     * The print_ ids run from print_app_open (2131886791) to print_vertical_format (2131886821).
     * print_print_error (2131886812) is the one set in the static block.
     */
    public static final int print_app_open = 2131886791;

    public static final int print_app_preview = 2131886792;

    public static final int print_atleast = 2131886793;

    public static final int print_atmost = 2131886794;

    public static final int print_download = 2131886795;

    public static final int print_download_comfirmation = 2131886796;

    public static final int print_download_print = 2131886797;

    public static final int print_downloading = 2131886798;

    public static final int print_enter_mail = 2131886799;

    public static final int print_failed = 2131886800;

    public static final int print_failed_download = 2131886801;

    public static final int print_generare_worksheets = 2131886802;

    public static final int print_generating_worksheets = 2131886803;

    public static final int print_horizontal = 2131886804;

    public static final int print_horizontal_format = 2131886805;

    public static final int print_math_worksheets = 2131886806;

    public static final int print_pages = 2131886807;

    public static final int print_plugin_download = 2131886808;

    public static final int print_preview = 2131886809;

    public static final int print_preview_tip = 2131886810;

    public static final int print_print = 2131886811;

    public static final int print_print_error;

    public static final int print_printmore = 2131886813;

    public static final int print_question_format = 2131886814;

    public static final int print_question_numbers = 2131886815;

    public static final int print_send = 2131886816;

    public static final int print_sendmail = 2131886817;

    public static final int print_sent_successfully = 2131886818;

    public static final int print_toomany_attempts = 2131886819;

    public static final int print_vertical = 2131886820;

    public static final int print_vertical_format = 2131886821;

    public static final int question_source_answer_guide;

    public static final int question_source_answers;

    public static final int question_source_book_cover;

    public static final int question_source_book_name = 2131886826;

    public static final int question_source_cover_uploaded;

    public static final int question_source_delete_confirmation;

    public static final int question_source_description_feedback = 2131886829;

    public static final int question_source_description_upload_page;

    public static final int question_source_detail;

    public static final int question_source_detail_page_guide;

    public static final int question_source_go_upload;

    public static final int question_source_got_it;

    public static final int question_source_guide1;

    public static final int question_source_guide2;

    public static final int question_source_guide3;

    public static final int question_source_guide4;

    /**
     * question_source_guide4 (2131886838) is followed by its variants handwritten, incomplete,
     * tilt and vague, at 2131886839 to 2131886842.
     */
    public static final int question_source_guide4_handwritten = 2131886839;

    public static final int question_source_guide4_incomplete = 2131886840;

    public static final int question_source_guide4_tilt = 2131886841;

    public static final int question_source_guide4_vague = 2131886842;

    public static final int question_source_history = 2131886843;

    public static final int question_source_how_to_shoot = 2131886844;

    public static final int question_source_information_recieved;

    public static final int question_source_invaild_isbn;

    public static final int question_source_invalid_isbn_tip;

    public static final int question_source_isbn = 2131886848;

    public static final int question_source_name_and_isbn;

    public static final int question_source_no;

    public static final int question_source_not_now;

    public static final int question_source_not_uploaded;

    public static final int question_source_paper_name;

    public static final int question_source_paper_pictures;

    public static final int question_source_papers;

    public static final int question_source_question_guide;

    public static final int question_source_questions;

    public static final int question_source_quit_confirmation;

    public static final int question_source_retry;

    public static final int question_source_scan_guide = 2131886860;

    public static final int question_source_scan_isbn = 2131886861;

    public static final int question_source_shoot_again = 2131886862;

    public static final int question_source_shoot_answers;

    public static final int question_source_shoot_guide = 2131886864;

    public static final int question_source_shoot_questions;

    public static final int question_source_shoot_tip;

    public static final int question_source_shoot_tip_1;

    public static final int question_source_shoot_tip_2;

    public static final int question_source_submit_successful = 2131886869;

    public static final int question_source_task_firstupload;

    public static final int question_source_timeout;

    public static final int question_source_upload = 2131886872;

    public static final int question_source_upload_fail;

    public static final int question_source_upload_guide_result_page;

    public static final int question_source_upload_page_guide;

    public static final int question_source_upload_questions_and_answers;

    public static final int question_source_upload_source = 2131886877;

    public static final int question_source_upload_success = 2131886878;

    public static final int question_source_upload_successful;

    public static final int question_source_uploading;

    public static final int question_source_workbooks;

    public static final int question_source_yes;

    /**
     * rank_Continue (2131886883), rank_Oral_arithmetic_leaderboard (2131886884) and
     * rank_Vertical_calculation_leaderboard (2131886885) come ahead of the lowercase rank_ names,
     * starting with rank_current_speed (2131886886).
     */
    public static final int rank_Continue;

    public static final int rank_Oral_arithmetic_leaderboard;

    public static final int rank_Vertical_calculation_leaderboard;

    public static final int rank_current_speed = 2131886886;

    public static final int rank_encourage;

    public static final int rank_encourage_content;

    public static final int rank_got_it = 2131886889;

    public static final int rank_leaderboard = 2131886890;

    public static final int rank_leaderboard_rules = 2131886891;

    public static final int rank_me;

    public static final int rank_new_personalrecord = 2131886893;

    public static final int rank_pesonalrecord = 2131886894;

    public static final int rank_rank = 2131886895;

    public static final int rank_rule_content1 = 2131886897;

    public static final int rank_rule_content2 = 2131886898;

    public static final int share_campaign_no_extra_coins = 2131886910;

    public static final int share_campaign_recommend_event = 2131886911;

    public static final int share_campaign_share_recommend_activity = 2131886912;

    public static final int share_campaign_share_recommend_event_v2 = 2131886913;

    public static final int supported_questions_supported_questions = 2131886963;

    /**
     * For these twelve fields, vertical_calculation_point_n equals 2131886903 + n. For example,
     * point_64 is 2131886967 and point_75 is 2131886978.
     */
    public static final int vertical_calculation_point_64 = 2131886967;

    public static final int vertical_calculation_point_65 = 2131886968;

    public static final int vertical_calculation_point_66 = 2131886969;

    public static final int vertical_calculation_point_67 = 2131886970;

    public static final int vertical_calculation_point_68 = 2131886971;

    public static final int vertical_calculation_point_69 = 2131886972;

    public static final int vertical_calculation_point_70 = 2131886973;

    public static final int vertical_calculation_point_71 = 2131886974;

    public static final int vertical_calculation_point_72 = 2131886975;

    public static final int vertical_calculation_point_73 = 2131886976;

    public static final int vertical_calculation_point_74 = 2131886977;

    public static final int vertical_calculation_point_75 = 2131886978;

    /**
     * The unit fields continue straight on from point_75: vertical_calculation_unit_n equals
     * 2131886967 + n, so unit_12 is 2131886979 and unit_15 is 2131886982.
     */
    public static final int vertical_calculation_unit_12 = 2131886979;

    public static final int vertical_calculation_unit_13 = 2131886980;

    public static final int vertical_calculation_unit_14 = 2131886981;

    public static final int vertical_calculation_unit_15 = 2131886982;

    /**
     * The video_explanation_ ids run from demo_end_ticket_need (2131886991) to use_ticket_confirm
     * (2131887003). not_enough_ticket, play_speed_switeched, share_content and unlocked_toast are
     * set in the static block.
     */
    public static final int video_explanation_demo_end_ticket_need = 2131886991;

    public static final int video_explanation_demo_guide_bar = 2131886992;

    public static final int video_explanation_not_enough_ticket;

    public static final int video_explanation_not_enough_ticket_share_v2 = 2131886996;

    public static final int video_explanation_play_end = 2131886997;

    public static final int video_explanation_play_speed_switeched;

    public static final int video_explanation_share_content;

    public static final int video_explanation_unlocked = 2131887000;

    public static final int video_explanation_unlocked_toast;

    public static final int video_explanation_use_ticket_button = 2131887002;

    public static final int video_explanation_use_ticket_confirm = 2131887003;

    /**
     * vip_become_a_vip_member_2 (2131887004) opens the vip_ run, which ends at
     * vip_wait_for_purchase_result1 (2131887034).
     */
    public static final int vip_become_a_vip_member_2 = 2131887004;

    public static final int vip_drill_benefit = 2131887005;

    public static final int vip_free_trial = 2131887006;

    public static final int vip_keep_subscription = 2131887007;

    public static final int vip_loading = 2131887008;

    public static final int vip_login_query = 2131887010;

    public static final int vip_me_slogan = 2131887011;

    public static final int vip_note_collection_benefit = 2131887018;

    public static final int vip_note_collection_title = 2131887019;

    public static final int vip_payment_failed = 2131887020;

    public static final int vip_payment_successful = 2131887021;

    public static final int vip_plus_do_not_lose = 2131887022;

    public static final int vip_plus_thanks = 2131887023;

    public static final int vip_print_benefit;

    public static final int vip_purchase_result_pending = 2131887025;

    public static final int vip_restore_failed = 2131887026;

    public static final int vip_restore_successful = 2131887027;

    public static final int vip_unsupported_purchase_type = 2131887031;

    public static final int vip_wait_for_purchase_result = 2131887033;

    public static final int vip_wait_for_purchase_result1 = 2131887034;

    /**
     * word_search_AI_solution (2131887037) is the lowest word_search_ id because its uppercase 'A'
     * sorts before every lowercase letter.
     */
    public static final int word_search_AI_solution = 2131887037;

    public static final int word_search_cancel;

    public static final int word_search_delete;

    public static final int word_search_delete_confirmation;

    public static final int word_search_example = 2131887041;

    public static final int word_search_exit_solve;

    public static final int word_search_go_to_calculator = 2131887043;

    public static final int word_search_guide = 2131887044;

    public static final int word_search_history = 2131887045;

    public static final int word_search_no;

    public static final int word_search_sample_question;

    public static final int word_search_solve = 2131887048;

    public static final int word_search_solve_another = 2131887049;

    /**
     * word_search_tip1_right and tip1_wrong (2131887050 and 2131887051) come before tip2_right and
     * tip2_wrong (2131887052 and 2131887053). tip_1 and tip_2 follow at 2131887054 and 2131887055,
     * since digits sort before '_'.
     */
    public static final int word_search_tip1_right = 2131887050;

    public static final int word_search_tip1_wrong = 2131887051;

    public static final int word_search_tip2_right = 2131887052;

    public static final int word_search_tip2_wrong = 2131887053;

    public static final int word_search_tip_1 = 2131887054;

    public static final int word_search_tip_2 = 2131887055;

    public static final int word_search_try_this = 2131887056;

    public static final int word_search_type_question = 2131887057;

    public static final int word_search_yes;

    /**
     * The wrongs_ ids span 2131887059 (all_source) to 2131887087 (wrongs_edit). That places them
     * directly after the last word_search_ id, 2131887058.
     */
    public static final int wrongs_all_source = 2131887059;

    public static final int wrongs_all_tag;

    public static final int wrongs_cancel;

    public static final int wrongs_choose_tag = 2131887062;

    public static final int wrongs_collect_wrongs = 2131887063;

    public static final int wrongs_confirm = 2131887064;

    public static final int wrongs_create_tag = 2131887065;

    public static final int wrongs_delete_confirmation;

    public static final int wrongs_delete_wrongs_confirmation;

    public static final int wrongs_done = 2131887068;

    public static final int wrongs_edit_tag = 2131887069;

    public static final int wrongs_free_note = 2131887071;

    public static final int wrongs_free_print = 2131887072;

    public static final int wrongs_hint_auto_collect = 2131887073;

    public static final int wrongs_login;

    public static final int wrongs_login_to_create;

    public static final int wrongs_my_answer;

    public static final int wrongs_new_tag;

    public static final int wrongs_no_wrongs;

    public static final int wrongs_photocheck = 2131887079;

    public static final int wrongs_remove_wrongs = 2131887080;

    public static final int wrongs_search = 2131887081;

    public static final int wrongs_view_answers = 2131887082;

    public static final int wrongs_wrong_question;

    public static final int wrongs_wrongs = 2131887084;

    public static final int wrongs_wrongs_all = 2131887085;

    public static final int wrongs_wrongs_details = 2131887086;

    public static final int wrongs_wrongs_edit;

    static {
        // Runs once, when the class is initialized. Java sets the literal-initialized constants
        // above before any static initializer runs, so they already hold their values here. This
        // block is the only place the blank finals receive a value. Each line must match a
        // declaration that has no initializer: assigning a field that already has one, or leaving
        // a blank final out, fails to compile.
        calculate_check_shot_tip = 2131886120;
        calculate_network_unavailable = 2131886122;
        calculate_photocheck = 2131886125;
        camera_access_allow_storage = 2131886128;
        camera_access_grant_access = 2131886129;
        challenge_All = 2131886131;
        // challenge_Challenge_leaderboard (2131886136) and challenge_Challenge_ranking
        // (2131886137), on the next line, continue the run that challenge_Challenge_history
        // (2131886135) ends among the inline constants.
        challenge_Challenge_leaderboard = 2131886136;
        challenge_Challenge_ranking = 2131886137;
        challenge_Copy_PIN = 2131886139;
        challenge_End_challenge_toast = 2131886143;
        challenge_End_time = 2131886144;
        challenge_Ended = 2131886145;
        challenge_Initiated_by = 2131886147;
        challenge_My_exercises = 2131886152;
        challenge_Number_of_participants = 2131886153;
        challenge_Ongoing = 2131886154;
        challenge_Score = 2131886156;
        // challenge__PINcode, with its double underscore, gets 2131886166. That places it after
        // challenge_Start_challenge (2131886165) and before challenge_endchallenge (2131886167).
        challenge__PINcode = 2131886166;
        challenge_endchallenge = 2131886167;
        challenge_guide_banner = 2131886169;
        challenge_guide_guide1 = 2131886170;
        challenge_guide_guide2 = 2131886171;
        challenge_guide_guide3 = 2131886172;
        challenge_invalid_time = 2131886178;
        challenge_sharePIN_code = 2131886180;
        challenge_share_challenging = 2131886181;
        // The check_ assignments from here to check_yyyy_mm_dd fill the gaps between the inline
        // check_ constants. Together they cover 2131886185 to 2131886212.
        check_allow = 2131886186;
        check_checkmore = 2131886187;
        check_correct_solution = 2131886188;
        check_disallow = 2131886189;
        check_explanation_notprovided = 2131886190;
        check_guide_introduction = 2131886193;
        check_incorrect_explanation = 2131886195;
        check_mm_dd = 2131886197;
        check_network_unavailable = 2131886198;
        check_permission_title2 = 2131886199;
        check_photocheck = 2131886200;
        check_pop_up_description = 2131886202;
        check_pop_up_unsupported_type = 2131886203;
        check_shot_tip = 2131886206;
        check_sure_disacrd = 2131886208;
        check_swipe_tip = 2131886209;
        check_yyyy_mm_dd = 2131886212;
        // checkhistory_ numbers, from cannot_delete (2131886213) to yesterday (2131886222),
        // continue directly after check_yyyy_mm_dd. checkhistory_delete_all and checkhistory_edit
        // are set inline.
        checkhistory_cannot_delete = 2131886213;
        checkhistory_delete_comfirmation = 2131886215;
        checkhistory_loading = 2131886217;
        checkhistory_no_more_records = 2131886218;
        checkhistory_nohistory = 2131886219;
        checkhistory_tocheck = 2131886220;
        // checkhistory_today (2131886221) and checkhistory_yesterday (2131886222) are consecutive,
        // separate keys.
        checkhistory_today = 2131886221;
        checkhistory_yesterday = 2131886222;
        coin_go_login = 2131886235;
        coin_ok = 2131886242;
        coin_task_done_share = 2131886245;
        coin_task_exercise = 2131886246;
        // The common_ blank finals assigned here interleave with inline common_ constants. For
        // example, common_delete (2131886275) is followed by common_details (2131886276), which is
        // declared with its value.
        common_cancel = 2131886270;
        common_confirm = 2131886272;
        common_copied = 2131886273;
        common_copy_link = 2131886274;
        common_delete = 2131886275;
        common_more = 2131886295;
        common_network_unavailable = 2131886296;
        common_no_relate_content = 2131886299;
        common_retry = 2131886301;
        common_save = 2131886302;
        common_tap_retry = 2131886309;
        common_tip_server_error = 2131886312;
        // Listed here in day, month, week order, matching their values 2131886315 to 2131886317.
        community_achievement_day_leaderboard = 2131886315;
        community_achievement_month_leaderboard = 2131886316;
        community_achievement_week_leaderboard = 2131886317;
        community_leave_confirm = 2131886347;
        community_leave_confirm_content = 2131886348;
        community_math = 2131886352;
        community_other_subj = 2131886368;
        community_publish_confirm = 2131886370;
        community_questioner_guide_1_a = 2131886375;
        community_questioner_guide_1_b = 2131886376;
        community_questioner_guide_2 = 2131886377;
        community_questioner_guide_3_a = 2131886378;
        community_questioner_guide_3_b = 2131886379;
        community_report_success = 2131886386;
        community_reset_time = 2131886387;
        community_subject = 2131886389;
        community_this_month = 2131886393;
        community_this_week = 2131886394;
        community_toast_add_question_content = 2131886396;
        community_toast_question_too_short = 2131886397;
        community_today = 2131886398;
        error_popup_deta_error = 2131886410;
        error_popup_loading_failed = 2131886411;
        error_popup_not_installed = 2131886412;
        error_popup_photo_error = 2131886413;
        error_popup_recheck = 2131886414;
        error_popup_supported_type = 2131886415;
        error_popup_unrecognized = 2131886416;
        error_popup_unsupported = 2131886417;
        feedback_error_inaccurante_recognition = 2131886435;
        feedback_error_incorrect_solution = 2131886436;
        feedback_error_other = 2131886437;
        feedback_error_solution_notprovided = 2131886439;
        feedback_error_thanks_feedback = 2131886441;
        feedback_error_wrong_correction = 2131886442;
        feedback_max_words = 2131886445;
        // fill_in_information_10th, 11th and 12th take 2131886450 to 2131886452, and 1st to 9th
        // follow at 2131886453 to 2131886461. Ordinal n from 1 to 9 is therefore 2131886452 + n.
        fill_in_information_10th = 2131886450;
        fill_in_information_11th = 2131886451;
        fill_in_information_12th = 2131886452;
        fill_in_information_1st = 2131886453;
        fill_in_information_2nd = 2131886454;
        fill_in_information_3sd = 2131886455;
        fill_in_information_4th = 2131886456;
        fill_in_information_5th = 2131886457;
        fill_in_information_6th = 2131886458;
        fill_in_information_7th = 2131886459;
        fill_in_information_8th = 2131886460;
        fill_in_information_9th = 2131886461;
        fill_in_information_empty_tip = 2131886462;
        fill_in_information_grade = 2131886465;
        fill_in_information_letter_limit_50 = 2131886467;
        fill_in_information_other = 2131886471;
        fill_in_information_parent = 2131886472;
        fill_in_information_preschool = 2131886473;
        fill_in_information_save = 2131886476;
        fill_in_information_student = 2131886480;
        fill_in_information_teacher = 2131886481;
        // hundred_grid_Leaderboard_100grid (2131886504) follows hundred_grid_Leaderboard
        // (2131886503), which is set inline.
        hundred_grid_Leaderboard_100grid = 2131886504;
        hundred_grid_No_history = 2131886505;
        hundred_grid_Speed_statistics = 2131886507;
        hundred_grid_encourage_toast = 2131886509;
        hundred_grid_grid_calculation100 = 2131886511;
        hundred_grid_times = 2131886513;
        login_my_profile_save_failed = 2131886575;
        login_my_profile_save_successfully = 2131886576;
        login_my_profile_share_notinstall = 2131886580;
        onboarding_onboarding_tip = 2131886645;
        photo_search_delete_comfirmation = 2131886667;
        photo_search_description_search = 2131886668;
        photo_search_go_to_search = 2131886678;
        photo_search_guide_introduction = 2131886681;
        photo_search_guide_result_bottom_btn = 2131886682;
        photo_search_guide_take_pictures = 2131886683;
        photo_search_network_unavailable = 2131886689;
        photo_search_no_answer_found = 2131886690;
        photo_search_no_explanation = 2131886691;
        photo_search_no_search_history = 2131886692;
        photo_search_photo_search = 2131886694;
        photo_search_search_intro = 2131886700;
        photo_search_solution_not_match = 2131886702;
        photo_search_sure_disacrd = 2131886705;
        photo_search_wrong_explanation = 2131886711;
        practice_Mental_Calculation = 2131886712;
        practice_complete = 2131886717;
        practice_continue = 2131886718;
        practice_correct = 2131886719;
        practice_correct_number = 2131886720;
        practice_done = 2131886724;
        // practice_encourage_toast (2131886725) and practice_encourage_toast_plural (2131886727)
        // are set here. practice_encourage_toast2 (2131886726), between them, is set inline.
        practice_encourage_toast = 2131886725;
        practice_encourage_toast_plural = 2131886727;
        practice_fail = 2131886730;
        practice_next = 2131886737;
        practice_no_answer = 2131886739;
        practice_not_update = 2131886740;
        practice_pass = 2131886741;
        practice_question_number = 2131886743;
        practice_share_content = 2131886746;
        practice_speed = 2131886749;
        practice_stage = 2131886750;
        practice_stage_locked = 2131886751;
        practice_stage_number = 2131886752;
        practice_start = 2131886754;
        practice_start_for_free = 2131886755;
        // The encourage phrases are assigned one apart, 1 to 9 mapping to 2131886757 to
        // 2131886765.
        practice_streak_encourage_phrase_1 = 2131886757;
        practice_streak_encourage_phrase_2 = 2131886758;
        practice_streak_encourage_phrase_3 = 2131886759;
        practice_streak_encourage_phrase_4 = 2131886760;
        practice_streak_encourage_phrase_5 = 2131886761;
        practice_streak_encourage_phrase_6 = 2131886762;
        practice_streak_encourage_phrase_7 = 2131886763;
        practice_streak_encourage_phrase_8 = 2131886764;
        practice_streak_encourage_phrase_9 = 2131886765;
        // These weekday assignments appear in name order, matching their values.
        // practice_streak_share_streak (2131886769) and practice_streak_streak (2131886771), set
        // inline, fall between them.
        practice_streak_fri = 2131886766;
        practice_streak_mon = 2131886767;
        practice_streak_sat = 2131886768;
        practice_streak_share_streak_content = 2131886770;
        practice_streak_sun = 2131886772;
        practice_streak_thu = 2131886773;
        practice_streak_tue = 2131886774;
        practice_streak_wed = 2131886775;
        practice_timeuse = 2131886778;
        practice_unlock_previous_stages = 2131886781;
        practice_unlock_units = 2131886782;
        practice_update = 2131886783;
        practice_update_grade_query = 2131886784;
        practice_vertical_calculation = 2131886786;
        practice_xmin_xsec = 2131886788;
        // Assigns the field declared as practice_xsec. Its neighbours, practice_xmin_xsec and
        // practice_xsec_plural, are assigned on the lines around it.
        practice_xsec = 2131886789;
        practice_xsec_plural = 2131886790;
        print_print_error = 2131886812;
        // The question_source_ blank finals assigned from here onward fill the gaps between inline
        // question_source_ constants. The whole run spans 2131886823 to 2131886882.
        question_source_answer_guide = 2131886823;
        question_source_answers = 2131886824;
        question_source_book_cover = 2131886825;
        question_source_cover_uploaded = 2131886827;
        question_source_delete_confirmation = 2131886828;
        question_source_description_upload_page = 2131886830;
        question_source_detail = 2131886831;
        question_source_detail_page_guide = 2131886832;
        question_source_go_upload = 2131886833;
        question_source_got_it = 2131886834;
        question_source_guide1 = 2131886835;
        question_source_guide2 = 2131886836;
        question_source_guide3 = 2131886837;
        question_source_guide4 = 2131886838;
        question_source_information_recieved = 2131886845;
        question_source_invaild_isbn = 2131886846;
        question_source_invalid_isbn_tip = 2131886847;
        question_source_name_and_isbn = 2131886849;
        question_source_no = 2131886850;
        question_source_not_now = 2131886851;
        question_source_not_uploaded = 2131886852;
        question_source_paper_name = 2131886853;
        question_source_paper_pictures = 2131886854;
        question_source_papers = 2131886855;
        question_source_question_guide = 2131886856;
        question_source_questions = 2131886857;
        question_source_quit_confirmation = 2131886858;
        question_source_retry = 2131886859;
        question_source_shoot_answers = 2131886863;
        question_source_shoot_questions = 2131886865;
        question_source_shoot_tip = 2131886866;
        question_source_shoot_tip_1 = 2131886867;
        question_source_shoot_tip_2 = 2131886868;
        question_source_task_firstupload = 2131886870;
        question_source_timeout = 2131886871;
        question_source_upload_fail = 2131886873;
        question_source_upload_guide_result_page = 2131886874;
        question_source_upload_page_guide = 2131886875;
        question_source_upload_questions_and_answers = 2131886876;
        question_source_upload_successful = 2131886879;
        question_source_uploading = 2131886880;
        question_source_workbooks = 2131886881;
        question_source_yes = 2131886882;
        // The uppercase rank_ names take 2131886883 to 2131886885, before any lowercase rank_
        // name.
        rank_Continue = 2131886883;
        rank_Oral_arithmetic_leaderboard = 2131886884;
        rank_Vertical_calculation_leaderboard = 2131886885;
        rank_encourage = 2131886887;
        rank_encourage_content = 2131886888;
        rank_me = 2131886892;
        rank_ranking = 2131886896;
        // Satisfies the blank final rank_rule_content3, the first field declared without an
        // initializer. Its number sits right after rank_rule_content2 (2131886898).
        rank_rule_content3 = 2131886899;
        rank_sharerank = 2131886900;
        video_explanation_not_enough_ticket = 2131886995;
        video_explanation_play_speed_switeched = 2131886998;
        video_explanation_share_content = 2131886999;
        video_explanation_unlocked_toast = 2131887001;
        // vip_membership_expire (2131887012) and vip_print_benefit (2131887024) are the two vip_
        // fields that take their values here rather than inline.
        vip_membership_expire = 2131887012;
        vip_print_benefit = 2131887024;
        // The word_search_ assignments here interleave with inline ones. For example,
        // word_search_exit_solve (2131887042) sits between word_search_example (2131887041) and
        // word_search_go_to_calculator (2131887043).
        word_search_cancel = 2131887038;
        word_search_delete = 2131887039;
        word_search_delete_confirmation = 2131887040;
        word_search_exit_solve = 2131887042;
        word_search_no = 2131887046;
        word_search_sample_question = 2131887047;
        word_search_yes = 2131887058;
        wrongs_all_tag = 2131887060;
        wrongs_cancel = 2131887061;
        wrongs_delete_confirmation = 2131887066;
        wrongs_delete_wrongs_confirmation = 2131887067;
        wrongs_login = 2131887074;
        wrongs_login_to_create = 2131887075;
        wrongs_my_answer = 2131887076;
        wrongs_new_tag = 2131887077;
        wrongs_no_wrongs = 2131887078;
        wrongs_wrong_question = 2131887083;
        // 2131887087 is the largest value assigned anywhere in this class. The smallest is
        // calculate_calculate at 2131886119.
        wrongs_wrongs_edit = 2131887087;
    }
}

/*
 * Holds int id constants with distinct values that all share the upper bits 0x7f11, copied into
 * callers as compile-time constants. Most are listed in ascending order, but the last five restart
 * lower, from cm_check_result_guide at 0x7f110005.
 */
package app.res2;

public final class MiscIds {

    public static final int camera_style_a_color = 0x7f110001;
    public static final int camera_style_a_new = 0x7f110002;
    public static final int camera_style_b = 0x7f110003;
    public static final int click = 0x7f110004;

    /**
     * No constant here uses the values from 0x7f110006 to 0x7f11000a.
     */
    public static final int exercise_guide_100 = 0x7f11000b;
    public static final int exercise_guide_knowledge_usage = 0x7f11000c;
    public static final int exercise_guide_oral = 0x7f11000d;
    public static final int exercise_guide_vertical = 0x7f11000e;
    public static final int exercise_rank_flash = 0x7f11000f;
    public static final int exercise_stroke_right = 0x7f110010;
    public static final int exercise_stroke_wrong = 0x7f110011;
    public static final int mission_bgm1 = 0x7f11001c;

    /**
     * ready_go and readygo are separate constants with adjacent values, 0x7f11001e and 0x7f11001f,
     * so swapping one name for the other changes which id is used.
     */
    public static final int ready_go = 0x7f11001e;
    public static final int readygo = 0x7f11001f;
    public static final int right_answer = 0x7f110020;
    public static final int search_style_a_color = 0x7f110021;
    public static final int search_style_a_new = 0x7f110022;
    public static final int section_pass = 0x7f110023;
    public static final int skip_question = 0x7f110024;
    public static final int wrong_answer = 0x7f110029;
    public static final int cm_check_result_guide = 0x7f110005;
    public static final int home_check_icon = 0x7f110014;
    public static final int home_community_icon = 0x7f110015;
    public static final int home_exercise_icon = 0x7f110016;
    public static final int home_me_icon = 0x7f110017;
}

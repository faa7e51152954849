/*
 * Holds int id constants with distinct values that all share the upper bits 0x7f08. Being
 * compile-time constants, they are copied into callers when those are compiled.
 */
package app.res2;

public final class DrawableIds {

    public static final int close_button = 0x7f08009d;
    public static final int icon_camera_photolibrary = 0x7f080133;
    public static final int imgsearch_crop_chooce = 0x7f0801ca;
    public static final int imgsearch_icon_camera_page_back = 0x7f0801da;
    public static final int imgsearch_icon_camera_page_light = 0x7f0801db;
    public static final int imgsearch_icon_camera_page_light_open = 0x7f0801dc;
    public static final int imgsearch_selector_flash = 0x7f08022f;
    public static final int print_vertical_sample = 0x7f0802af;

    /**
     * Each group is in ascending order, but the groups overlap in range: this one starts at
     * 0x7f08007f, below the previous group. A new value can't be inferred from its neighbours.
     */
    public static final int bottom_share_img = 0x7f08007f;
    public static final int cm_information_icon_arrow = 0x7f0800a4;
    public static final int empty_big_monkey = 0x7f0800ef;
    public static final int feedback_icon_plus = 0x7f080117;
    public static final int imgsearch_check = 0x7f0801be;

    public static final int share_img_search = 0x7f0802e9;

    public static final int imgsearch_icon_feedback_upload_close = 0x7f0801e4;
    public static final int rank_icon_copper = 0x7f0802b4;
    public static final int rank_icon_gold = 0x7f0802b6;
    public static final int rank_icon_silver = 0x7f0802b7;

}

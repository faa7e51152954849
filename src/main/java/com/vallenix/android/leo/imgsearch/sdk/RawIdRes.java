/*
 * Holds four named int constants, all blank finals set once in the static block, so readers get
 * the values at run time rather than at compile time.
 */
package com.vallenix.android.leo.imgsearch.sdk;

public final class RawIdRes {
    public static final int camera_search_guide;
    public static final int idx_ui_config;
    public static final int imgsearch_check_correct_animation1_data;
    public static final int oral_analyze_guide_data;

    static {
        camera_search_guide = 2131820544;
        idx_ui_config = 2131820568;
        imgsearch_check_correct_animation1_data = 2131820569;
        oral_analyze_guide_data = 2131820573;
    }
}

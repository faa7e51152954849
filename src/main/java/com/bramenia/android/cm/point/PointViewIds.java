/*
 * Holds four fixed int constants named ll_root, lottie_view, tv_message and tv_point; no logic.
 */
package com.bramenia.android.cm.point;

public final class PointViewIds {
    public static final int ll_root = 2131362597;
    public static final int lottie_view = 2131362616;
    public static final int tv_message = 2131363104;
    public static final int tv_point = 2131363128;
}

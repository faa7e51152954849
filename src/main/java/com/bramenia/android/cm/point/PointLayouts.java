/*
 * Holds one fixed int constant named for the point award dialog layout.
 */
package com.bramenia.android.cm.point;

public final class PointLayouts {
    public static final int dialog_point_award = 2131558534;
}

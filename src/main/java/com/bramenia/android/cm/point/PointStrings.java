/*
 * Holds one fixed int constant named add_coin_tip, read statically.
 */
package com.bramenia.android.cm.point;

public final class PointStrings {
    public static final int add_coin_tip = 2131886108;
}

/*
 * Holds a single fixed int constant named gold_coin_collect, read statically.
 */
package com.bramenia.android.cm.point;

public final class PointCollectRes {
    public static final int gold_coin_collect = 2131820563;
}

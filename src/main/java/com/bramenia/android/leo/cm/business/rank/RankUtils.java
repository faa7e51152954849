/*
 * Declares a final class in this package with no members or behavior.
 */
package com.bramenia.android.leo.cm.business.rank;

public final class RankUtils {
}

/*
 * Declares an empty final class with no members.
 */
package com.vallenix.android.solarlegacy.common.util;

public final class Constants {
}

/*
 * Empty final class that cannot be subclassed and declares no members.
 */
package com.vallenix.android.leo.imgsearch.sdk.check;

public final class CheckUtil {
}

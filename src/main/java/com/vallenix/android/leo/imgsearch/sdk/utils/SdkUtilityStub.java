/*
 * Declares an empty final class with no fields or methods.
 */
package com.vallenix.android.leo.imgsearch.sdk.utils;

public final class SdkUtilityStub {
}

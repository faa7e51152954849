/*
 * Copies a library colour resource id into a public static constant.
 */
package com.vallenix.android.leo.utils;

/**
 * Colour ids; each is the one aapt gives the resource of the same name.
 */
public final class ResColors {
    public static final int yuandaily_status_bar = com.bramenia.android.leo.cm.R.color.yuandaily_status_bar;
}

/*
 * Copies a library view id into a public static constant.
 */
package com.vallenix.android.leo.utils;

/**
 * View ids; each is the one aapt gives the resource of the same name.
 */
public final class ResIds {
    public static final int status_bar_replacer = com.bramenia.android.leo.cm.R.id.status_bar_replacer;
}

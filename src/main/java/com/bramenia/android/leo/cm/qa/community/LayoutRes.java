/*
 * Holds one layout id, read from R.layout when this class initialises.
 */
package com.bramenia.android.leo.cm.qa.community;

/**
 * Layout ids; each is the one aapt gives the resource of the same name.
 */
public final class LayoutRes {
    public static final int dialog_community_ask = com.bramenia.android.leo.cm.R.layout.dialog_community_ask;
}

package com.vallenix.android.leo.imgsearch.sdk;

/**
 * Colour ids; each is the one aapt gives the resource of the same name.
 */
public final class ImgSearchColors {
    public static final int text_yellow_background = com.bramenia.android.leo.cm.R.color.text_yellow_background;
}

package com.vallenix.android.leo.imgsearch.sdk;

/**
 * Animation ids; each is the one aapt gives the resource of the same name.
 */
public final class ImgSearchRes {
    public static final int imgsearch_loading_anim = com.bramenia.android.leo.cm.R.anim.imgsearch_loading_anim;
    public static final int imgsearch_no_anim = com.bramenia.android.leo.cm.R.anim.imgsearch_no_anim;
}

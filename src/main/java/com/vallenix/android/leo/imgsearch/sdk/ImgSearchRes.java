/*
 * Exposes animation ids as constants of a class that has no instances, for callers outside its
 * package.
 */
package com.vallenix.android.leo.imgsearch.sdk;

/**
 * Animation ids of the image-search screens; each is the id aapt gives the resource of that name.
 */
public final class ImgSearchRes {
    public static final int imgsearch_loading_anim = R.anim.imgsearch_loading_anim;
    public static final int imgsearch_no_anim = R.anim.imgsearch_no_anim;

    private ImgSearchRes() {}
}

/*
 * Exposes one colour id as a constant of a class that has no instances.
 */
package com.vallenix.android.leo.imgsearch.sdk;

/**
 * Colour ids of the image-search views; each is the id aapt gives the resource of that name.
 */
public final class ImgSearchColors {
    public static final int text_yellow_background = R.color.text_yellow_background;

    private ImgSearchColors() {}
}

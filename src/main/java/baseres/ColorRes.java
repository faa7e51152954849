/*
 * Exposes two colour ids from the app's R class under this package.
 */
package baseres;

/**
 * Colour ids; each is the one aapt gives the resource of the same name.
 */
public final class ColorRes {
    public static final int text_content = com.bramenia.android.leo.cm.R.color.text_content;
    public static final int text_verfication_enable = com.bramenia.android.leo.cm.R.color.text_verfication_enable;
}

/*
 * Re-exports one colour resource id for code in this package.
 */
package exerciseres;

/**
 * Colour ids; each is the one aapt gives the resource of the same name.
 */
public final class ColorRes {
    public static final int text_major = com.bramenia.android.leo.cm.R.color.text_major;
}

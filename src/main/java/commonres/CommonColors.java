/*
 * Copies one colour id from the module's R class into a constant here.
 */
package commonres;

/**
 * Colour ids; each is the one aapt gives the resource of the same name.
 */
public final class CommonColors {
    public static final int text_content = com.bramenia.android.leo.cm.R.color.text_content;
}

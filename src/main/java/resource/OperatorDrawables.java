/*
 * Re-exports four drawable ids from R.drawable as OperatorDrawables fields under unchanged names,
 * so code in package resource reads them here; the class holds nothing else.
 */
package resource;

/**
 * Drawable ids; each is the one aapt gives the resource of the same name.
 */
public final class OperatorDrawables {
    public static final int baishubiao_devide = com.bramenia.android.leo.cm.R.drawable.baishubiao_devide;
    public static final int baishubiao_multiplication = com.bramenia.android.leo.cm.R.drawable.baishubiao_multiplication;
    public static final int baishubiao_plus = com.bramenia.android.leo.cm.R.drawable.baishubiao_plus;
    public static final int baishubiao_subtraction = com.bramenia.android.leo.cm.R.drawable.baishubiao_subtraction;
}

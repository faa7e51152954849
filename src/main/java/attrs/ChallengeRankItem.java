/*
 * Gives code under this package the styleable array and attribute indices of the auto-resize text
 * view, copied from the app's R class.
 */
package attrs;

/**
 * Styleable arrays and attribute indices; each is the one aapt gives the resource of the same name.
 */
public final class ChallengeRankItem {
    /**
     * Pass this array to obtainStyledAttributes; each index below is its attribute's position in
     * the TypedArray that call returns.
     */
    public static final int[] LeoAutoResizeTextView = com.bramenia.android.leo.cm.R.styleable.LeoAutoResizeTextView;
    public static final int LeoAutoResizeTextView_limitWidthOnly = com.bramenia.android.leo.cm.R.styleable.LeoAutoResizeTextView_limitWidthOnly;
    public static final int LeoAutoResizeTextView_maxFontSize = com.bramenia.android.leo.cm.R.styleable.LeoAutoResizeTextView_maxFontSize;
    public static final int LeoAutoResizeTextView_minFontSize = com.bramenia.android.leo.cm.R.styleable.LeoAutoResizeTextView_minFontSize;
}

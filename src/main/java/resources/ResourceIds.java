/*
 * Re-exports a styleable array and one index into it; the index is only meaningful for a
 * TypedArray obtained with that same array.
 */
package resources;

/**
 * Styleable arrays and attribute indices; each is the one aapt gives the resource of the same name.
 */
public final class ResourceIds {
    public static final int[] MaxHeightTextView = com.bramenia.android.leo.cm.R.styleable.MaxHeightTextView;
    public static final int MaxHeightTextView_maxTextHeight = com.bramenia.android.leo.cm.R.styleable.MaxHeightTextView_maxTextHeight;
}

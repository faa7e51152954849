/*
 * Makes the VgoWebappTitleBar styleable array and its attribute indices from the app's generated R
 * class reachable under package pb, so code here can read the title bar's XML attributes without
 * importing that R class.
 */
package pb;

/**
 * Styleable arrays and attribute indices; each is the one aapt gives the resource of the same name.
 */
public final class StyleableIds {
    /**
     * This holds the same array reference as R, not a copy. It is the attrs array passed to
     * obtainStyledAttributes, and each index constant below is a position in it for TypedArray
     * getters, not an attribute resource id.
     */
    public static final int[] VgoWebappTitleBar = com.bramenia.android.leo.cm.R.styleable.VgoWebappTitleBar;
    public static final int VgoWebappTitleBar_vgoWebappBarLeftDrawable = com.bramenia.android.leo.cm.R.styleable.VgoWebappTitleBar_vgoWebappBarLeftDrawable;
    public static final int VgoWebappTitleBar_vgoWebappBarRightDrawable = com.bramenia.android.leo.cm.R.styleable.VgoWebappTitleBar_vgoWebappBarRightDrawable;
    public static final int VgoWebappTitleBar_vgoWebappBarTitleText = com.bramenia.android.leo.cm.R.styleable.VgoWebappTitleBar_vgoWebappBarTitleText;
    public static final int VgoWebappTitleBar_vgoWebappIsRightText = com.bramenia.android.leo.cm.R.styleable.VgoWebappTitleBar_vgoWebappIsRightText;
    public static final int VgoWebappTitleBar_vgoWebappLeftTextColor = com.bramenia.android.leo.cm.R.styleable.VgoWebappTitleBar_vgoWebappLeftTextColor;
    public static final int VgoWebappTitleBar_vgoWebappLeftVisible = com.bramenia.android.leo.cm.R.styleable.VgoWebappTitleBar_vgoWebappLeftVisible;
    public static final int VgoWebappTitleBar_vgoWebappRightText = com.bramenia.android.leo.cm.R.styleable.VgoWebappTitleBar_vgoWebappRightText;
    public static final int VgoWebappTitleBar_vgoWebappRightTextColor = com.bramenia.android.leo.cm.R.styleable.VgoWebappTitleBar_vgoWebappRightTextColor;
    public static final int VgoWebappTitleBar_vgoWebappRightVisible = com.bramenia.android.leo.cm.R.styleable.VgoWebappTitleBar_vgoWebappRightVisible;
    public static final int VgoWebappTitleBar_vgoWebappTitleVisible = com.bramenia.android.leo.cm.R.styleable.VgoWebappTitleBar_vgoWebappTitleVisible;
}

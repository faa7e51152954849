/*
 * Groups int id values into int[] arrays and names each position in them. Each array lists its ids
 * in ascending numeric order. Each int constant, named with its array's name plus an underscore,
 * gives the index of one entry. Every array has exactly one index constant per entry, so each
 * index is below its array's length. The value at index i of an array belongs to the id at
 * position i. The arrays are filled in the static block, once the class is initialized.
 */
package app.attr;

public final class StyleableIds {

    public static final int ClearableEditText_clearIcon = 0;
    public static final int ClearableEditText_clearIconPressed = 1;

    /**
     * These five CmShadowLayout indices have no value here and are assigned in the static block.
     * That makes them blank finals, not compile-time constants, so they cannot be switch case
     * labels and are read from this class at run time instead of being copied into callers.
     */
    public static final int CmShadowLayout_borderWidth;

    public static final int CmShadowLayout_shadowBackground;

    public static final int CmShadowLayout_shadowForeground;

    public static final int CmShadowLayout_shadowOffset;

    public static final int CmShadowLayout_shadowRadius;

    /**
     * CmShadowTextView indices follow the array's ascending id order, not declaration order:
     * textSize is 0 because its id, 0x1010095, is the smallest of the five.
     */
    public static final int CmShadowTextView_android_gravity = 3;

    public static final int CmShadowTextView_android_text = 4;

    public static final int CmShadowTextView_android_textColor = 2;

    public static final int CmShadowTextView_android_textSize = 0;

    public static final int CmShadowTextView_android_textStyle = 1;

    public static final int LeoCommonViewRoundCornerAndAspectImageView_leo_common_view_ivAspect = 0;

    public static final int LeoCommonViewRoundCornerAndAspectImageView_leo_common_view_ivRadius = 1;

    public static final int LeoCommonViewRoundCornerFrameLayout_leo_common_view_cornerRadius = 0;

    public static final int LeoCommonViewSpringIndicator_leo_common_view_siIndicatorColor = 0;

    public static final int LeoCommonViewSpringIndicator_leo_common_view_siIndicatorColors = 1;

    public static final int LeoCommonViewSpringIndicator_leo_common_view_siRadiusMax = 2;

    public static final int LeoCommonViewSpringIndicator_leo_common_view_siRadiusMin = 3;

    public static final int LeoCommonViewSpringIndicator_leo_common_view_siSelectedTextColor = 4;

    public static final int LeoCommonViewSpringIndicator_leo_common_view_siTextBg = 5;

    public static final int LeoCommonViewSpringIndicator_leo_common_view_siTextColor = 6;

    public static final int LeoCommonViewSpringIndicator_leo_common_view_siTextMargin = 7;

    public static final int LeoCommonViewSpringIndicator_leo_common_view_siTextSize = 8;

    /**
     * LeoHeaderView and LeoTitleBar hold the same ids at positions 0 to 6, after which LeoTitleBar
     * inserts extra entries. So indices with the same name diverge: rightText is 7 here but 8 in
     * LeoTitleBar, and both point at 0x7f040355.
     */
    public static final int LeoHeaderView_barLeftDrawable = 0;

    public static final int LeoHeaderView_barRightDrawable = 1;

    public static final int LeoHeaderView_barTitleText = 2;

    public static final int LeoHeaderView_bottomDivider = 3;

    public static final int LeoHeaderView_customHeaderView = 4;

    public static final int LeoHeaderView_isRightText = 5;

    public static final int LeoHeaderView_leftTextColor = 6;

    public static final int LeoHeaderView_rightText = 7;

    public static final int LeoHeaderView_rightTextColor = 8;

    public static final int LeoHeaderView_titleBarHeight = 9;

    /**
     * LeoShadowLayout shares three ids with CmShadowLayout, but not always at the same position:
     * shadowRadius is index 3 here and 4 there, both resolving to 0x7f040373. Indices from one
     * group must not be used with the other's array.
     */
    public static final int LeoShadowLayout_blurRadius = 0;

    public static final int LeoShadowLayout_shadowBackground = 1;

    public static final int LeoShadowLayout_shadowForeground = 2;

    public static final int LeoShadowLayout_shadowRadius = 3;

    public static final int LeoShadowLayout_xOffset = 4;

    public static final int LeoShadowLayout_yOffset = 5;

    public static final int LeoTitleBar_barLeftDrawable = 0;

    public static final int LeoTitleBar_barRightDrawable = 1;

    public static final int LeoTitleBar_barTitleText = 2;

    public static final int LeoTitleBar_bottomDivider = 3;

    public static final int LeoTitleBar_customHeaderView = 4;

    public static final int LeoTitleBar_isRightText = 5;

    public static final int LeoTitleBar_leftTextColor = 6;

    /**
     * leftVisible, rightVisible and titleVisible exist only in LeoTitleBar. Their ids at positions
     * 7, 10 and 12 are what shift the later indices relative to LeoHeaderView.
     */
    public static final int LeoTitleBar_leftVisible = 7;

    public static final int LeoTitleBar_rightText = 8;

    public static final int LeoTitleBar_rightTextColor = 9;

    public static final int LeoTitleBar_rightVisible = 10;

    public static final int LeoTitleBar_titleBarHeight = 11;

    public static final int LeoTitleBar_titleVisible = 12;

    /**
     * NewFormulaView and NewVerticalFormulaView share the textColor and textSize ids, at positions
     * 1 and 2 here and 3 and 4 in NewVerticalFormulaView.
     */
    public static final int NewFormulaView_leo_common_view_gravity = 0;

    public static final int NewFormulaView_leo_common_view_textColor = 1;

    public static final int NewFormulaView_leo_common_view_textSize = 2;

    public static final int NewFormulaView_leo_common_view_typeface = 3;

    public static final int NewVerticalFormulaView_leo_common_view_rectColor = 0;

    public static final int NewVerticalFormulaView_leo_common_view_rectWidth = 1;

    public static final int NewVerticalFormulaView_leo_common_view_showTextAnswer = 2;

    public static final int NewVerticalFormulaView_leo_common_view_textColor = 3;

    public static final int NewVerticalFormulaView_leo_common_view_textSize = 4;

    public static final int ScaleLayout_scale = 0;

    public static final int[] ClearableEditText;

    public static final int[] CmShadowLayout;

    public static final int[] CmShadowTextView;

    public static final int[] LeoCommonViewRoundCornerAndAspectImageView;

    public static final int[] LeoCommonViewRoundCornerFrameLayout;

    public static final int[] LeoCommonViewSpringIndicator;

    public static final int[] LeoHeaderView;

    public static final int[] LeoShadowLayout;

    public static final int[] LeoTitleBar;

    public static final int[] NewFormulaView;

    public static final int[] NewVerticalFormulaView;

    public static final int[] ScaleLayout;

    static {
        // Values 0 to 4 match the five entries of the CmShadowLayout array built below, in the
        // same order.
        CmShadowLayout_borderWidth = 0;
        CmShadowLayout_shadowBackground = 1;
        CmShadowLayout_shadowForeground = 2;
        CmShadowLayout_shadowOffset = 3;
        CmShadowLayout_shadowRadius = 4;
        ClearableEditText = (new int[] {
            0x7f0400ed, 0x7f0400ee
        });
        CmShadowLayout = (new int[] {
            0x7f04007c, 0x7f040370, 0x7f040371, 0x7f040372, 0x7f040373
        });
        CmShadowTextView = (new int[] {
            0x1010095, 0x1010097, 0x1010098, 0x10100af, 0x101014f
        });
        LeoCommonViewRoundCornerAndAspectImageView = (new int[] {
            0x7f040284, 0x7f040285
        });
        LeoCommonViewRoundCornerFrameLayout = (new int[] {
            0x7f040282
        });
        LeoCommonViewSpringIndicator = (new int[] {
            0x7f040289, 0x7f04028a, 0x7f04028b, 0x7f04028c, 0x7f04028d, 0x7f04028e, 0x7f04028f, 0x7f040290, 0x7f040291
        });
        LeoHeaderView = (new int[] {
            0x7f040066, 0x7f040068, 0x7f040069, 0x7f040080, 0x7f040155, 0x7f040210, 0x7f040280, 0x7f040355, 0x7f040356, 
            0x7f04044c
        });
        LeoShadowLayout = (new int[] {
            0x7f040079, 0x7f040370, 0x7f040371, 0x7f040373, 0x7f0404a9, 0x7f0404aa
        });
        // Thirteen entries, indices 0 to 12. The extra ids 0x7f040281, 0x7f040357 and 0x7f040457
        // sit between the ones shared with LeoHeaderView.
        LeoTitleBar = (new int[] {
            0x7f040066, 0x7f040068, 0x7f040069, 0x7f040080, 0x7f040155, 0x7f040210, 0x7f040280, 0x7f040281, 0x7f040355, 
            0x7f040356, 0x7f040357, 0x7f04044c, 0x7f040457
        });
        NewFormulaView = (new int[] {
            0x7f040283, 0x7f040292, 0x7f040293, 0x7f040294
        });
        NewVerticalFormulaView = (new int[] {
            0x7f040286, 0x7f040287, 0x7f040288, 0x7f040292, 0x7f040293
        });
        // A single-entry array, so ScaleLayout_scale can only be 0.
        ScaleLayout = (new int[] {
            0x7f040362
        });
    }
}

/*
 * Integer constants that identify style and theme resources by their numeric resource IDs, for
 * callers that apply a style or theme by ID. Most are initialised inline. A few are declared as
 * blank finals and assigned in the static initializer. Java treats only the inline ones as
 * compile-time constants, so other classes copy those values in when they are compiled. Reads of
 * the blank-final fields go through the field at run time. All values are fixed once the class has
 * been initialised.
 */
package com.vallenix.android.leo.imgsearch.sdk;

public final class ImgSearchResStyles {
    public static final int ParagraphLevel1_List = 2131951877;
    public static final int ParagraphLevel2_Major = 2131951878;
    public static final int ParagraphLevel3_Article = 2131951879;
    public static final int ParagraphLevel4_Minor = 2131951880;
    public static final int ParagraphLevel5_Description = 2131951881;
    public static final int TextLevel1_Major = 2131952037;
    public static final int TextLevel2_Highlight = 2131952038;
    public static final int TextLevel3_Minor = 2131952039;
    public static final int Theme_Dialog = 2131952071;
    /**
     * Left blank here and assigned in the static block, so this field is not a compile-time
     * constant.
     */
    public static final int Theme_Dialog_Fullscreen;
    public static final int Theme_Dialog_HalfBlackBackground = 2131952073;
    public static final int Theme_Dialog_NoAnimation = 2131952074;
    public static final int TitleLevel1_Article = 2131952176;
    public static final int TitleLevel2_Major = 2131952177;
    public static final int TitleLevel3_Minor = 2131952178;
    public static final int WebView = 2131952184;
    public static final int imgsearch_BlueBtn = 2131952377;
    public static final int imgsearch_Theme_AppCompat = 2131952378;
    public static final int imgsearch_Theme_AppCompat_CameraActivity = 2131952379;
    public static final int imgsearch_Theme_AppCompat_NoAnimation = 2131952380;
    public static final int imgsearch_Theme_AppCompat_Translucent = 2131952381;
    public static final int imgsearch_WhiteBtnWithBlueBorder = 2131952382;
    public static final int imgsearch_WhiteBtnWithBorder;
    public static final int imgsearch_WhiteBtnWithYellowBorder;
    public static final int imgsearch_YellowBtn;
    public static final int imgsearch_YellowItemCheckBtn;
    public static final int imgsearch_YellowItemCheckBtnTransparent;

    static {
        // Every blank final declared above must be assigned exactly once in this block, or the
        // class will not compile.
        Theme_Dialog_Fullscreen = 2131952072;
        imgsearch_WhiteBtnWithBorder = 2131952383;
        imgsearch_WhiteBtnWithYellowBorder = 2131952384;
        imgsearch_YellowBtn = 2131952385;
        imgsearch_YellowItemCheckBtn = 2131952386;
        imgsearch_YellowItemCheckBtnTransparent = 2131952387;
    }
}

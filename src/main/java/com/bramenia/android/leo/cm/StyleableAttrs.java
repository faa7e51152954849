/*
 * Holds styleable attribute tables for custom views. Each int array lists attribute resource ids
 * in order, and each int constant after it is a position in that array. A view reads its
 * attributes by passing the array to obtainStyledAttributes and then reading the returned
 * TypedArray at those positions. An array and its positions must change together, or reads will
 * return the wrong attribute.
 */
package com.bramenia.android.leo.cm;

public final class StyleableAttrs {

    public static final int[] ConfigTestGroupView = {
            2130968908, 2130968909
    };
    public static final int ConfigTestGroupView_ctEpanded = 0;
    public static final int ConfigTestGroupView_ctTitle = 1;
    /**
     * Mixes the platform gravity attribute, at position 0, with two app attribute ids.
     */
    public static final int[] FormulaListLayout = {
            android.R.attr.gravity, 2130969243, 2130969608
    };
    public static final int FormulaListLayout_android_gravity = 0;
    public static final int FormulaListLayout_lineSpacingExtra = 1;
    public static final int FormulaListLayout_targetColumnCount = 2;
    /**
     * Holds sixteen ids, and the constants below number them 0 to 15 in the same order.
     */
    public static final int[] LeoSectionItemCell = {
            2130968752, 2130968753, 2130968754, 2130968755,
            2130968757, 2130968758, 2130968759, 2130968760,
            2130968761, 2130968762, 2130968763, 2130968764,
            2130968765, 2130968766, 2130968767, 2130968770
    };
    public static final int LeoSectionItemCell_cellArrow = 0;
    public static final int LeoSectionItemCell_cellAvatar = 1;
    public static final int LeoSectionItemCell_cellAvatarSvg = 2;
    public static final int LeoSectionItemCell_cellDivider = 3;
    public static final int LeoSectionItemCell_cellHeaderColor = 4;
    public static final int LeoSectionItemCell_cellHeaderText = 5;
    public static final int LeoSectionItemCell_cellHint = 6;
    public static final int LeoSectionItemCell_cellHintColor = 7;
    public static final int LeoSectionItemCell_cellIcon = 8;
    public static final int LeoSectionItemCell_cellIconSvg = 9;
    public static final int LeoSectionItemCell_cellImgPaddingLeft = 10;
    public static final int LeoSectionItemCell_cellImgPaddingRight = 11;
    public static final int LeoSectionItemCell_cellLable = 12;
    public static final int LeoSectionItemCell_cellLableColor = 13;
    public static final int LeoSectionItemCell_cellLableSize = 14;
    public static final int LeoSectionItemCell_cellSwitch = 15;
    /**
     * A one-entry table, so its only position is 0.
     */
    public static final int[] ScaleLayout = {
            2130969442
    };
    public static final int ScaleLayout_scale = 0;
    public static final int[] ToCameraRippleView = {
            2130968923, 2130968924, 2130969096
    };
    public static final int ToCameraRippleView_cx = 0;
    public static final int ToCameraRippleView_cyToBottom = 1;
    public static final int ToCameraRippleView_initRippleRadius = 2;
}

package com.vallenix.android.leo.commonview.view.verticalformula

import android.graphics.RectF

/**
 * 空白框的盒子
 */
class BlankBoxShape(rect: RectF) :
    FormulaBoxDrawable(rect),
    Indexed by IndexHolder()

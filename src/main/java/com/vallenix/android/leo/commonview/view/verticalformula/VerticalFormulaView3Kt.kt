/*
 * Builds the drawables for a question: style 1 uses VerticalFormulaLayout2 and any other style
 * uses FormulaLayoutBuilder. The config callback can inspect the result before it is passed to
 * setContent.
 */
@file:JvmName("VerticalFormulaView3Kt")

package com.vallenix.android.leo.commonview.view.verticalformula

import com.vallenix.android.leo.commonview.data.VerticalViewQuestionVO

fun VerticalFormulaView3.configWithVerticalQuestion(questionVO: VerticalViewQuestionVO, config: (List<FormulaBoxDrawable>)->Unit = {}) {
    val layout = if (questionVO.style == 1) {
        VerticalFormulaLayout2(questionVO).buildShapes()
    } else {
        FormulaLayoutBuilder(questionVO).buildItems()
    }.also { config(it) }
    setContent(layout)
}

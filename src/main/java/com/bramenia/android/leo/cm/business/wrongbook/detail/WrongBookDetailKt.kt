/*
 * Builds flat lists of BaseData items in display order for three kinds of error record: hundred
 * table, oral and vertical. Each kind has two builders. The default mode shows the question, then
 * a solution title, then formula rows. The show-answer mode shows the question and then one
 * WrongShowAnswerData item. The hundred-table builders start with the three items from
 * buildHundredTableHeader, while the oral and vertical builders start with the record itself.
 * operatorSymbol turns integer operator codes into the symbols used in the formula strings, and
 * every call returns a new list.
 */
package com.bramenia.android.leo.cm.business.wrongbook.detail

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.ViewGroup
import com.vallenix.android.leo.commonview.itemProvider.data.CmDividerData
import com.vallenix.android.leo.imgsearch.sdk.ui.FormulaTextFormatter
import com.vallenix.android.leo.utils.ext.dpToPx
import com.bramenia.android.leo.cm.business.exercise.hundred.practice.HundredTableExerciseVO
import com.bramenia.android.leo.cm.business.wrongbook.list.model.HundredTableErrorBo
import com.bramenia.android.leo.cm.business.wrongbook.list.model.OralErrorBO
import com.bramenia.android.leo.cm.business.wrongbook.list.model.VerticalErrorBO
import com.bramenia.android.leo.cm.business.wrongbook.list.model.WrongAnswerDetailData
import com.bramenia.android.leo.cm.business.wrongbook.list.model.WrongShowAnswerData
import com.bramenia.android.vgo.data.BaseData
import app.resources.getString
import app.res2.StringResourceIds

/**
 * 构建百数表默认模式（显示题目 + 我的答案 + 正确解法）
 */
fun HundredTableErrorBo.buildHundredTableDetails(): List<BaseData> {
    val resultList = mutableListOf<BaseData>()
    // Adds a title text, the record itself and a divider, so the answer title below is the fourth
    // item.
    resultList.addAll(buildHundredTableHeader())

    // 我的答案标题
    resultList.add(WrongBookDetailTextItems.myAnswerTitle(20.dpToPx()))

    // 有错误次数且填写了错误答案的小题
    val exerciseVO = question as HundredTableExerciseVO?
    val wrongQuestions = exerciseVO?.questions?.filter {
        (it.errorCnt ?: 0) > 0 && !it.wrongAnswer.isNullOrBlank()
    }

    // 显示有错误的小题及错误答案
    wrongQuestions?.forEach { question ->
        val operatorSymbol = operatorSymbol(question.operator)
        // With horizontalNum 3, operator 3, verticalNum 4 and wrongAnswer "10", this gives "3 × 4
        // = 10".
        val formula = "${question.horizontalNum} $operatorSymbol ${question.verticalNum} = ${question.wrongAnswer ?: ""}"
        resultList.add(WrongAnswerDetailData(formula))
    }

    // 正确解法
    resultList.add(WrongBookDetailTextItems.correctSolutionTitle())
    // This loops over the same filtered list again, so the correct rows follow the wrong rows in
    // the same order. If question or its questions list is null, both titles still appear with no
    // rows under them.
    wrongQuestions?.forEach { question ->
        val operatorSymbol = operatorSymbol(question.operator)
        // A null answer leaves a formula that ends in "= ".
        val correctFormula = "${question.horizontalNum} $operatorSymbol ${question.verticalNum} = ${question.answer ?: ""}"
        resultList.add(WrongAnswerDetailData(correctFormula))
    }

    return resultList
}

/**
 * 构建口算默认模式（显示题目 + 正确解法）
 */
fun OralErrorBO.buildOralDetails(): List<BaseData> {
    val resultList = mutableListOf<BaseData>()
    // The record itself is the first item and stands for the question.
    resultList.add(this)

    // 正确解法
    resultList.add(WrongBookDetailTextItems.correctSolutionTitle())
    // Every "?" in the formatted content is replaced by the first answer. For example, "5 + ? = 8"
    // with answers ["3"] becomes "5 + 3 = 8". With no answers, the "?" is simply removed.
    val solution = FormulaTextFormatter.formatFormula(question?.content ?: "")
        .replace("?", question?.answers?.firstOrNull() ?: "")
    resultList.add(WrongAnswerDetailData(solution))

    return resultList
}

/**
 * 构建竖式默认模式（显示题目 + 正确解法）
 */
fun VerticalErrorBO.buildVerticalDetails(): List<BaseData> {
    val resultList = mutableListOf<BaseData>()
    resultList.add(this)

    // 正确解法
    resultList.add(WrongBookDetailTextItems.correctSolutionTitle())
    // This works the same way as the oral builder.
    val solution = FormulaTextFormatter.formatFormula(question?.content ?: "")
        .replace("?", question?.answers?.firstOrNull() ?: "")
    resultList.add(WrongAnswerDetailData(solution))

    return resultList
}

/**
 * 构建百数表查看答案模式（显示题目 + 查看答案项）
 */
fun HundredTableErrorBo.buildHundredTableShowAnswer(): List<BaseData> {
    val resultList = mutableListOf<BaseData>()
    resultList.addAll(buildHundredTableHeader())
    // This mode adds no solution rows, only the single show-answer item after the header.
    resultList.add(WrongShowAnswerData())
    return resultList
}

/**
 * 构建口算查看答案模式（显示题目 + 查看答案项）
 */
fun OralErrorBO.buildOralShowAnswer(): List<BaseData> {
    val resultList = mutableListOf<BaseData>()
    resultList.add(this)
    resultList.add(WrongShowAnswerData())
    return resultList
}

/**
 * 构建竖式查看答案模式（显示题目 + 查看答案项）
 */
fun VerticalErrorBO.buildVerticalShowAnswer(): List<BaseData> {
    val resultList = mutableListOf<BaseData>()
    resultList.add(this)
    resultList.add(WrongShowAnswerData())
    return resultList
}

/**
 * 构建百数表的头部信息
 * 包括：错题标题、题目、分割线
 */
fun HundredTableErrorBo.buildHundredTableHeader(): List<BaseData>{
    val resultList = mutableListOf<BaseData>()

    // 错题标题
    resultList.add(WrongBookDetailTextItems.createTextItem(
        text = getString(StringResourceIds.wrongs_wrong_question),
        top = 16.dpToPx()
    ))

    // 百数表试题内容
    resultList.add(this)

    // 分割线
    val params = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1)
    // The divider spans the full width and is 1 raw pixel high, since the 1 passed above is not
    // converted from dp, and it is filled with a solid color.
    val drawable = GradientDrawable()
    drawable.setColor(Color.parseColor("#E9E9E9"))
    resultList.add(CmDividerData(params, drawable))

    return resultList
}

/**
 * 运算符转换为显示符号
 */
fun operatorSymbol(operator: Int): String {
    // Any code outside 1 to 4 gives "", so a formula would read "3  4 = 12" with two spaces.
    return when (operator) {
        1 -> "+"
        2 -> "-"
        3 -> "×"
        4 -> "÷"
        else -> ""
    }
}

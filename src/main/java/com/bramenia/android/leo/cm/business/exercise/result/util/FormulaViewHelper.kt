/*
 * Builds the views that show a graded answer on a result screen: a handwritten capture item for
 * oral questions and a vertical-formula row for column questions. Handwriting arrives as JSON
 * point lists, which are parsed into List<List<PointF>> and then either rendered to a bitmap with
 * a shared paint or passed to VerticalFormulaView3. toVerticalViewQuestionVO converts the practice
 * model into the common-view model before the formula view is configured. The paints and the width
 * limit are lazy, so they are created on first use and reused for every item built by the same
 * helper.
 */
package com.bramenia.android.leo.cm.business.exercise.result.util

import com.vallenix.android.leo.commonview.data.VerticalCharacter
import com.vallenix.android.leo.commonview.data.VerticalGridRow
import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PointF
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.annotation.ColorInt
import androidx.core.content.res.ResourcesCompat
import com.vallenix.android.leo.commonview.data.VerticalViewQuestionVO
import com.vallenix.android.leo.commonview.view.verticalformula.VerticalFormulaView3
import com.vallenix.android.leo.commonview.view.verticalformula.configWithVerticalQuestion
import com.vallenix.android.leo.utils.ext.dp
import com.vallenix.android.solarlegacy.common.util.ScreenUtils
import com.google.gson.reflect.TypeToken
import com.bramenia.android.leo.cm.R
import com.bramenia.android.leo.cm.business.exercise.oral.ExerciseCaptureItem
import com.bramenia.android.leo.cm.business.exercise.oral.OralQuestionVO
import com.bramenia.android.leo.cm.business.exercise.practice.StrokeIcon
import com.bramenia.android.leo.cm.business.exercise.practice.VerticalQuestionVO
import com.bramenia.android.leo.cm.utils.StrokeRenderer
import json.JsonSerializer
import com.vallenix.android.leo.utils.ext.dip

class FormulaViewHelper(private val context: Context) {

    /**
     * These TypeToken subclasses let Gson-style parsing see the full generic type
     * List<List<PointF>> at runtime despite type erasure. All three tokens describe the same type.
     */
    class ScriptPointsTypeToken : TypeToken<List<List<PointF>>>()
    class WrongScriptPointsTypeToken : TypeToken<List<List<PointF>>>()

    /**
     * Target width of the bitmap that StrokeRenderer draws the handwriting into.
     */
    val captureWidth = 29.dp

    /**
     * Right answers are drawn in black and wrong answers in a separate color. Both paints share
     * the stroke style set by createPaint.
     */
    val mRightPaint: Paint by lazy { createPaint(Color.BLACK) }
    val mWrongPaint: Paint by lazy { createPaint(Color.parseColor("#FF6539")) }
    val maxCaptureHeight = 80.dip

    /**
     * Worked example for the width formula: on a screen 360 units wide the limit is 360 - 52 - 45
     * - 18 = 245.
     */
    val maxCaptureItemWidth: Int by lazy {
        // = (题目区最大宽度) - (题目区最大左右边距) - (序号宽度) - (序号区右边距)
        ScreenUtils.getScreenWidth() - 26.dip * 2 - 45.dip - 18.dip
    }

    /**
     * The stroke is 1.5dip wide with round caps and joins, so the handwriting renders as smooth
     * lines rather than filled shapes.
     */
    private fun createPaint(@ColorInt color: Int): Paint {
        val paint = Paint()
        paint.isAntiAlias = true
        paint.isDither = true
        paint.color = color
        paint.style = Paint.Style.STROKE
        paint.strokeCap = Paint.Cap.ROUND
        paint.strokeJoin = Paint.Join.ROUND
        paint.strokeWidth = 1.5f.dip
        return paint
    }

    /**
     * Sets the item's size limits, optionally switches it to the light backgrounds, renders the
     * matching handwriting to a bitmap and passes that bitmap to render. The state icon is shown
     * only when showStateIcon is true.
     */
    fun createCaptureItem(data: OralQuestionVO, showStateIcon: Boolean = true, isWhite: Boolean = true): ExerciseCaptureItem {
        return ExerciseCaptureItem(context).apply {
            maxWidth = maxCaptureItemWidth
            maxHeight = maxCaptureHeight
            // 设置非白色背景，如果默认白色背景不用设置
            if (!isWhite) {
                setAnswerBg(
                    R.drawable.shape_exercise_answer_bg_rectangle_light,
                    R.drawable.shape_exercise_answer_bg_oval_light
                )
            }

            // Answer shape 1 renders at the full captureWidth. Every other shape renders 7dip
            // narrower (29.dp minus 7.dip).
            val isCirclePen = data.answerShape == 1
            val width = if (isCirclePen) {
                captureWidth
            } else {
                captureWidth - 7.dip
            }
            // The isRight() result chooses the source: a correct answer draws script with the
            // black paint, and a wrong answer draws wrongScript with the wrong paint.
            val bitmap = if (data.isRight()) {
                StrokeRenderer.renderStrokes(
                    width,
                    JsonSerializer.fromJson(data.script, ScriptPointsTypeToken()),
                    mRightPaint
                )
            } else {
                StrokeRenderer.renderStrokes(
                    width,
                    JsonSerializer.fromJson(data.wrongScript, WrongScriptPointsTypeToken()),
                    mWrongPaint
                )
            }
            render(data, bitmap, showStateIcon)
        }
    }

    /**
     * Always produces a VerticalFormulaView3 configured from the converted question.
     */
    private fun createVerticalFormulaView(data: VerticalQuestionVO, useV3: Boolean): View {
        return VerticalFormulaView3(context).apply {
            configWithVerticalQuestion(toVerticalViewQuestionVO(data))
        }
    }

    /**
     * Returns a bottom-aligned horizontal row with 20dip of bottom padding. It holds the formula
     * view and, when showStateIcon is true, a 22dp correct or wrong icon with a 4dp left margin.
     */
    fun createVerticalFormulaItem(data: VerticalQuestionVO, showStateIcon: Boolean = true, useV3: Boolean = true): View {
        val isRight = data.isRight
        val formulaView = createVerticalFormulaView(data, useV3)
        val factory = StrokeIcon.IconFactory
        // When factory.isJpOrKo() is true, both icons come from StrokeIcon.IconFactory with their
        // stroke width raised to 2dp. Otherwise they come from drawable resources.
        val correctIcon = if (factory.isJpOrKo()) {
            factory.createCorrectIcon().apply { paint.strokeWidth = 2.0f.dp }
        } else {
            ResourcesCompat.getDrawable(context.resources, R.drawable.exercise_result_correct, null)
        }
        val wrongIcon = if (factory.isJpOrKo()) {
            factory.createWrongIcon().apply { paint.strokeWidth = 2.0f.dp }
        } else {
            ResourcesCompat.getDrawable(context.resources, R.drawable.exercise_result_wrong, null)
        }
        val icon = ImageView(context).apply {
            setImageDrawable(
                if (isRight) {
                    correctIcon
                } else {
                    wrongIcon
                }
            )
        }
        return LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            gravity = Gravity.BOTTOM
            setPadding(0, 0, 0, 20.dip)
            addView(formulaView)
            if (showStateIcon) {
                addView(
                    icon, LinearLayout.LayoutParams(22.dp, 22.dp).apply { setMargins(4.dp, 0, 0, 0) }
                )
            }
        }
    }

    /**
     * Copies the question into the common-view model row by row and grid by grid. Null lines or
     * grids stay null, and a null content or userAnswer becomes an empty string.
     */
    fun toVerticalViewQuestionVO(data: VerticalQuestionVO): VerticalViewQuestionVO = with(data) {
        VerticalViewQuestionVO(
            length,
            type,
            status,
            divisorLength,
            lines?.map { verticalRow ->
                VerticalGridRow(
                    verticalRow.type,
                    verticalRow.grids?.map { verticalGrid ->
                        VerticalCharacter(
                            verticalGrid.content.orEmpty(),
                            verticalGrid.userAnswer.orEmpty(),
                            verticalGrid.status,
                        ).apply {
                            // A null or empty script skips parsing and leaves the character's
                            // script null.
                            val encodedPoints = verticalGrid.script?.takeIf { it.isNotEmpty() }
                            script = encodedPoints?.let {
                                JsonSerializer.fromJson<List<List<PointF>>>(
                                    verticalGrid.script, GridScriptPointsTypeToken()
                                )
                            }
                            type = verticalGrid.type
                            borderLine = verticalGrid.borderLine
                        }
                    },
                    verticalRow.decimalSeparatorLocations
                )
            },
            style
        )
    }

    class GridScriptPointsTypeToken : TypeToken<List<List<PointF>>>()
}

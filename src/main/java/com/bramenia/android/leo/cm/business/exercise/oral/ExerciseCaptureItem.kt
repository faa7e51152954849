/*
 * A row view that lays out one oral arithmetic question across three formula views, with the
 * user's answer (a bitmap or text) shown in the slot where the question has its "?", plus an
 * optional right or wrong mark. render reads the question's renderContent, clears every answer
 * background and mark, then picks the slot from the position of "?" and fills the formula text
 * around it. setAnswerBg, maxWidth and maxHeight are only read during render, so they must be set
 * before it to have effect. Fitted text sizes are cached per view and text in textSizeMap.
 */
package com.bramenia.android.leo.cm.business.exercise.oral

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import com.vallenix.android.leo.commonview.util.FractionUtils
import com.vallenix.android.leo.commonview.view.NewFormulaView
import com.vallenix.android.leo.utils.ext.dpToPx
import com.vallenix.android.leo.utils.ext.dpToPxFloat
import com.vallenix.android.solarcommonlegacy.ui.container.FbRelativeLayout
import com.vallenix.android.solarlegacy.common.util.ScreenUtils
import com.bramenia.android.leo.cm.business.exercise.practice.StrokeIcon
import app.res.DrawableRes2
import app.res.LayoutRes2
import app.res.ViewIds
import util.ClipNumberFormat
import util.StringUtils

class ExerciseCaptureItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) :
    FbRelativeLayout(context, attrs, defStyle) {
    /**
     * Lazy lookups resolve on first use, which must come after init has inflated the layout, or
     * they find nothing.
     */
    private val firstText: NewFormulaView by lazy { findViewById(ViewIds.text_first) }
    private val secondText: NewFormulaView by lazy { findViewById(ViewIds.text_second) }
    private val thirdText: NewFormulaView by lazy { findViewById(ViewIds.text_third) }

    private val firstOperBg: ImageView by lazy { findViewById(ViewIds.image_first_bg) }
    private val secondOperBg: ImageView by lazy { findViewById(ViewIds.image_second_bg) }
    private val thirdOperBg: ImageView by lazy { findViewById(ViewIds.image_third_bg) }

    private val firstResultRight: View by lazy { findViewById(ViewIds.image_first_result_right) }
    private val firstResultWrong: View by lazy { findViewById(ViewIds.image_first_result_wrong) }

    private val secondResultRight: View by lazy { findViewById(ViewIds.image_second_result_right) }
    private val secondResultWrong: View by lazy { findViewById(ViewIds.image_second_result_wrong) }

    private val thirdResultRight: View by lazy { findViewById(ViewIds.image_third_result_right) }
    private val thirdResultWrong: View by lazy { findViewById(ViewIds.image_third_result_wrong) }

    /**
     * Inflates the item layout into this view; every lazy view field above depends on this having
     * run.
     */
    override fun init(context: Context, inflater: LayoutInflater, attrs: AttributeSet?) {
        super.init(context, inflater, attrs)
        inflater.inflate(LayoutRes2.view_exercise_capture_item, this)
    }

    /**
     * Keyed by view hash plus text, so the same text in different views gets separate entries;
     * entries are never removed.
     */
    private var textSizeMap = mutableMapOf<String, Float>()

    /**
     * Upper bound for fitted formula sizes, and the fixed size used for text answers.
     */
    private val MAX_TEXT_SIZE = ClipNumberFormat.dipToPx(18).toFloat()

    private var rectAnswerBgResId = DrawableRes2.shape_exercise_answer_bg_rectangle_light
    private var circleAnswerBgResId = DrawableRes2.shape_exercise_answer_bg_oval_light

    /**
     * Bounds for fitting the formula text; the cache key ignores them, so changing them later does
     * not affect texts already cached.
     */
    var maxWidth = ScreenUtils.getScreenWidth()
    var maxHeight = ClipNumberFormat.dipToPx(80)

    /**
     * Returns the cached size when present, otherwise fits the text to the bounds once and stores
     * the result.
     */
    private fun getTextSize(view: NewFormulaView, text: String, maxWidth: Int, maxHeight: Int, maxTextSize: Float): Float {
        val key = view.hashCode().toString() + text
        return if (textSizeMap.containsKey(key)) {
            textSizeMap[key]!!
        } else {
            val textSize = FractionUtils.fitTextSize(
                text,
                maxWidth,
                maxHeight,
                maxTextSize
            )
            textSizeMap[key] = textSize
            textSize
        }
    }

    /**
     * Clears bitmap, background and visibility so a reused item never keeps the previous
     * question's answer.
     */
    private fun resetAnswerImage(vararg image: ImageView) {
        image.forEach {
            it.setImageBitmap(null)
            it.setBackgroundResource(0)
            it.visibility = GONE
        }
    }

    /**
     * A bitmap answer takes precedence: the text view is shown only when there is no bitmap and
     * textAnswer is non-null. With showResult, voStatus 1 shows the right mark and any other value
     * (0 unanswered, -1 wrong) shows the wrong mark.
     */
    private fun setAnswer(
        targetText: NewFormulaView,
        targetBg: ImageView,
        textAnswer: String?,
        bitmapAnswer: Bitmap?,
        targetResultRight: View,
        targetResultWrong: View,
        showResult: Boolean,
        voStatus: Int,
        isSquare: Boolean,
    ) {
        targetBg.visibility = VISIBLE
        val rect = if (isSquare) rectAnswerBgResId else circleAnswerBgResId
        targetBg.setBackgroundResource(rect)

        targetBg.setImageBitmap(bitmapAnswer)
        if (bitmapAnswer == null && textAnswer != null) {
            targetText.setTexSize(MAX_TEXT_SIZE)
            targetText.setContent(textAnswer)
            targetText.visibility = VISIBLE
        } else {
            targetText.visibility = GONE
        }

        if (showResult) {
            val strokeIconFactory = StrokeIcon.IconFactory
            // This branch uses stroke icons at 40dp centred in the parent; the other branch uses
            // drawables at 26dp offset by margins.
            if (strokeIconFactory.isJpOrKo()) {
                (targetBg.layoutParams as? RelativeLayout.LayoutParams)?.addRule(CENTER_IN_PARENT)
                targetResultRight.background = strokeIconFactory.createCorrectIcon().apply {
                    paint.strokeWidth = 2f.dpToPxFloat()
                }
                targetResultRight.layoutParams = RelativeLayout.LayoutParams(40.dpToPx(), 40.dpToPx()).apply {
                    addRule(CENTER_IN_PARENT)
                }
                targetResultWrong.background = strokeIconFactory.createWrongIcon().apply { paint.strokeWidth = 2f.dpToPxFloat() }
            } else {
                targetResultRight.layoutParams =
                    RelativeLayout.LayoutParams(26.dpToPx(), 26.dpToPx()).apply {
                        marginStart = 8.dpToPx()
                        topMargin = 12.dpToPx()
                    }
                targetResultRight.setBackgroundResource(DrawableRes2.exercise_result_correct)
                targetResultWrong.setBackgroundResource(DrawableRes2.exercise_result_wrong2)
            }
            targetResultRight.visibility = if (voStatus == 1) VISIBLE else GONE
            targetResultWrong.visibility = if (voStatus == 1) GONE else VISIBLE
        }
    }

    /**
     * One size is fitted to the combined text so both halves match, e.g. "3+" and "=7" are
     * measured as "3+=7"; the right half is shown only when it is non-empty and a view is given.
     */
    private fun setFormula(formulaLeft: String, textFirst: NewFormulaView, formulaRight: String = "", textSecond: NewFormulaView? = null) {
        val textSize = getTextSize(textFirst, formulaLeft + formulaRight, maxWidth, maxHeight, MAX_TEXT_SIZE)

        textFirst.setTexSize(textSize)
        textFirst.setContent(formulaLeft)
        textFirst.setVisibility(VISIBLE)

        if (StringUtils.isNotEmpty(formulaRight) && textSecond != null) {
            textSecond.setTexSize(textSize)
            textSecond.setContent(formulaRight)
            textSecond.setVisibility(VISIBLE)
        }
    }

    private fun setViewsVisibility(visibility: Int, vararg views: View) {
        views.forEach {
            it.visibility = visibility
        }
    }

    @JvmOverloads
    fun render(vo: OralQuestionVO?, bitmapAnswer: Bitmap? = null, showResult: Boolean = true, textAnswer: String? = null) {
        // vo must not be null; blank content returns before any view is touched, leaving the
        // previous render on screen.
        val renderContent = vo!!.renderContent
        if (renderContent.isNullOrBlank()) {
            return
        }

        // Reset happens before the slot is chosen, because only the chosen slot's background and
        // marks are made visible again.
        resetAnswerImage(firstOperBg, secondOperBg, thirdOperBg)

        setViewsVisibility(
            GONE,
            firstResultRight,
            firstResultWrong,
            secondResultRight,
            secondResultWrong,
            thirdResultRight,
            thirdResultWrong
        )

        val isSquare = vo.answerShape == OralQuestionVO.ANSWER_SHAPE_SQUARE

        // "?" marks the slot where the answer is shown
        val equals = renderContent.indexOf("?")
        // "3+4=?" puts "3+4=" in the first view and the answer in the third; "?+4=7" puts the
        // answer first and "+4=7" third; "3+?=7" puts "3+" first, the answer second and "=7"
        // third.
        if (equals == renderContent.length - 1) {
            secondText.visibility = GONE
            val textFirstStr: String = renderContent.substring(0, equals)
            setAnswer(thirdText, thirdOperBg, textAnswer, bitmapAnswer, thirdResultRight, thirdResultWrong, showResult, vo.status, isSquare)
            setFormula(textFirstStr, firstText)
        } else if (equals == 0) {
            secondText.visibility = GONE
            val textAtThirdStr: String = renderContent.substring(equals + 1)
            setAnswer(firstText, firstOperBg, textAnswer, bitmapAnswer, firstResultRight, firstResultWrong, showResult, vo.status, isSquare)
            setFormula(textAtThirdStr, thirdText)
        } else {
            val textFirstStr: String = renderContent.substring(0, equals)
            val textAtThirdStr: String = renderContent.substring(equals + 1)
            setAnswer(secondText, secondOperBg, textAnswer, bitmapAnswer, secondResultRight, secondResultWrong, showResult, vo.status, isSquare)
            setFormula(textFirstStr, firstText, textAtThirdStr, thirdText)
        }
    }

    /**
     * Only stored; takes effect on the next render.
     */
    fun setAnswerBg(rectAnswerBgResId: Int, circleAnswerBgResId: Int) {
        this.rectAnswerBgResId = rectAnswerBgResId
        this.circleAnswerBgResId = circleAnswerBgResId
    }

    /**
     * Applied immediately, but render sets sizes again on every view it fills.
     */
    fun setTextDipSize(dip: Int) {
        val textSize = ClipNumberFormat.dipToPx(dip).toFloat()
        listOf(firstText, secondText, thirdText).forEach {
            it.setTexSize(textSize)
        }
    }
}

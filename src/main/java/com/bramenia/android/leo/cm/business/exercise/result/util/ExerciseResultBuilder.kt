/*
 * Builds the item lists for an exercise result page and its share image, plus the header, divider,
 * title, time, image and table items those lists are made of. buildChallengeResultList and
 * appendExerciseResults choose the result item from the runtime class of the exercise.
 * Hundred-table exercises also get a cell table and, when any question was missed, a
 * wrong-question list from collectWrongList. buildShareList derives a share version from a
 * finished list. The builder object keeps no state between calls.
 */
package com.bramenia.android.leo.cm.business.exercise.result.util

import android.graphics.Color
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.graphics.toColorInt
import app.datetime.DateUtils
import app.res.DrawableRes2
import app.res2.DrawableIds
import com.vallenix.android.leo.commonview.itemProvider.data.CmDividerData
import com.vallenix.android.leo.commonview.itemProvider.data.CmImageData
import com.vallenix.android.leo.commonview.itemProvider.data.TextItemData
import com.vallenix.android.leo.utils.ext.dpToPx
import com.vallenix.android.solarlegacy.common.util.ScreenUtils
import com.bramenia.android.leo.cm.business.exercise.ExerciseVO
import com.bramenia.android.leo.cm.business.exercise.challenge.ChallengeExerciseVO
import com.bramenia.android.leo.cm.business.exercise.hundred.HundredTableBuilder
import com.bramenia.android.leo.cm.business.exercise.hundred.history.HundredCellTableVO
import com.bramenia.android.leo.cm.business.exercise.hundred.history.HundredWrongListVO
import com.bramenia.android.leo.cm.business.exercise.hundred.practice.HundredTablesQuestionVO
import com.bramenia.android.leo.cm.business.exercise.hundred.practice.HundredTableExerciseVO
import com.bramenia.android.leo.cm.business.exercise.oral.OralExerciseVO
import com.bramenia.android.leo.cm.business.exercise.practice.VerticalExerciseVO
import com.bramenia.android.leo.cm.business.exercise.result.model.ChallengeResultDesc
import com.bramenia.android.leo.cm.business.exercise.result.model.ChallengeResultHeader
import com.bramenia.android.leo.cm.business.exercise.result.model.ExerciseResultHeader
import com.bramenia.android.leo.cm.business.exercise.result.model.OralResult
import com.bramenia.android.leo.cm.business.exercise.result.model.VerticalResult
import com.bramenia.android.leo.cm.business.exercise.result.model.VipFailShareResultHeader
import com.bramenia.android.leo.cm.common.multitype.data.CmLayoutParams
import com.bramenia.android.vgo.data.BaseData

object ExerciseResultBuilder {

    /**
     * Orders questions from most to fewest errors, because it compares the second argument's count
     * with the first's; compareValues ranks null below any number, so null counts sort last.
     */
    class WrongCountComparator : Comparator<HundredTablesQuestionVO> {
        override fun compare(o: HundredTablesQuestionVO, o1: HundredTablesQuestionVO): Int {
            return compareValues(o1.errorCnt, o.errorCnt)
        }
    }

    /**
     * Returns an empty list when challengeVO is null. Otherwise the order is score header, score
     * breakdown, book image, the per-type results, then a 90dp divider. An exerciseVO of another
     * type, or null, adds nothing between the image and the divider, and the breakdown then gets a
     * null correct count and time.
     */
    fun buildChallengeResultList(challengeVO: ChallengeExerciseVO?, isImmersiveMode: Boolean): List<BaseData> {

        val result = arrayListOf<BaseData>()

        if (challengeVO == null) return result

        result.add(ChallengeResultHeader(challengeVO.totalScore, isImmersiveMode))

        result.add(
            ChallengeResultDesc(
                challengeVO.basicScore,
                challengeVO.speedScore,
                challengeVO.exerciseVO?.correctCnt,
                challengeVO.exerciseVO?.costTime
            )
        )

        result.add(createBookImage())

        val exerciseVO = challengeVO.exerciseVO

        when (exerciseVO) {

            is OralExerciseVO -> {
                exerciseVO.questions?.let {
                    result.add(OralResult(it))
                }
            }

            is VerticalExerciseVO -> {
                exerciseVO.questions?.let {
                    result.add(VerticalResult(it))
                }
            }

            is HundredTableExerciseVO -> {
                result.add(createHundredCellTable(exerciseVO, true))
                collectWrongList(exerciseVO)?.let { wrongVO ->
                    result.add(wrongVO)
                }
            }
        }

        result.add(createWhiteDivider())

        return result
    }

    /**
     * Maps the correct ratio to a level from 0 to 3: either count at zero gives 0, a ratio up to
     * 0.4 gives 1, up to 0.7 gives 2, and anything higher gives 3. For example 5 of 10 correct is
     * 0.5 and yields 2, and 8 of 10 yields 3.
     */
    fun calculateScoreLevel(questionCnt: Int, correctCnt: Int): Int {
        if (questionCnt == 0 || correctCnt == 0) {
            return 0
        }
        return when {
            correctCnt / questionCnt.toDouble() <= 0.4 -> 1
            correctCnt / questionCnt.toDouble() <= 0.7 -> 2
            else -> 3
        }
    }

    /**
     * Makes a full-width divider of the given pixel height with a solid fill; the default height
     * is converted from dp on each call.
     */
    fun createWhiteDivider(height: Int = 90.dpToPx()): CmDividerData {
        val layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.MATCH_PARENT, height)
        val shape = GradientDrawable().apply {
            setColor("#FFFFFF".toColorInt())
        }
        return CmDividerData(layoutParams, shape)
    }


    /**
     * Makes full-width, content-height params with 16dp start and end margins, a Rect of 16dp
     * sides and 24dp top and bottom, and a solid background shape. Each call creates new objects.
     */
    fun createDefaultLayoutParams(): CmLayoutParams {
        val margins = ViewGroup.MarginLayoutParams(
            ViewGroup.MarginLayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
        ).apply {
            marginEnd = 16.dpToPx()
            marginStart = 16.dpToPx()
        }
        val layoutParams = Rect(16.dpToPx(), 24.dpToPx(), 16.dpToPx(), 24.dpToPx())

        val shape = GradientDrawable().apply {
            setColor("#E7F9FF".toColorInt())
        }
        return CmLayoutParams(margins, layoutParams, shape)
    }

    /**
     * The column count is one more than the number of horizontalNums, so 9 numbers give 10 and a
     * null list gives 1. When showSpeed is false, every cell gets a white background before
     * wrapping.
     */
    fun createHundredCellTable(
        exerciseVo: HundredTableExerciseVO,
        showSpeed: Boolean,
        cmLayoutParams: CmLayoutParams = createDefaultLayoutParams()
    ): HundredCellTableVO {
        val results = HundredTableBuilder.buildFromResult(exerciseVo)

        if(!showSpeed){
            results.forEach {
                it.setBackGroundColor(Color.WHITE)
            }
        }
        return HundredCellTableVO(
            results,
            (exerciseVo.horizontalNums?.size ?: 0) + 1,
            cmLayoutParams,
            showSpeed
        )
    }

    /**
     * Shows the time from DateUtils.formatRelativeDate as centered 18dp text across the full
     * width, with only an 8dp top value in its rect.
     */
    fun createTimeItem(time: Long): TextItemData {
        val timeText = DateUtils.formatRelativeDate(time)
        return TextItemData.Builder()
            .setText(timeText)
            .setUnitAndSize(TypedValue.COMPLEX_UNIT_DIP, 18.0.toFloat())
            .setLayoutParams(ViewGroup.LayoutParams(-1, -2))
            .setColor("#272727".toColorInt())
            .setRect(0, 8.dpToPx(), 0, 0)
            .setGravity(Gravity.CENTER)
            .build()

    }

    /**
     * Adds to a caller-owned list the same per-type items that buildChallengeResultList places
     * after the book image; a null question list adds nothing.
     */
    fun appendExerciseResults(exerciseVO: ExerciseVO<*>, result: MutableList<BaseData>) {
        when (exerciseVO) {

            is OralExerciseVO -> {
                exerciseVO.questions?.let {
                    result.add(OralResult(it))
                }
            }

            is VerticalExerciseVO -> {
                exerciseVO.questions?.let {
                    result.add(VerticalResult(it))
                }
            }

            is HundredTableExerciseVO -> {
                result.add(createHundredCellTable(exerciseVO, true))
                collectWrongList(exerciseVO)?.let { wrongVO ->
                    result.add(wrongVO)
                }
            }
        }

    }

    /**
     * Because the shape is a default argument, each call that omits it gets its own white
     * drawable, not a shared one. Width is always MATCH_PARENT.
     */
    fun createMarginDivider(
        height: Int = 20.dpToPx(),
        shape: GradientDrawable = GradientDrawable().apply {
            setColor(Color.WHITE)
        },
        topMargin: Int = 0,
        bottomMargin: Int = 0,
        startMargin: Int = 0,
        endMargin: Int = 0
    ): CmDividerData {
        val layoutParams = ViewGroup.MarginLayoutParams(-1, height).apply {
            this.topMargin = topMargin
            this.bottomMargin = bottomMargin
            marginStart = startMargin
            marginEnd = endMargin
        }
        return CmDividerData(layoutParams, shape)
    }

    /**
     * Makes a bold, centered 24dp title in a full-width row fixed at 34dp, with 16dp left and
     * right in its rect.
     */
    fun createTitleItem(title: String): TextItemData {
        return TextItemData.Builder()
            .setText(title)
            .setTypeface2(Typeface.DEFAULT_BOLD)
            .setGravity(Gravity.CENTER)
            .setLayoutParams(ViewGroup.LayoutParams(-1, 34.dpToPx()))
            .setUnitAndSize(TypedValue.COMPLEX_UNIT_DIP, 24f)
            .setColor("#272727".toColorInt())
            .setRect(16.dpToPx(), 0, 16.dpToPx(), 0)
            .build()
    }

    fun createBookImage(): CmImageData {
        val layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 32.dpToPx())
            .apply {
                setMargins(16.dpToPx(), 20.dpToPx(), 16.dpToPx(), 0)
            }
        val scaleType = ImageView.ScaleType.FIT_XY
        return CmImageData(DrawableRes2.exercise_result_img_book, layoutParams, scaleType)
    }

    /**
     * Keeps the input order, swapping each ExerciseResultHeader for a copy flagged isShare. Only
     * when the last item is a CmDividerData is it swapped for a copy 10dp high. Other items are
     * added as the same instances, and a share banner goes last.
     */
    fun buildShareList(list: List<BaseData>): List<BaseData> {
        val result = arrayListOf<BaseData>()

        list.forEachIndexed { index, data ->
            when (data) {
                is ExerciseResultHeader -> {
                    result.add(data.copy().apply {
                        isShare = true
                    })
                }

                else -> {
                    if (index == list.size - 1 && data is CmDividerData) {
                        result.add(data.copy(ViewGroup.MarginLayoutParams(-1, 10.dpToPx())))
                    } else {
                        result.add(data)
                    }
                }
            }
        }

        val screenWidth = ScreenUtils.screenWidth

        // The banner spans the screen minus 32dp, with height = width * 232 / 1080 truncated:
        // 1048px wide gives 225.1, so 225.
        val width = screenWidth - 32.dpToPx()
        result.add(
            CmImageData(
                DrawableIds.bottom_share_img,
                ViewGroup.MarginLayoutParams(width, (1.0f * 232 * width / 1080f).toInt())
            )
        )
        return result
    }

    /**
     * A failed result ignores score.
     */
    fun createResultHeader(score: Int, isPassed: Boolean): BaseData {
        return if (isPassed) {
            ExerciseResultHeader(score, true)
        } else {
            VipFailShareResultHeader()
        }
    }

    /**
     * Returns null when there are no questions or none has a positive errorCnt; a null errorCnt
     * counts as 0. The sort is stable, so counts 1, 3, 2 become 3, 2, 1 and equal counts keep
     * their order.
     */
    fun collectWrongList(exerciseVo: HundredTableExerciseVO): HundredWrongListVO? {
        val questions = exerciseVo.questions ?: return null
        val wrongs = arrayListOf<HundredTablesQuestionVO>()
        questions.forEach { question ->
            if ((question.errorCnt ?: 0) > 0) {
                wrongs.add(question)
            }
        }
        if (wrongs.isEmpty()) {
            return null
        }
        //在列表中，所有的item拿到的都是相同的最大的可展示题数
        val sorted = wrongs.sortedWith(WrongCountComparator())
        sorted.forEach { it.listSize = wrongs.size }
        return HundredWrongListVO(sorted)
    }
}

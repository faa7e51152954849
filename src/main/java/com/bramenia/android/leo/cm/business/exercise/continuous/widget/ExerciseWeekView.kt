/*
 * Draws a row of seven day cells for a practice streak, with a rounded pill behind the streak
 * days, and animates the change from today pending to today done. initData sizes the row from the
 * measured width, waiting for the first pre-draw if the width is still 0. renderData then rebuilds
 * the cells and the pill from a ContinuousExerciseDaysVO and keeps that VO in mDaysVO.
 * playContinuousAnima compares a new VO against mDaysVO, so it needs a prior render; it moves the
 * fire from yesterday's cell to today's and widens the pill. lottieView holds the fire cell that
 * playLottieAnima and playAnimaRepeat replay, and the coroutines run on MainScope, which is
 * cancelled on detach.
 */
package com.bramenia.android.leo.cm.business.exercise.continuous.widget

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.AlphaAnimation
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.vallenix.android.leo.commonview.view.MyLottieView
import com.vallenix.android.leo.utils.ext.applyVisibility
import com.vallenix.android.leo.utils.ext.dpToPx
import com.vallenix.android.leo.utils.ext.dpToPxFloat
import com.vallenix.android.leo.utils.ext.setMarginStart2 as setMarginStart
import com.vallenix.android.leo.utils.ext.applyVisibility as updateVisibility
import com.bramenia.android.leo.cm.business.exercise.continuous.ContinuousExerciseDaysVO
import app.ui.binding2.ExerciseWeekBinding
import app.datetime.DateUtils
import exercise.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import practice.R as PracticeR
import app.resources.getString
import kotlin.math.max
import kotlin.math.min

/**
 * 连续练习一周打卡视图
 */
class ExerciseWeekView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle), CoroutineScope by MainScope() {

    /**
     * Gap between neighbouring cells in px. initView computes it from the measured width, and it
     * stays 0 until then, so cell margins and pill widths depend on initView running first.
     */
    private var itemMargin = 0

    /**
     * Cells are square: this size is used for both width and height.
     */
    private val itemWidth = 53.dpToPx()

    private val marginHorizontal = 7.dpToPx()

    private val binding = ExerciseWeekBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Lottie view of the cell currently showing the fire; getWeekItemView sets it and
     * playContinuousAnima moves it to today's cell.
     */
    private var lottieView: MyLottieView? = null

    /**
     * Last rendered VO; used to skip identical re-renders and as the baseline for
     * playContinuousAnima.
     */
    private var mDaysVO: ContinuousExerciseDaysVO? = null

    private var valueAnimator: ValueAnimator? = null

    init {
        // Forced left-to-right so cell index 0 is always the leftmost, oldest day, matching the
        // index arithmetic in renderData.
        layoutDirection = LAYOUT_DIRECTION_LTR
        binding.background.apply {
            background = GradientDrawable().apply {
                setColor(Color.parseColor("#FED81A"))
                cornerRadius = 17.5f.dpToPxFloat()
            }
        }
    }

    /**
     * Number of cells the pill covers, capped at 7 when today is done and at 6 otherwise. E.g.
     * days=3 not done gives 3; days=10 done gives 7.
     */
    private fun getDays(daysVO: ContinuousExerciseDaysVO): Int = min(
        if (daysVO.todayDone) 7 else 6, max(0, daysVO.days)
    )

    /**
     * Position of today's cell, equal to the streak days before today, clamped to 0..6. E.g.
     * days=3 not done gives 3; days=3 done gives 2.
     */
    private fun getIndexOfToday(daysVO: ContinuousExerciseDaysVO): Int {
        return min(6, max(0, daysVO.days - (if (daysVO.todayDone) 1 else 0)))
    }

    /**
     * n cells with n-1 gaps span n*(itemWidth+itemMargin) - itemMargin, and 18dp more is trimmed
     * to pair with the 9dp start margin from renderData. At density 1 with itemMargin 5 and n=3:
     * 174-18-5 = 151.
     */
    private fun getBgWidth(daysVO: ContinuousExerciseDaysVO): Int {
        return getDays(daysVO) * (itemWidth + itemMargin) - 18.dpToPx() - itemMargin
    }

    private fun getWeekItemView(text: String, hasFire: Boolean, showDot: Boolean, textColor: Int): View {
        val daysItemView = View.inflate(context, R.layout.view_exercise_week_item, null)
        val lottieView = daysItemView.findViewById<MyLottieView>(R.id.iv_lottie)
        val v = daysItemView.findViewById<View>(R.id.v_dot)
        val tv = daysItemView.findViewById<TextView>(R.id.tv_text)

        if (hasFire) {
            // At most one cell per render has fire (yesterday while today is pending, or today
            // once done), so this keeps that cell's animation.
            this.lottieView = lottieView
        }
        lottieView.updateVisibility(hasFire, true)
        lottieView.setAnimation(R.raw.continuous_exercise_fire)
        // Frame 0 stays visible until playLottieAnima starts it.
        lottieView.progress = 0f
        v.applyVisibility(showDot)
        v.background = GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            setColor(Color.parseColor("#FF9600"))
        }
        tv.text = text
        tv.setTextColor(textColor)
        return daysItemView
    }

    /**
     * 1 to 6 map to Sunday through Friday; anything else, including the 0 that renderData's modulo
     * can yield, is Saturday.
     */
    private fun getWeekdayText(index: Int): String {
        val res = when (index) {
            1 -> PracticeR.string.practice_streak_sun
            2 -> PracticeR.string.practice_streak_mon
            3 -> PracticeR.string.practice_streak_tue
            4 -> PracticeR.string.practice_streak_wed
            5 -> PracticeR.string.practice_streak_thu
            6 -> PracticeR.string.practice_streak_fri
            else -> PracticeR.string.practice_streak_sat
        }
        return getString(res)
    }

    private fun initView() {
        // Splits the leftover width into 6 gaps between 7 cells after both outer margins. At
        // density 1 and width 420: (420-371-14)/6 = 5.
        itemMargin = (width - itemWidth * 7 - marginHorizontal * 2) / 6
        // Each cell adds half a gap on its start side, so padding plus that half gap equals
        // marginHorizontal: 5 + 2 = 7 in the example.
        val horizontalPadding = marginHorizontal - itemMargin / 2
        setPaddingRelative(horizontalPadding, paddingTop, horizontalPadding, paddingBottom)
    }

    private fun renderData(daysVO: ContinuousExerciseDaysVO) {
        // Skips the rebuild when isContentSame reports the same content as the last render.
        if (daysVO.isContentSame(mDaysVO)) return
        mDaysVO = daysVO

        val today = DateUtils.getDayOfWeek()
        binding.container.removeAllViews()

        val todayIndex = getIndexOfToday(daysVO)

        for (i in 0 until 7) {
            var hasFire = true
            var showDot = false
            val weekday: Int
            var textColor = -1
            if (i < todayIndex) {
                // Counts back from today. With today=3 and todayIndex=2, i=0 gives 8%7=1 (Sunday)
                // and i=1 gives 2; the +7 keeps the sum non-negative.
                weekday = (today + 7 - todayIndex + i) % 7
                // 今天未完成时，火焰显示在前一天
                hasFire = i == todayIndex - 1 && !daysVO.todayDone
                // Past cells without fire get dark text, while the fire cell keeps textColor -1,
                // which is opaque white as an ARGB int.
                if (!hasFire) {
                    textColor = Color.parseColor("#272727")
                }
            } else if (i == todayIndex) {
                weekday = today
                hasFire = daysVO.todayDone
                showDot = !daysVO.todayDone
                if (!hasFire) {
                    textColor = Color.parseColor("#A8A8A8")
                }
            } else {
                // E.g. today=6, todayIndex=0, i=1 gives 7%7=0, which is labelled Saturday.
                weekday = (today + i - todayIndex) % 7
                hasFire = false
                textColor = Color.parseColor("#A8A8A8")
            }
            val view = getWeekItemView(getWeekdayText(weekday), hasFire, showDot, textColor)
            // Half a gap on each side puts neighbours a full itemMargin apart.
            binding.container.addView(view, ViewGroup.MarginLayoutParams(itemWidth, itemWidth).apply {
                marginStart = itemMargin / 2
                marginEnd = itemMargin / 2
            })
        }

        binding.background.apply {
            // The pill is hidden when it would cover one cell or none.
            applyVisibility(getDays(daysVO) > 1)
            setMarginStart(itemMargin / 2 + 9.dpToPx())
            layoutParams.width = getBgWidth(daysVO)
            // Reassigning the params makes the view request a new layout, so the new width takes
            // effect.
            layoutParams = layoutParams
        }
    }

    fun initData(daysVO: ContinuousExerciseDaysVO) {
        // Width is 0 before the first layout, and itemMargin depends on it, so both steps wait for
        // the pre-draw pass.
        if (width == 0) {
            viewTreeObserver?.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
                override fun onPreDraw(): Boolean {
                    // The listener is removed first so setup runs once; returning true lets this
                    // frame draw.
                    viewTreeObserver?.removeOnPreDrawListener(this)
                    initView()
                    renderData(daysVO)
                    return true
                }
            })
        } else {
            initView()
            renderData(daysVO)
        }
    }

    override fun onDetachedFromWindow() {
        valueAnimator?.cancel()
        // Cancels the MainScope, which also ends any loop started by playAnimaRepeat.
        cancel()
        super.onDetachedFromWindow()
    }

    suspend fun playContinuousAnima(daysVO: ContinuousExerciseDaysVO) {
        // Proceeds only when the new VO has exactly one more day than the rendered one and today
        // is done. E.g. rendered days=3 pending, then new days=4 done.
        if (!(mDaysVO != null && daysVO.days - 1 == mDaysVO!!.days && daysVO.todayDone)) return

        // In that example originIndex is 3: cell 2 held yesterday's fire and cell 3 today's dot.
        val originIndex = getIndexOfToday(daysVO)
        val originView = binding.container.getChildAt(originIndex - 1)
        val nextView = binding.container.getChildAt(originIndex)
        // Fades the old fire out over 80 ms and then hides it. It darkens that cell's text and
        // hides today's dot, then pauses 240 ms.
        lottieView?.let {
            val alphaAnimation = AlphaAnimation(1f, 0f)
            alphaAnimation.duration = 80
            it.startAnimation(alphaAnimation)
            delay(80)
            it.applyVisibility(false)
            originView?.findViewById<TextView>(R.id.tv_text)?.apply {
                setTextColor(Color.parseColor("#272727"))
            }
            nextView?.findViewById<View>(R.id.v_dot)?.apply {
                applyVisibility(false)
            }
            delay(240)
        }

        // Grows the pill from its current drawn width to the new target over 520 ms. The 840 ms
        // wait covers that and a pause before the fire appears.
        if (daysVO.days > 1) {
            binding.background.applyVisibility(true)
            valueAnimator = ValueAnimator.ofInt(binding.background.width, getBgWidth(daysVO)).apply {
                duration = 520
                addUpdateListener {
                    binding.background.apply {
                        layoutParams.width = it.animatedValue as Int
                        layoutParams = layoutParams
                    }
                }
            }
            valueAnimator?.start()
            delay(840)
        }

        nextView?.let {
            // Today's cell becomes the fire cell, so later replays play its animation.
            lottieView = it.findViewById(R.id.iv_lottie)
            it.findViewById<View>(R.id.v_dot).applyVisibility(false)
            it.findViewById<View>(R.id.iv_lottie).applyVisibility(true)
            it.findViewById<TextView>(R.id.tv_text).apply {
                setTextColor(Color.WHITE)
            }
        }
        playLottieAnima()
    }

    private suspend fun playLottieAnima() {
        // Starts the animation, then starts it again after 500 ms.
        lottieView?.playAnimation()
        delay(500)
        lottieView?.playAnimation()
    }

    fun playAnimaRepeat() {
        // Each call launches a separate loop. Each pass plays the fire and then waits 2.5 s, until
        // the scope is cancelled on detach.
        launch {
            repeat(Int.MAX_VALUE) {
                playLottieAnima()
                delay(2500)
            }
        }
    }
}

/*
 * Draws one cell of a vertical-form arithmetic grid from a VerticalGridData. The view inflates its
 * layout into itself and keeps no state of its own beyond gridData. Setting gridData and every
 * layout pass both call refresh, which reads the cell's state code, operator, dot flag and line
 * flags. From these it sets which marks, lines and answer text are visible, the background and the
 * text colour. The content text's size changes are copied onto a second text view, and the decimal
 * separator is picked once from the app locale.
 */
package com.bramenia.android.leo.cm.business.exercise.practice

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import appcontext.AppContextHolder
import com.vallenix.android.leo.commonview.view.AspectRatio
import com.vallenix.android.leo.utils.ext.applyVisibility
import com.vallenix.android.solarcommonlegacy.ui.container.FbFrameLayout
import com.bramenia.android.cm.locale.utils.LanguageInfo
import commonres.CommonColors
import app.ui.binding2.VerticalFormNumberBinding
import util.ClipNumberFormat
import app.res.DrawableRes2 as ExerciseDrawables
import app.locale.LocaleInfo

class VerticalFormNumView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FbFrameLayout(context, attrs, defStyle) {

    /**
     * Inflated without a parent and then added in init, so the layout params come from addView
     * rather than the XML root.
     */
    private val binding =
        VerticalFormNumberBinding.inflate(LayoutInflater.from(context), null, false)
    val borderWidth = ClipNumberFormat.dp2px(1)
    private val bgRight = ExerciseDrawables.shape_vertical_num
    private val bgWrong = ExerciseDrawables.shape_vertical_num_wrong
    private val colorRight = resources.getColor(CommonColors.text_content)
    private val colorWrong = Color.parseColor("#FA374B")
    /**
     * Used as a colour in state 5; 0 is fully transparent, so blank cells show no background.
     */
    private var bgBlank: Int = 0
    var tripleLineFormula: Boolean = false
    /**
     * Each assignment re-renders at once; assigning null makes refresh return early, so the views
     * keep their last rendering.
     */
    var gridData: VerticalGridData? = null
        set(value) {
            field = value
            refresh()
        }

    init {
        // The two -1 values are MATCH_PARENT for width and height.
        addView(binding.root, -1, -1)
        binding.contentText.setTextAlignment(View.TEXT_ALIGNMENT_GRAVITY)
        // Keeps rightFlagHolderText in step with the content's text and pixel size, and writes
        // only when either one differs, so repeated size callbacks cause no extra updates.
        binding.contentText.setOnTextSizeChangeListener { text, textSize ->
            if (binding.rightFlagHolderText.text != text || binding.rightFlagHolderText.textSize != textSize) {
                binding.rightFlagHolderText.text = text
                binding.rightFlagHolderText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
            }
        }
        // Indonesian and Vietnamese locales get a comma as the decimal mark; every other locale
        // gets a point.
        when (LocaleInfo.getLocale(AppContextHolder.getInstance())) {
            LanguageInfo.INDONESIAN.commonLocal,
            LanguageInfo.VIETNAMESE.commonLocal -> binding.ivDot.text = ","
            else -> binding.ivDot.text = "."
        }
        // Lets child views draw past this view's bounds.
        clipChildren = false
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // Re-runs refresh on every layout pass, so the cell is redrawn even when gridData has not
        // changed.
        refresh()
    }

    fun refresh() {
        // Nothing is drawn until gridData is set.
        if (gridData == null) return
        val wrongDrawable = StrokeIcon.IconFactory.createWrongIcon()
        // The ratio is height over width of the icon's view box; for example, a box 20 high and 40
        // wide gives 0.5.
        binding.imageLineWrong.ratio = (
            AspectRatio.of(
                wrongDrawable.getViewBox().height().toDouble() / wrongDrawable.getViewBox().width(),
                true
            )
        )
        binding.imageLineWrong.setBackground(wrongDrawable)
        // When isJpOrKo() returns true, imageRight is not given a drawable here.
        if (!StrokeIcon.IconFactory.isJpOrKo()) {
            val rightDrawable = CheckMarkIcon()
            binding.imageRight.ratio = (
                AspectRatio.of(
                    rightDrawable.getViewBox().height().toDouble() / rightDrawable.getViewBox().width(),
                    true
                )
            )
            binding.imageRight.setBackground(rightDrawable)
        }
        renderLine()
        binding.ivDot.applyVisibility(gridData?.needShowDot ?: false, true)
        val operator = gridData?.operator
        // Both "" and "#" mean no operator; any other value shows lineBottomOp with that text.
        val isOperator = operator != "" && operator != "#"
        binding.lineBottomOp.applyVisibility(isOperator)
        binding.lineBottomOp.text = gridData?.operator
        // A state value not listed below changes none of the mark views, background or text, so
        // the previous rendering stays.
        when (gridData?.state) {
            // 答对
            1 -> {
                setViewsVisibility(
                    View.GONE, binding.textAnswer, binding.imageLineWrong, binding.imageClear
                )
                setViewsVisibility(View.VISIBLE, binding.imageRight)
                binding.container.setBackgroundResource(bgRight)
                setContent(gridData?.text)
            }
            // 答错
            -1 -> {
                setViewsVisibility(
                    View.GONE, binding.imageRight, binding.imageClear
                )
                setViewsVisibility(View.VISIBLE, binding.textAnswer, binding.imageLineWrong)
                binding.container.setBackgroundResource(bgWrong)
                binding.textAnswer.text = gridData?.answer()
                setContent(gridData?.text)
            }
            // 聚焦
            3 -> {
                setViewsVisibility(
                    View.GONE,
                    binding.imageRight,
                    binding.textAnswer,
                    binding.imageLineWrong
                )
                setViewsVisibility(View.VISIBLE, binding.imageClear)
                binding.container.setBackgroundResource(bgRight)
                setContent(gridData?.text)
                // The listener is attached again on each refresh in state 3. Clearing sets state 0
                // and re-renders, which hides imageClear again.
                binding.imageClear.setOnClickListener {
                    // 清空输入
                    gridData?.text = ""
                    gridData?.state = 0
                    refresh()
                }
            }
            // 正常
            0 -> {
                setViewsVisibility(
                    View.GONE,
                    binding.imageRight,
                    binding.textAnswer,
                    binding.imageLineWrong,
                    binding.imageClear
                )
                binding.container.setBackgroundResource(bgRight)
                setContent(gridData?.text)
            }
            // 答错，以错误颜色显示答案
            4 -> {
                setViewsVisibility(
                    View.GONE,
                    binding.imageRight,
                    binding.textAnswer,
                    binding.imageLineWrong,
                    binding.imageClear
                )
                binding.container.setBackgroundResource(bgWrong)
                // Shows answer() instead of the typed text, in the error colour.
                setContent(gridData?.answer(), colorWrong)
            }
            // 空格
            5 -> {
                setViewsVisibility(
                    View.GONE,
                    binding.imageRight,
                    binding.textAnswer,
                    binding.imageLineWrong,
                    binding.imageClear
                )
                binding.container.setBackgroundColor(bgBlank)
                setContent(gridData?.text)
            }
        }
    }

    private fun renderLine() {
        // borderLine 为 0 时按线方向显示，否则按边框方向显示
        if (gridData?.borderLine == 0) {
            // Line mode bit flags: 1 for top, 2 for bottom, and 4 for the right divider. The plain
            // right line is always hidden in this mode.
            setLineVisible(1, binding.lineTop)
            setLineVisible(2, binding.lineBottom)
            setLineVisible(4, binding.lineRightDiv)
            binding.lineRight.applyVisibility(false)
        } else {
            binding.lineRightDiv.applyVisibility(false)
            // Border mode bit flags: 8 for top, 2 for bottom, and 1 for right. The right divider
            // is always hidden in this mode.
            setBorderLineVisible(8, binding.lineTop)
            setBorderLineVisible(2, binding.lineBottom)
            setBorderLineVisible(1, binding.lineRight)
        }
    }

    /**
     * Every call sets the colour, so a cell that leaves state 4 goes back to colorRight.
     */
    private fun setContent(str: String?, color: Int = colorRight) {
        binding.contentText.text = str
        binding.contentText.setTextColor(color)
    }

    private fun setViewsVisibility(state: Int, vararg views: View) {
        views.forEach {
            it.visibility = state
        }
    }

    /**
     * A view is visible only when the check returns true; a null gridData hides it.
     */
    private fun setBorderLineVisible(borderLine: Int, view: View) {
        setViewsVisibility(
            if (gridData?.hasBorderLineInDirection(borderLine) == true) View.VISIBLE else View.GONE,
            view
        )
    }

    /**
     * As above, but uses hasLineInDirection, which is the line-mode check.
     */
    private fun setLineVisible(lineDirection: Int, view: View) {
        setViewsVisibility(
            if (gridData?.hasLineInDirection(lineDirection) == true) View.VISIBLE else View.GONE,
            view
        )
    }

}

/*
 * Hosts a vertical-arithmetic grid, which is built when data is first set, with a transparent
 * overlay container above it, and routes raw touch positions to either a cell's clear button or a
 * fillable cell. The style of the first data chooses which QuestionLayoutBuilder builds the grid
 * and converts all later data. A cell hit puts an enlarged blank copy of that cell's number area
 * in the overlay, tracked by focusView and floatView, and reports its size and position to
 * floatViewListener. clear() removes the copy, and touches are ignored while it is shown.
 * getAnswerAreas reports window rectangles of the answer cells to callers.
 */
package com.bramenia.android.leo.cm.business.exercise.practice

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.core.view.ViewCompat
import com.vallenix.android.leo.utils.ext.applyVisibilityDefaults
import com.vallenix.android.solarcommonlegacy.ui.container.FbFrameLayout
import com.vallenix.android.leo.utils.ext.dpToPx
import app.res.ViewIds

class VerticalFormulaLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FbFrameLayout(context, attrs, defStyleAttr) {

    /**
     * Created by addViewOnce and null until datas is first set, so every method that walks the
     * cells does nothing before then.
     */
    private var verticalGridLayout: VerticalGridLayout<VerticalFormNumView, VerticalGridData>? = null
    private var verticalManager: QuestionLayoutBuilder? = null
    /**
     * Guards addViewOnce so the grid and the overlay are added only once; the builder chosen then
     * is kept for all later data, whatever its style.
     */
    private var hasAddView = false
    /**
     * Cell currently being filled, set by checkIsItem and read by showFloatView; clear() resets
     * it.
     */
    var focusView: VerticalFormNumView? = null

    /**
     * Overlay above the grid that holds the enlarged copy; it fills this layout, so margins set on
     * the copy are offsets from this container's top-left.
     */
    private val floatContainer = FrameLayout(context)
    /**
     * Non-null exactly while the enlarged copy is attached; onTouchPosition uses it to ignore
     * touches.
     */
    var floatView: VerticalFormNumView? = null

    val topMargin = 12.dpToPx()    //3倍数学式使用的top空间

    //浮窗显示/隐藏的监听器
    var floatViewListener: DraftBoard.IFloatViewListener? = null

    init {
        // Lets the 1.3× scaled copy draw beyond this layout's bounds.
        clipChildren = false
        ViewCompat.setElevation(this, 1.0f)
    }

    private fun addViewOnce(style: Int?) {
        if (!hasAddView) {
            hasAddView = true
            verticalManager = generateManager(style)
            verticalGridLayout = verticalManager?.createLayout(context)
            // The grid is added before floatContainer so the overlay draws on top of the cells.
            addView(verticalGridLayout, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
            addView(floatContainer, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        }
    }

    private fun generateManager(style: Int?): QuestionLayoutBuilder {
        // Style 1 picks the form builder; any other value, including null from a null mission,
        // picks the practice builder.
        return when (style) {
            1 -> VerticalFormLayoutBuilder()
            else -> VerticalPracticeBuilder()
        }
    }

    var datas: VerticalExerciseMissionData?
        get() {
            // The safe cast yields null when the grid holds data of another type.
            return verticalGridLayout?.datas as? VerticalExerciseMissionData
        }
        set(value) {
            // Setting null before any data has been set still creates the layout, with the
            // practice builder.
            addViewOnce(value?.style)
            verticalGridLayout?.datas = if (value == null) {
                null
            } else {
                verticalManager?.buildQuestion(value)
            }
        }

    //把答案区域（含对错）返回
    fun getAnswerAreas(): List<Rect> {
        // Rects are in window coordinates; for example, a cell at window (100, 200) measuring
        // 60×80 gives Rect(100, 200, 160, 280).
        val answerAreas = mutableListOf<Rect>()
        verticalGridLayout?.let { grid ->
            for (i in 0 until grid.childCount) {
                grid.getChildAt(i)?.let { child ->
                    if (child is VerticalFormNumView && child.visibility == View.VISIBLE) {
                        child.gridData?.run {
                            // JUMP_BLANK and BODY cells are left out; only fillable or already
                            // judged cells count.
                            if (state == VerticalGridData.BLANK || state == VerticalGridData.WAIT
                                || state == VerticalGridData.WRONG || state == VerticalGridData.RIGHT
                            ) {
                                IntArray(2).apply {
                                    child.getLocationInWindow(this)
                                    val x = this[0]
                                    var y = this[1]
                                    val right = x + child.measuredWidth
                                    val bottom = y + child.measuredHeight
                                    //3倍数学式空间, 作特殊处理
                                    if (child.tripleLineFormula) {
                                        // Only the top moves, because bottom was computed from the
                                        // unshifted y; if topMargin is 36px, the example above
                                        // becomes Rect(100, 236, 160, 280).
                                        y += topMargin
                                    }
                                    val rect = Rect(x, y, right, bottom)
                                    answerAreas.add(rect)
                                }
                            }
                        }
                    }
                }
            }
        }
        return answerAreas
    }

    /**
     * @return true 表示命中清除按钮，应该消费
     * */
    fun onTouchPosition(rawX: Float, rawY: Float): Boolean {
        //浮窗显示中,不处理
        if (null != floatView) {
            return false
        }
        // Clear buttons are tested before cells, so a tap on a cell's clear icon clears that cell
        // rather than opening the copy.
        if (checkIsClear(rawX, rawY)) {
            return true
        }
        // Its result is dropped; opening the copy still returns false, so the touch is not
        // consumed.
        checkIsItem(rawX, rawY)
        return false
    }

    fun clear() {
        //清除当前选中的,隐藏浮窗
        focusView = null
        hideFloatView()
    }

    private fun hideFloatView() {
        // Detaches the copy before dropping the reference, and then tells the listener so it can
        // undo its own linked state.
        floatContainer.removeView(floatView)
        floatView = null
        floatViewListener?.hideFloatView()
    }

    private fun checkIsClear(x: Float, y: Float): Boolean {
        verticalGridLayout?.let { grid ->
            for (k in 0 until grid.childCount) {
                grid.getChildAt(k)?.let { child ->
                    if (child is VerticalFormNumView) {
                        // The first cell in child order whose visible clear image contains the
                        // point gets the click; the cells after it are not checked.
                        child.findViewById<ImageView>(ViewIds.image_clear).let { clear ->
                            if (isTouchPointInView(clear, x, y)) {
                                clear.performClick()
                                return true
                            }
                        }
                    }
                }
            }
        }
        return false
    }

    private fun checkIsItem(x: Float, y: Float): Boolean {
        verticalGridLayout?.run {
            for (i in 0 until childCount) {
                getChildAt(i)?.let { child ->
                    if (child is VerticalFormNumView) {
                        //只有未填写或待校验状态，允许点击
                        if (child.gridData?.state == VerticalGridData.BLANK ||
                            child.gridData?.state == VerticalGridData.WAIT
                        ) {
                            if (isTouchPointInView(child, x, y)) {
                                focusView = child
                                showFloatView()
                                return true
                            }
                        }
                    }
                }
            }
        }
        return false
    }

    private fun showFloatView() {
        // If the focused cell has no number container, nothing is created and floatView stays
        // null.
        val numberView = focusView?.findViewById<RelativeLayout>(ViewIds.container_num) ?: return
        val context = context
        // A new cell view is used instead of the focused one, so the grid cell itself stays
        // unchanged.
        val target = VerticalFormNumView(context)
        floatView = target
        val numberParams = target.findViewById<RelativeLayout>(ViewIds.container_num)?.layoutParams as RelativeLayout.LayoutParams?
        target.findViewById<View>(ViewIds.iv_dot)?.applyVisibilityDefaults(false)
        //去掉间距
        numberParams?.setMargins(0, 0, 0, 0)
        // The copy always starts blank, whatever the focused cell holds.
        val gridData = VerticalGridData()
        gridData.state = VerticalGridData.BLANK
        target.gridData = gridData
        val width = numberView.width
        val height = numberView.height
        //计算 x y
        val location = IntArray(2).apply {
            //控件在窗口中的位置
            numberView.getLocationInWindow(this)
            var targetX = this[0]
            var targetY = this[1]
            IntArray(2).apply {
                floatContainer.getLocationInWindow(this)
                val diffX = this[0]
                val diffY = this[1]
                // Turns the window position into an offset inside floatContainer; for example, a
                // number area at window (300, 500) with the container at (0, 120) gives margins of
                // 300 and 380.
                targetX -= diffX
                targetY -= diffY
            }
            val params = FrameLayout.LayoutParams(width, height)
            params.leftMargin = targetX
            params.topMargin = targetY
            floatContainer.addView(target, params)
        }
        floatView?.refresh()
        // Scaling works around the view's pivot, which defaults to its centre, so the copy grows
        // evenly around the cell it covers.
        floatView?.scaleX = 1.3f
        floatView?.scaleY = 1.3f
        //外部需要联动处理
        floatViewListener?.apply {
            // The listener receives the unscaled size, the cell's position in the window and the
            // same 1.3 factor so it can stay in step.
            updateFloatView(numberView.width, numberView.height, location[0], location[1], 1.3f)
        }

    }

    //判断触摸点是否在view内
    private fun isTouchPointInView(view: View, x: Float, y: Float): Boolean {
        val currentVisibility = view.visibility
        //隐藏状态下，不能命中
        if (currentVisibility != View.VISIBLE) {
            return false
        }
        // The point is compared in a frame whose origin is 16dp above and to the left of this
        // layout; if 16dp is 48px, a layout at window (0, 100) and a 60×60 view at (200, 300) give
        // x1=248, y1=248 and x2=y2=308.
        IntArray(2).apply {
            //获取当前布局的偏移
            getLocationInWindow(this)
            val currentLeft = this[0]
            val currentTop = this[1]
            //当前布局的偏移再向左上扩展16dp
            val dPadding = 16.dpToPx()
            val diffX = currentLeft - dPadding
            val diffY = currentTop - dPadding
            //获取目标View的偏移
            IntArray(2).apply {
                view.getLocationInWindow(this)
                //view 的x y 其实包括父窗口的,这里再减去一下父窗口的偏移量即可
                val x1 = this[0] - diffX
                val y1 = this[1] - diffY
                val x2 = x1 + view.measuredWidth
                val y2 = y1 + view.measuredHeight
                // The bounds are inclusive, so a point on the edge counts as a hit.
                if (x >= x1 && x <= x2 && y >= y1 && y <= y2) {
                    return true
                }
            }
        }
        return false
    }
}

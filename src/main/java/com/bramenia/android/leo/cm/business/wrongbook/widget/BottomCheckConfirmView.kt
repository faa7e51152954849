/*
 * Provides the bottom bar used in selection edit mode. It has a check area whose click hands the
 * check image to onCheckListener, and a confirm button whose click calls onConfirmListener. The
 * layout is inflated once in init and added as the only child, at full width and 60 dp high.
 * Callers drive the bar from outside: show slides it into place, setBtnDeleteEnabled toggles the
 * confirm button, and reset or updateStateAndText keep the check image and button text in step
 * with the current selection.
 */
package com.bramenia.android.leo.cm.business.wrongbook.widget

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.core.view.isVisible
import app.res2.StringResourceIds
import app.resources.getString
import com.vallenix.android.leo.commonview.view.shadow.CmShadowTextView
import com.vallenix.android.solar.common.ui.CheckableImageView
import com.vallenix.android.leo.utils.ext.dpToPx
import ra.R

/**
 * 我的错题本页面底部编辑操作栏组件
 */
@SuppressLint("InflateParams")
class BottomCheckConfirmView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    // 控件高度
    private val viewHeight = 60.dpToPx()

    // 确认按钮
    private val btnConfirm: CmShadowTextView

    // 勾选图片
    private val imageCheck: CheckableImageView

    // 勾选文字
    private val tvCheck: TextView

    /**
     * This is the whole tappable check area. Its click does not change imageCheck here; it passes
     * imageCheck to the listener, which decides the new checked state.
     */
    private val btnCheck: View

    // 确认按钮显示内容
    private var confirmText = getString(StringResourceIds.common_delete)

    /**
     * Kept so that a new show can cancel an animation that is still running.
     */
    private var animator: ValueAnimator? = null

    var onCheckListener: (CheckableImageView) -> Unit = {}
    var onConfirmListener: () -> Unit = {}

    init {
        // 加载布局
        val view = LayoutInflater.from(context).inflate(R.layout.item_bottom_check_delete, null).apply {
            layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, viewHeight)
        }

        btnConfirm = view.findViewById<CmShadowTextView>(R.id.item_bottom_btn_delete).apply {
            setOnClickListener {
                onConfirmListener()
            }

        }

        // The button starts disabled and half transparent until a selection enables it.
        setBtnDeleteEnabled(false)

        imageCheck = view.findViewById(R.id.item_bottom_image_check)

        tvCheck = view.findViewById(R.id.item_bottom_text_check)

        btnCheck = view.findViewById<View>(R.id.item_bottom_btn_check).apply {
            setOnClickListener {
                onCheckListener(imageCheck)
            }
        }

        addView(view)
    }

    private fun doShowAnimation() {
        animator?.cancel()
        animator = ValueAnimator
            .ofFloat(1f, 0f)
            .apply {
                addUpdateListener {
                    // The value runs from 1 to 0 over 200 ms, so translationY moves from
                    // viewHeight down to 0. A value of 0.5, for example, gives half the height, so
                    // the bar slides up from below into place.
                    translationY = it.animatedValue as Float * viewHeight
                }
                duration = 200L
                start()
            }
    }

    fun show() {
        isVisible = true
        doShowAnimation()
    }

    fun hide() {
        isVisible = false
    }

    fun setConfirmText(text: String) {
        confirmText = text
        btnConfirm.textView.text = text
    }

    fun setConfirmTextColor(@ColorInt color: Int) {
        btnConfirm.textView.setTextColor(color)
    }

    /**
     * Restores the text last given to setConfirmText, or the common delete string by default. This
     * is needed because updateStateAndText overwrites the button text without storing it.
     */
    fun reset() {
        imageCheck.isChecked = false
        btnConfirm.isEnabled = false
        btnConfirm.textView.text = confirmText
    }

    fun setBtnDeleteEnabled(enable: Boolean) {
        btnConfirm.isEnabled = enable
        btnConfirm.alpha = if (enable) 1f else 0.5f
    }

    fun updateSelectBar(showBiner: Boolean, isChecked: Boolean, confirmText: String) {
        isVisible = showBiner
        updateStateAndText(isChecked, confirmText)
    }

    fun updateStateAndText(isChecked: Boolean, text: String) {
        imageCheck.isChecked = isChecked
        btnConfirm.textView.text = text
    }
}

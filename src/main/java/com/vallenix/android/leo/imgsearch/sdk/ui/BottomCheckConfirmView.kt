/*
 * Bottom bar pairing a check toggle with a confirm button, inflated from one layout and wired to
 * callers through two lambda listeners. The confirm button starts disabled; callers enable it, set
 * its text and color, and sync the check image, since the bar never toggles the check itself. show
 * slides the bar up from below, while hide and updateSelectBar switch visibility at once. Text
 * given to setConfirmText is remembered and restored by reset.
 */
package com.vallenix.android.leo.imgsearch.sdk.ui

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import app.res2.StringResourceIds
import app.viewutil.getStringById
import com.vallenix.android.leo.imgsearch.sdk.LayoutIdRes
import com.vallenix.android.leo.imgsearch.sdk.ViewIdRes
import com.vallenix.android.solar.common.ui.CheckableImageView
import theme.ThemeHolder
import util.ClipNumberFormat
import kotlin.jvm.JvmOverloads
import viewstyle.ShapeFactory

class BottomCheckConfirmView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    private var confirmText = getStringById(StringResourceIds.common_delete)
    private var animator: ValueAnimator? = null
    private val viewHeight = ClipNumberFormat.dpToPx(60)
    private val btnConfirm: TextView
    private val btnCheck: View
    private val imageCheck: CheckableImageView
    private val tvCheck: TextView

    /**
     * Receives the check image so the caller decides its new checked state; the default does
     * nothing.
     */
    var onCheckListener: ((CheckableImageView) -> Unit) = {}
    var onConfirmListener: (() -> Unit) = {}

    init {
        val view = LayoutInflater.from(context).inflate(LayoutIdRes.imgsearch_item_bottom_check_delete, null)
        // The layout is inflated without a parent, so its size is set here explicitly: full width
        // and viewHeight tall.
        view.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, viewHeight)

        btnConfirm = view.findViewById(ViewIdRes.item_bottom_btn_delete)
        btnConfirm.isEnabled = false
        btnConfirm.setOnClickListener {
            onConfirmListener()
        }
        ShapeFactory.applyShape(btnConfirm, ThemeHolder.theme.bottomButtonColor)

        imageCheck = view.findViewById(ViewIdRes.item_bottom_image_check)
        tvCheck = view.findViewById(ViewIdRes.item_bottom_text_check)

        btnCheck = view.findViewById(ViewIdRes.item_bottom_btn_check)
        btnCheck.setOnClickListener {
            onCheckListener(imageCheck)
        }

        addView(view)
    }

    /**
     * Cancels any running animation first so two animators never write translationY together, then
     * moves the bar from viewHeight down to zero over 200 ms; at an animated value of 0.5 it sits
     * half its height below its resting place.
     */
    private fun doShowAnimation() {
        animator?.cancel()
        animator = ValueAnimator.ofFloat(1f, 0f)?.apply {
            addUpdateListener {
                translationY = viewHeight * (it.animatedValue as Float)
            }
        }

        animator?.duration = 200
        animator?.start()
    }

    fun reset() {
        imageCheck.isChecked = false
        btnConfirm.isEnabled = false
        btnConfirm.text = confirmText
    }

    fun setConfirmText(text: String) {
        confirmText = text
        btnConfirm.text = text
    }

    fun show() {
        visibility = View.VISIBLE
        doShowAnimation()
    }

    /**
     * The confirmText parameter shadows the field and is not stored, so a later reset brings back
     * the text from setConfirmText instead.
     */
    fun updateSelectBar(visible: Boolean, checked: Boolean, confirmText: String) {
        visibility = if (visible) View.VISIBLE else View.GONE
        updateStateAndText(checked, confirmText)
    }

    fun updateStateAndText(checked: Boolean, text: String) {
        imageCheck.isChecked = checked
        btnConfirm.text = text
    }

    fun hide() {
        visibility = View.GONE
    }

    fun setBtnDeleteEnabled(enable: Boolean) {
        btnConfirm.isEnabled = enable
    }

    fun setConfirmTextColor(color: Int) {
        btnConfirm.setTextColor(color)
    }
}

/*
 * A full-screen, non-focusable PopupWindow whose content slides down from the top over 300 ms when
 * shown and slides back up before closing. Subclasses supply createContent and initViews. The init
 * block inflates the shell, adds the content to pop_container, then calls initViews and
 * bindDismissClick in that order. showAsDropDown takes its height from the LabelAction before
 * showing. dismiss animates first and calls PopupWindow.dismiss only when that animation ends.
 */
package ui.popup

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import resources.R

@SuppressLint("InflateParams")
/**
 * 从顶部滑出的 popWindow
 */
abstract class DropDownPopWindow(anchorView: View, private var realHeight: LabelAction?) : PopupWindow() {
    init {
        val context = anchorView.context

        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.MATCH_PARENT
        contentView = LayoutInflater.from(context)
            .inflate(R.layout.layout_drop_down_pop_window, null, false)
        // With both flags false, the popup takes no focus and outside taps do not close it.
        // Closing goes through bindDismissClick or explicit dismiss calls.
        isFocusable = false
        isOutsideTouchable = false
        animationStyle = R.style.PopupWindowAnim

        val container = contentView.findViewById<ViewGroup>(R.id.pop_container)
        container.attachContent()
    }

    override fun showAsDropDown(anchor: View?) {
        // Height is set before super.showAsDropDown so that the window opens at that size.
        val h = realHeight?.getHeight()
        height = h ?: 0
        super.showAsDropDown(anchor)
        // animateSlide reads the container's measuredHeight at this moment. If it is still 0,
        // start and end are equal and nothing moves.
        contentView.findViewById<View>(R.id.pop_container).animateSlide(true, null)
    }

    override fun dismiss() {
        val v = contentView.findViewById<View>(R.id.pop_container)
        // The real close waits until the slide-up animation finishes.
        v.animateSlide(false, object : AnimationEndListener {
            override fun onEnd() {
                dismissImmediately()
            }
        })
    }

    protected abstract fun createContent(parent: ViewGroup): View

    protected abstract fun initViews()

    /**
     * Clicks on the root content view that no child consumes dismiss the popup. Subclasses may
     * override this.
     */
    protected open fun bindDismissClick() {
        contentView.setOnClickListener { dismiss() }
    }

    private fun ViewGroup.attachContent() {
        addView(createContent(this))
        // These run from the base class init block, so subclass property initializers have not run
        // yet when createContent and initViews are called.
        initViews()
        bindDismissClick()
    }

    private fun View.animateSlide(up: Boolean, onEnd: AnimationEndListener?) {
        val startY: Float
        val endY: Float
        val measuredHeight = this.measuredHeight
        // For example, a measured height of 400 slides from -400 to 0 when showing and from 0 to
        // -400 when hiding.
        if (up) {
            startY = -measuredHeight.toFloat()
            endY = 0f
        } else {
            startY = 0f
            endY = -measuredHeight.toFloat()
        }

        val valueAnimator = ValueAnimator.ofFloat(startY, endY)
        valueAnimator.duration = 300L
        valueAnimator.setRepeatCount(0)
        // Each frame sets an absolute y within the parent rather than an offset.
        valueAnimator.addUpdateListener { updateY(this, it) }
        valueAnimator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                onEnd?.onEnd()
            }
        })
        valueAnimator.start()
    }

    private fun dismissImmediately() {
        // Calls PopupWindow.dismiss directly, skipping the overridden animated dismiss and
        // avoiding another animation.
        super.dismiss()
    }

    private fun updateY(target: View, animator: ValueAnimator) {
        val v = animator.animatedValue as Float
        target.y = v
    }

    companion object
}

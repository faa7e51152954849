/*
 * Displays a freshly taken photo and may run it through ScanRedressHelper, which is used only when
 * redress is enabled and its model is already downloaded. It then shrinks the chosen bitmap into
 * the bottom-end corner with a ChangeBounds transition. Control flows showTakenPicture →
 * startRedress → animateImageToCorner, and when the transition ends resetAfterAnimation restores
 * the views and fires onAnimationEnd. The event interceptor stays visible for the whole sequence
 * so the views underneath get no taps. destroy ends pending transitions, releases the helper if it
 * could have been created and replaces both callbacks with no-ops.
 */
package com.bramenia.android.leo.cm.feedback.uploadcontent

import android.graphics.Bitmap
import android.widget.RelativeLayout
import androidx.transition.ChangeBounds
import androidx.transition.Transition
import androidx.transition.TransitionListenerAdapter
import androidx.transition.TransitionManager
import com.bramenia.android.leo.cm.feedback.databinding.TakeQuestionPicBinding
import com.vallenix.android.leo.utils.ext.applyVisibility
import com.vallenix.android.leo.utils.ext.dpToPx
import com.bramenia.android.leo.cm.redress.RedressRecognizeLoader
import com.bramenia.android.leo.cm.redress.ScanRedressHelper

class TakeQuestionPicAnimationHelper(
    val binding: TakeQuestionPicBinding,
) {


    /**
     * Runs after resetAfterAnimation has restored every view, once the corner transition ends.
     */
    var onAnimationEnd: () -> Unit = {}
    /**
     * Receives whichever bitmap is about to be animated, the redressed one or the original, before
     * the transition starts.
     */
    var onRedressEnd: (Bitmap) -> Unit = {}


    /**
     * Lazy, and only read in branches guarded by redressAvailable, so the helper is never created
     * when redress is unavailable.
     */
    private val redressHelper: ScanRedressHelper by lazy {
        ScanRedressHelper(binding.root.context)
    }
    /**
     * Evaluated once when the helper is constructed. If the model is missing, a load is requested
     * but this instance keeps false even after the load finishes, so only a new instance will use
     * redress.
     */
    private val redressAvailable = if (ScanRedressHelper.isRedressEnabled()) {
        if (RedressRecognizeLoader.isModelDownloaded()) {
            true
        } else {
            RedressRecognizeLoader.ensureModelLoaded()
            false
        }
    } else {
        false
    }

    /**
     * Fires onRedressEnd, shows the bitmap over the screen, and then changes ivRedressDisplay's
     * layout params so the delayed transition animates it from its current bounds into a 45dp
     * square. That square sits 36dp from the end edge and 27dp from the bottom.
     */
    private fun animateImageToCorner(bitmap: Bitmap) {
        onRedressEnd(bitmap)
        binding.ivRedressDisplay.applyVisibility(true)
        binding.ivRedressDisplay.setImageBitmap(bitmap)

        val transition = ChangeBounds().apply {
            duration = 500L
            addListener(object : TransitionListenerAdapter() {
                override fun onTransitionEnd(transition: Transition) {
                    resetAfterAnimation(bitmap)
                }
            })
        }

        // Must come before the layout params change so the transition records the starting bounds.
        TransitionManager.beginDelayedTransition(binding.rootLayout, transition)
        transition.addTarget(binding.ivRedressDisplay)

        // If the params are not RelativeLayout params the cast gives null, and the view keeps its
        // size and position.
        val lp = binding.ivRedressDisplay.layoutParams as? RelativeLayout.LayoutParams //拿到原始数据
        lp?.apply {
            width = 45.dpToPx()
            height = 45.dpToPx()

            addRule(RelativeLayout.ALIGN_PARENT_END)
            addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)

            marginEnd = 36.dpToPx()
            bottomMargin = 27.dpToPx()
        }

        binding.ivRedressDisplay.requestLayout()
    }

    /**
     * The helper is released only when redressAvailable is true, matching the only case in which
     * it can have been created.
     */
    fun destroy() {
        if (redressAvailable) {
            redressHelper.release()
        }
        TransitionManager.endTransitions(binding.rootLayout)
        onAnimationEnd = {}
        onRedressEnd = {}
    }

    /**
     * Puts ivRedressDisplay back to full parent size with a 130dp bottom margin, ready for the
     * next shot. It clears both images and restores ivOriginal's alpha, which onRedressPhase
     * lowered, then drops the interceptor and notifies the caller.
     */
    private fun resetAfterAnimation(bitmap: Bitmap) {

        binding.ivRedressDisplay.setImageResource(0)

        binding.ivRedressDisplay.layoutParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            RelativeLayout.LayoutParams.MATCH_PARENT
        ).apply {
            bottomMargin = 130.dpToPx()
        }
        binding.ivRedressDisplay.requestLayout()
        binding.ivRedressDisplay.applyVisibility(false, true)

        binding.ivOriginal.setImageResource(0)
        binding.ivOriginal.alpha = 1f

        binding.eventInterceptor.applyVisibility(false)
        onAnimationEnd()
    }

    //矫正前先展示原图
    fun showTakenPicture(bitmap: Bitmap) {
        binding.eventInterceptor.applyVisibility(true)
        // 消费点击事件，拦截下层交互
        binding.eventInterceptor.setOnClickListener {

        }
        binding.ivOriginal.setImageBitmap(bitmap)
        // Without redress, the original bitmap goes straight to the corner animation.
        startRedress(bitmap)
    }

    fun startRedress(bitmap: Bitmap) {

        if (redressAvailable) {
            // Filled by onRedressResult before onRedressEnd runs; when no correction is found,
            // onRedressResult gets null, onRedressEnd never runs and the original picture is
            // animated instead.
            var result: Bitmap? = null
            // The redressAvailable argument is always true inside this branch.
            redressHelper.setCropView(bitmap, binding.polyView, redressAvailable, object : ScanRedressHelper.RedressListener {
                override fun onRedressEnd() {
                    (result ?: bitmap).let {
                        binding.polyView.applyVisibility(false)
                        // The crop overlay is hidden and reset before the corner animation so it
                        // does not linger over the shrinking image.
                        binding.polyView.reset()
                        animateImageToCorner(it)
                    }
                }

                override fun onRedressResult(redressed: Bitmap?) {
                    result = redressed
                    // A null result animates the original bitmap immediately rather than waiting
                    // for onRedressEnd.
                    if (redressed == null) {
                        animateImageToCorner(bitmap)
                    }
                }

                override fun onRedressPhase(phase: Float) {
                    // Fades the original as redress progresses; for example, a phase of 0.25 gives
                    // an alpha of 0.75.
                    binding.ivOriginal.alpha = 1 - phase
                }
            })
        } else {
            animateImageToCorner(bitmap) //false时，animateImageToCorner只会是原图返回
        }

    }
}

/*
 * Shows a non-cancelable translucent dialog holding a message and an animated image, for feedback
 * upload progress. onCreateDialog inflates the layout and caches the text view, the image view and
 * the loaded animation. showLoading and showSuccess then only swap the image and the text on those
 * cached views. If either is called before onCreateDialog has run, the fields are still null and
 * the safe calls do nothing. stopAnimation runs before each state change and in onDestroy, so an
 * earlier animation is not left running.
 */
package com.bramenia.android.leo.cm.business.feedback

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.vallenix.android.solarlegacy.common.util.StatusBarUtils
import com.bramenia.android.leo.cm.R

class FeedbackProgressDialog : DialogFragment() {
    private var messageText: TextView? = null
    private var loadingImageView: ImageView? = null
    private var loadingAnimation: Animation? = null

    private fun stopAnimation() {
        loadingAnimation?.cancel()
        loadingImageView?.clearAnimation()
    }

    /**
     * Cancels any running animation first so the loading image restarts from its first frame; if
     * the animation was never loaded, only the text changes.
     */
    fun showLoading(msg: String) {
        stopAnimation()

        messageText?.text = msg

        loadingAnimation?.let {
            loadingImageView?.setImageResource(R.drawable.leo_common_view_dialog_loading_view)
            loadingImageView?.startAnimation(it)
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        stopAnimation()
    }

    /**
     * The animation is cancelled before the image is swapped, so the success mark is shown still
     * rather than moving.
     */
    fun showSuccess(msg: String) {
        stopAnimation()

        loadingImageView?.setImageResource(R.drawable.img_feedback_success_mark)

        messageText?.text = msg
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(requireContext(), android.R.style.Theme_Translucent_NoTitleBar)
        val view: View =
            LayoutInflater.from(activity).inflate(R.layout.dialog_cm_feedback_progress, null)
        dialog.setContentView(view)
        // Back presses and touches outside cannot dismiss the dialog, so the caller must close it
        // itself.
        isCancelable = false

        messageText =
            view.findViewById<View>(R.id.dialog_text_message) as TextView?
        loadingAnimation = AnimationUtils.loadAnimation(
            activity,
            R.anim.imgsearch_loading_anim
        )
        val interpolator = LinearInterpolator()
        // Overrides any interpolator set in the animation resource, so the animation advances at a
        // constant rate through each cycle.
        loadingAnimation!!.interpolator = interpolator
        loadingImageView =
            view.findViewById<View>(R.id.view_loading) as ImageView?

        StatusBarUtils.setTranslucentWindow(dialog.window)
        StatusBarUtils.setupDialogStatusBar(dialog, view)
        return dialog
    }
}

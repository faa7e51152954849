/*
 * A guide dialog that shows a looping Lottie animation inside a white card with 16dp rounded
 * corners and closes from its button. onCreateDialog supplies a themed window made translucent
 * behind the status bar. onCreateView inflates the layout. onViewCreated styles the views and then
 * logs the popup-shown event. The close click logs a click under the same "newGuidePopup" name
 * before dismissing, so shown and closed counts can be paired.
 */
package com.vallenix.android.leo.imgsearch.sdk.query

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.airbnb.lottie.LottieDrawable
import com.vallenix.android.leo.imgsearch.sdk.LayoutIdRes
import com.vallenix.android.leo.imgsearch.sdk.databinding.DialogAdjustFrameGuideBinding
import com.vallenix.android.leo.utils.ext.dpToPxFloat
import com.vallenix.android.leo.utils.viewBinding
import com.vallenix.android.solarlegacy.common.util.StatusBarUtils
import com.bramenia.android.vgo.easylogger.LoggerParams
import com.bramenia.android.vgo.easylogger.ParamsFiller
import com.bramenia.android.vgo.easylogger.logClickFragment
import com.bramenia.android.vgo.easylogger.logEventFragment
import app.attr.StyleRes

class AdjustFrameGuideDialog : DialogFragment(), ParamsFiller {

    /**
     * Binds to the view returned by onCreateView, so it is only touched from onViewCreated onward.
     */
    private val binding: DialogAdjustFrameGuideBinding by viewBinding(DialogAdjustFrameGuideBinding::bind)

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(requireContext(), StyleRes.leo_common_view_Theme_Dialog)
        StatusBarUtils.setTranslucentWindow(dialog.window)
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            LayoutIdRes.dialog_adjust_frame_guide,
            container
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupGuideView()
        logEventFragment("newGuidePopup")
    }

    private fun setupGuideView() {
        binding.guideContainer.background = GradientDrawable().apply {
            cornerRadius = dpToPxFloat(16.0f)
            setColor(Color.WHITE)
        }
        binding.lottieView.apply {
            setAnimation("lottie/frame_adjust_guide/data.json")
            imageAssetsFolder = "lottie/frame_adjust_guide/images"
            repeatCount = LottieDrawable.INFINITE
            playAnimation()
        }
        // dismissAllowingStateLoss lets the dialog close even after the host has saved its state,
        // where plain dismiss would throw.
        binding.closeButton.setOnClickListener {
            logClickFragment("newGuidePopup")
            dismissAllowingStateLoss()
        }
    }

    /**
     * Adds no extra parameters to the logged events.
     */
    override fun fillParams(params: LoggerParams) {
    }
}

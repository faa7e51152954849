/*
 * Shows a guide popup that cannot be dismissed by back press or outside touch, so one of its three
 * buttons must close it. Showing it logs a "guidePopup" event, and each button logs a click tagged
 * with a different icon number before acting. The video button ends the host activity and opens a
 * video page. The query button hands off to another guide dialog. Close sends an action to the
 * view model shared with the activity.
 */
package com.vallenix.android.leo.imgsearch.sdk.check

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import app.attr.StyleRes
import databinding.DialogSearchGuideBinding
import com.vallenix.android.leo.imgsearch.sdk.LayoutIdRes
import com.vallenix.android.leo.imgsearch.sdk.camera.CheckCameraTab
import com.vallenix.android.leo.imgsearch.sdk.query.activity.SearchGuideVideoActivity
import com.vallenix.android.leo.utils.getOrShowDialogFromFragment
import com.vallenix.android.leo.utils.viewBinding
import com.vallenix.android.leo.utils.ext.dpToPxFloat
import com.vallenix.android.solarlegacy.common.util.StatusBarUtils
import com.bramenia.android.vgo.easylogger.LoggerParams
import com.bramenia.android.vgo.easylogger.ParamsFiller
import com.bramenia.android.vgo.easylogger.logClickFragment
import com.bramenia.android.vgo.easylogger.logEventFragmentWithDefault
import viewmodel.CameraCheckViewModel
import viewmodel.ChallengeRankViewAction

/**
 * 搜题引导页弹窗
 */
class SearchGuideDialog : DialogFragment(LayoutIdRes.dialog_search_guide), ParamsFiller {
    /**
     * Scoped to the host activity, so the Close action reaches state the activity also observes.
     */
    private val viewModel by activityViewModels<CameraCheckViewModel>()

    private val binding by viewBinding(DialogSearchGuideBinding::bind)

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(requireContext(), StyleRes.leo_common_view_Theme_Dialog)
        isCancelable = false
        StatusBarUtils.setTranslucentWindow(dialog.window)
        return dialog
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        logEventFragmentWithDefault("guidePopup")
        setupView()
    }

    private fun setupView() {

        // The 12dp radius is converted to pixels for the current screen density.
        binding.container.background = GradientDrawable().apply {
            cornerRadius = 12f.dpToPxFloat()
            setColor(Color.WHITE)
        }

        binding.videoButton.setOnClickListener(this::onVideoClick)
        binding.queryButton.setOnClickListener(this::onQueryClick)
        binding.closeButton.setOnClickListener(this::onCloseClick)
    }

    private fun onVideoClick(v: View) {
        // finish() only schedules teardown, so requireContext() below still returns the attached
        // context.
        activity?.finish()
        // setIfNull keeps any icon value already present; 1 marks the video button and 2 the query
        // button.
        logClickFragment("guidePopup") { setIfNull("icon", 1) }
        SearchGuideVideoActivity.launch(requireContext())
        dismissAllowingStateLoss()
    }

    private fun onQueryClick(v: View) {
        logClickFragment("guidePopup") { setIfNull("icon", 2) }
        val bundle = Bundle()
        // The next dialog receives CheckCameraTab.SEARCH under the key "camera_tab".
        bundle.putSerializable(
            "camera_tab",
            CheckCameraTab.SEARCH
        )
        getOrShowDialogFromFragment(QueryGuideDialogFragment::class.java, bundle)
        dismissAllowingStateLoss()
    }

    private fun onCloseClick(v: View) {
        viewModel.onAction(ChallengeRankViewAction.Close)
        // Allows dismissal even after the host's state has been saved.
        dismissAllowingStateLoss()
    }

    /**
     * Adds page_name to this fragment's logged events unless a value is already set.
     */
    override fun fillParams(params: LoggerParams) {
        params.setIfNull("page_name", "questionSearch")
    }
}

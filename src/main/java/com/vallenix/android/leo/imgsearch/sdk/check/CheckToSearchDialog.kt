/*
 * The dialog is opened through Launcher.launch with an image URL and an integer type. It logs an
 * impression, styles its card and wires a close icon and a search button. Searching downloads the
 * URL as a bitmap with Glide on the IO dispatcher and registers a new query task under a random
 * UUID in QueryTaskRegistry. It then attaches the bitmap, executes the task and opens the check
 * scan screen on its search tab with that task id. Type 1 switches the event names and description
 * text, and also finishes the host activity on close or search.
 */
package com.vallenix.android.leo.imgsearch.sdk.check

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.vallenix.android.leo.commonview.util.hideLoading
import com.vallenix.android.leo.commonview.util.showLoading
import com.vallenix.android.leo.imgsearch.sdk.LayoutIdRes
import com.vallenix.android.leo.imgsearch.sdk.camera.CheckCameraTab
import com.vallenix.android.leo.imgsearch.sdk.logic.QueryTaskRegistry
import com.vallenix.android.leo.imgsearch.sdk.logic.SearchQuerySource
import com.vallenix.android.leo.imgsearch.sdk.utils.ActivityUtils
import com.vallenix.android.leo.utils.coroutine.LeoNetworkCoroutineExceptionHandler
import com.vallenix.android.leo.utils.ext.dpToPxFloat
import com.vallenix.android.leo.utils.getOrShowDialog
import com.vallenix.android.solarlegacy.common.util.StatusBarUtils
import com.google.android.material.shape.ShapeAppearanceModel
import com.bramenia.android.vgo.easylogger.LoggerParams
import com.bramenia.android.vgo.easylogger.ParamsFiller
import com.bramenia.android.vgo.easylogger.logClickFragment
import com.bramenia.android.vgo.easylogger.logEventFragment
import app.attr.StyleRes
import app.imgsearch.binding.SearchPromptBinding
import app.res2.StringResourceIds
import app.resources.getResString
import db.ErrorLogger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.UUID

/**
 * 提示将检测图片转为搜题的弹窗
 */
class CheckToSearchDialog : DialogFragment(LayoutIdRes.imgsearch_dialog_check_to_search), ParamsFiller {

    companion object Launcher {
        fun launch(imageUrl: String, activity: FragmentActivity, type: Int) {
            val arguments = Bundle().also {
                it.putString("url", imageUrl)
                it.putInt("type", type)
            }
            // The values travel in the fragment arguments Bundle, so the lazy properties below can
            // read them back after the fragment is recreated.
            activity.getOrShowDialog(
                CheckToSearchDialog::class.java,
                arguments,
                ""
            )
        }
    }

    private val url by lazy {
        arguments?.get("url") as? String ?: ""
    }
    /**
     * Falls back to 2 when the argument is absent or not an Int, so only an explicit 1 selects the
     * alternate wording and the activity-finishing behaviour.
     */
    private val type by lazy {
        arguments?.get("type") as? Int ?: 2
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val bottomDialog = Dialog(requireContext(), StyleRes.leo_common_view_Theme_Dialog)
        // Back presses and outside touches do not dismiss the dialog, which leaves closing to the
        // close icon and the search flow.
        setCancelable(false)

        val window = bottomDialog.window
        StatusBarUtils.setTranslucentWindow(window)
        return bottomDialog

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (type == 1) {
            logEventFragment("searchPopupNew")
        } else {
            logEventFragment("searchPopup")
        }
        val binding = SearchPromptBinding.bind(view)
        binding.contentContainer.background = GradientDrawable().apply {
            setColor(Color.WHITE)
            // A 12dp corner radius on the white card matches the top corners given to the header
            // image below, so the image follows the card outline.
            cornerRadius = 12f.dpToPxFloat()
        }
        binding.backgroundImage.shapeAppearanceModel = ShapeAppearanceModel.Builder()
            .setTopLeftCornerSize(12f.dpToPxFloat())
            .setTopRightCornerSize(12f.dpToPxFloat())
            .build()
        binding.closeIcon.setOnClickListener { onCloseClick(it) }
        binding.descriptionText.text = if (type == 1) {
            getResString(StringResourceIds.check_pop_up_unsupported_type)
        } else {
            getResString(StringResourceIds.check_pop_up_description)
        }
        binding.searchButton.setOnClickListener { onSearchClick(it) }
    }

    override fun fillParams(params: LoggerParams) {
        // Only fills page_name when the logged params do not already carry one.
        params.setIfNull("page_name", "checkResultPage")
    }

    private fun onCloseClick(view: View) {
        if (type == 1) {
            activity?.finish()
        }
        // The state-loss variant avoids an exception when the host has already saved its instance
        // state.
        dismissAllowingStateLoss()
    }

    private fun onSearchClick(view: View) {
        if (type == 1) {
            logClickFragment("searchPopupNew")
        } else {
            logClickFragment("searchPopup")
        }
        context?.let { context ->
            val coroutineExceptionHandler = LeoNetworkCoroutineExceptionHandler(context) { e, _ ->
                hideLoading()
                // A failed download or task setup hides the spinner and is logged, but the
                // coroutine stops before the dismiss call, so the dialog stays open.
                ErrorLogger.logError(e)
            }
            lifecycleScope.launch(coroutineExceptionHandler) {
                showLoading("")
                val bitmap = withContext(Dispatchers.IO) {
                    // submit().get() blocks until the image is decoded, which is why this runs on
                    // Dispatchers.IO.
                    Glide.with(context)
                        .asBitmap().load(url).submit().get()
                }
                hideLoading()
                (bitmap)?.let {
                    val taskId = UUID.randomUUID().toString()
                    QueryTaskRegistry.startTask(
                        taskId,
                        null,
                        SearchQuerySource()
                    )
                    val task = QueryTaskRegistry.getTask(taskId)
                    // These calls are null-safe, so if the registry returns no task for the new
                    // id, redress, bitmap and execution are all silently skipped.
                    task?.redressEnabled = false
                    task?.bitmap = bitmap
                    task?.execute()
                    if (type == 1) {
                        activity?.finish()
                    }
                    ActivityUtils.startCheckScan(
                        context,
                        taskId,
                        CheckCameraTab.SEARCH
                    )
                }
                // Runs even when the bitmap is null, closing the dialog without starting a search.
                dismissAllowingStateLoss()
            }
        }
    }
}

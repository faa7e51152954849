/*
 * Shows a popup menu with batch-delete and delete-all choices, plus an arrow pointing at an anchor
 * rectangle passed in as the EXTRA_RECT argument. The dialog window covers the whole screen, so
 * the arrow's margins are computed directly from the anchor's screen coordinates. Each tap
 * dismisses the dialog first and then runs one of three caller-supplied callbacks. The callbacks
 * are plain fields, so they must be assigned before showing, and they revert to no-ops if the
 * fragment is recreated.
 */
package com.vallenix.android.leo.imgsearch.sdk.history

import android.annotation.SuppressLint
import android.app.Dialog
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.vallenix.android.leo.imgsearch.sdk.LayoutIdRes
import com.vallenix.android.leo.imgsearch.sdk.ViewIdRes
import com.vallenix.android.solarlegacy.common.util.ScreenUtils
import com.vallenix.android.solarlegacy.common.util.StatusBarUtils
import com.vallenix.android.leo.utils.ext.dpToPx
import app.locale.AppLanguageManager
import app.attr.StyleRes

class DeleteOptionsDialog : DialogFragment() {
    /**
     * If the argument is missing or is not a Rect, this is null and the arrow keeps its layout
     * defaults.
     */
    private val anchorRect by lazy {
        arguments?.getParcelable(EXTRA_RECT) as? Rect
    }

    /**
     * These default to empty lambdas, so any option the caller does not wire up just dismisses the
     * dialog.
     */
    var batchDeleteAction = {}
    var allDeleteAction = {}
    var dismissAction = {}

    @SuppressLint("InflateParams")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val screenWidth = ScreenUtils.getScreenWidth()
        val dialog = Dialog(requireContext(), StyleRes.leo_common_view_Theme_Dialog)
        val contentView = LayoutInflater.from(activity)
            .inflate(LayoutIdRes.imgsearch_dialog_title_right, null)
        val arrowView = contentView.findViewById<View>(ViewIdRes.arrow)
        anchorRect?.also {
            (arrowView.layoutParams as? ViewGroup.MarginLayoutParams)?.also { params ->
                val locale = AppLanguageManager.getLocale(requireContext())
                // Center the arrow under the anchor, measured from the end edge
                if (locale != null && TextUtils.getLayoutDirectionFromLocale(locale) == View.LAYOUT_DIRECTION_LTR) {
                    // In left-to-right layouts the end edge is the right side, so the arrow is
                    // positioned from the anchor's center measured from the right edge of the
                    // screen. For example, with a screen width of 1080, an anchor from 900 to
                    // 1000, and 11dp = 33px, the margin is 1080 - 1000 + 50 - 16 = 114.
                    params.marginEnd =
                        screenWidth - it.right + it.width() / 2 - 11.dpToPx() / 2
                } else {
                    // Right-to-left layouts, and a null locale, measure from the left edge
                    // instead. An anchor from 80 to 180 gives 80 + 50 - 16 = 114.
                    params.marginEnd = it.left + it.width() / 2 - 11.dpToPx() / 2
                }

            }
            (arrowView.layoutParams as? ViewGroup.MarginLayoutParams)?.also { params ->
                params.topMargin = it.bottom
            }
        }
        dialog.setContentView(contentView)
        StatusBarUtils.setTranslucentWindow(dialog.window)
        // The menu is placed in screen coordinates: its window fills the screen from (0, 0) and shows it through.
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // Back presses are ignored, so only the three click handlers below close the menu.
        this.isCancelable = false
        contentView.findViewById<View>(ViewIdRes.batch_delete).setOnClickListener {
            // The dialog is dismissed before the action runs. Allowing state loss keeps the
            // dismiss from failing if the state has already been saved.
            dismissAllowingStateLoss()
            batchDeleteAction()
        }
        contentView.findViewById<View>(ViewIdRes.all_delete).setOnClickListener {
            dismissAllowingStateLoss()
            allDeleteAction()
        }

        // A tap on the full-screen background outside the menu acts as cancel and reports it
        // through dismissAction.
        contentView.findViewById<View>(ViewIdRes.background).setOnClickListener {
            dismissAllowingStateLoss()
            dismissAction()
        }

        // The menu body gets a white rectangle with 5dp rounded corners, built in code.
        contentView.findViewById<View>(ViewIdRes.content_container).background = GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            setColor(Color.WHITE)
            cornerRadius = 5.dpToPx().toFloat()
        }

        return dialog
    }

    companion object {
        const val EXTRA_RECT = "rect"
    }
}

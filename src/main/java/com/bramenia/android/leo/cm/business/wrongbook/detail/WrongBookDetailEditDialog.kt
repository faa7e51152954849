/*
 * Shows a small edit/delete popup beneath an on-screen rectangle. show puts the rectangle into the
 * fragment arguments and sets both callbacks on the dialog that getOrShowDialog returns.
 * onViewCreated then reads the rectangle to set the arrow's end and top margins and wires the
 * taps. Each button dismisses the popup first and then runs its callback; tapping the background
 * only dismisses it.
 */
package com.bramenia.android.leo.cm.business.wrongbook.detail

import android.app.Dialog
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import app.attr.StyleRes
import app.binding.SwipeMenuItemBinding as DialogWrongBookDetailEditBinding
import com.vallenix.android.leo.utils.getOrShowDialog
import com.vallenix.android.leo.utils.viewBinding
import com.vallenix.android.leo.utils.ext.dpToPxFloat
import com.vallenix.android.leo.utils.ext.withMarginEnd
import com.vallenix.android.leo.utils.ext.withTopMargin
import com.vallenix.android.solarlegacy.common.util.ScreenUtils
import com.vallenix.android.solarlegacy.common.util.StatusBarUtils
import com.vallenix.android.leo.utils.ext.dpToPx
import wrongbook.R

class WrongBookDetailEditDialog: DialogFragment(R.layout.dialog_wrong_book_detail_edit) {

    private val binding: DialogWrongBookDetailEditBinding by viewBinding(DialogWrongBookDetailEditBinding::bind)
    /**
     * Null when the arguments hold no "rect"; in that case the arrow keeps the margins from its
     * layout.
     */
    private val anchorRect: Rect? by lazy {
        arguments?.getParcelable("rect")
    }
    /**
     * Both callbacks do nothing until show replaces them.
     */
    private var onDeleteClick: () -> Unit = { }
    private var onEditClick: () -> Unit = { }


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return Dialog(requireContext(), StyleRes.leo_common_view_Theme_Dialog).apply {
            StatusBarUtils.setTranslucentWindow(window)
            // The menu is placed in screen coordinates: its window fills the screen from (0, 0) and shows it through.
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ScreenUtils.getScreenWidth().let { screenWidth ->
            anchorRect?.let { anchorRect ->
                binding.arrow.withMarginEnd(if (view.layoutDirection == View.LAYOUT_DIRECTION_LTR) {
                    // In left-to-right layout the end margin is counted from the screen's right
                    // edge. Example: width 1080, anchor right 1000 and anchor width 100, with 11dp
                    // = 33px, give 1080 - 1000 + 50 - 16 = 114, which lines up a 33px-wide view's
                    // center with the anchor's center.
                    screenWidth - anchorRect.right + anchorRect.width() / 2 - 11.dpToPx() / 2
                } else {
                    // In right-to-left layout the end edge is the left one, so the anchor's left
                    // edge plus half its width is used instead.
                    anchorRect.left + anchorRect.width() / 2 - 11.dpToPx() / 2
                })
                // The arrow starts at the anchor's bottom edge, in the same screen coordinates as
                // the rectangle.
                binding.arrow.withTopMargin(anchorRect.bottom)
            }
        }
        // The back key cannot close the popup; only the three click listeners below dismiss it.
        isCancelable = false
        binding.tvDelete.setOnClickListener {
            // Dismissing with state loss allowed does not throw if the host has already saved its
            // state. The callback runs after the dismiss call.
            dismissAllowingStateLoss()
            onDeleteClick.invoke()
        }
        binding.tvEdit.setOnClickListener {
            dismissAllowingStateLoss()
            onEditClick.invoke()
        }
        binding.background.setOnClickListener {
            dismissAllowingStateLoss()
        }
        binding.contentContainer.background = GradientDrawable().apply {
            setColor(Color.WHITE)
            cornerRadius = 8f.dpToPxFloat()
        }
    }

    fun setOnDeleteClick(onDeleteClick: () -> Unit) {
        this.onDeleteClick = onDeleteClick
    }

    fun setOnEditClick(onEditClick: () -> Unit) {
        this.onEditClick = onEditClick
    }

    companion object {
        fun show(activity: FragmentActivity, rect: Rect, onEditClick: () -> Unit, onDeleteClick: () -> Unit) {
            val bundle = Bundle().apply {
                putParcelable("rect", rect)
            }
            // The callbacks are set only when a dialog instance comes back; with null, nothing is
            // wired.
            activity.getOrShowDialog(WrongBookDetailEditDialog::class.java, bundle, "")?.let {
                it.setOnEditClick(onEditClick)
                it.setOnDeleteClick(onDeleteClick)
            }
        }
    }
}

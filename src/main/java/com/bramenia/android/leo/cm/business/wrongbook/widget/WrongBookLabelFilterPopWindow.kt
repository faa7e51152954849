/*
 * Shows a drop-down popup where the user picks one wrong-book label and applies it as a list
 * filter when they confirm. showFilter swaps and rotates the arrow and shows the window under the
 * anchor. It then calls refreshLabels, which rebuilds the flow layout from the view model's
 * current label list, wires the confirm button and attaches the scroll-height limiter once.
 * Tapping a label only moves the highlight and updates selectedLabel inside this popup. Confirm
 * logs the click, writes the label name into the anchor, sends a FilterLabel command and
 * dismisses. selectedLabel survives dismissal, so reopening highlights the last tapped label,
 * confirmed or not.
 */
package com.bramenia.android.leo.cm.business.wrongbook.widget

import android.annotation.SuppressLint
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.TextView
import com.vallenix.android.leo.imgsearch.sdk.query.model.ErrorBookLabel
import com.vallenix.android.leo.utils.ext.dpToPx
import com.vallenix.android.leo.utils.ext.dpToPxFloat
import com.vallenix.android.leo.utils.ext.getChildViews
import com.vallenix.android.solarcommonlegacy.ui.container.FbFlowLayout
import com.bramenia.android.leo.cm.business.wrongbook.list.ListCommand
import com.bramenia.android.leo.cm.business.wrongbook.list.WrongBookLabel
import com.bramenia.android.leo.cm.business.wrongbook.list.viewmodel.WrongBookListViewModel
import com.bramenia.android.vgo.easylogger.logClick
import ui.popup.DropDownPopWindow
import ui.popup.LabelAction
import app.resources.getResString
import app.res2.StringResourceIds
import wrongbookres.R

class WrongBookLabelFilterPopWindow(
    private val anchorView: TextView,
    private val arrowView: ImageView,
    private val viewModel: WrongBookListViewModel,
    realHeight: LabelAction?
) : DropDownPopWindow(anchorView, realHeight) {

    private val flowLayout: FbFlowLayout? by lazy { contentView.findViewById(R.id.flow_layout) }

    /**
     * Starts as the All label, so on first opening the label whose id equals WrongBookLabel.All.id
     * is highlighted.
     */
    private var selectedLabel = ErrorBookLabel(
        WrongBookLabel.All.id, getResString(StringResourceIds.wrongs_all_tag)
    )

    @SuppressLint("InflateParams")
    override fun createContent(parent: ViewGroup): View {
        return LayoutInflater.from(parent.context).inflate(R.layout.layout_wrongbook_label_popwindow, null, false)
    }

    override fun initViews() {
    }

    override fun dismiss() {
        // The guard keeps repeated or early dismiss calls from touching the arrow while the window
        // is hidden.
        if (isShowing) {
            super.dismiss()
            // Puts the arrow back at 90 degrees with the closed icon, undoing the -90 rotation and
            // icon swap from showFilter.
            arrowView.animate().rotation(90f).start()
            arrowView.setImageResource(R.drawable.icon_wrong_book_arrow)
        }
    }

    @SuppressLint("InflateParams")
    fun createLabelView(label: ErrorBookLabel): TextView {
        val textView = LayoutInflater.from(contentView.context)
            .inflate(R.layout.view_wrongbook_label, null) as TextView
        textView.text = label.name

        // Matching by id rather than by instance keeps the highlight when labels are rebuilt from
        // a fresh state object.
        val isSelected = label.id == selectedLabel.id
        textView.background = GradientDrawable().apply {
            setColor(if (isSelected) 0xFFFED91A.toInt() else 0xFFF7F8F9.toInt())
            cornerRadius = dpToPxFloat(8f)
        }
        // onLabelClicked finds the previous selection through this flag, so the flag must agree
        // with the background color.
        textView.isSelected = isSelected

        textView.setOnClickListener {
            onLabelClicked(label, it)
        }
        return textView
    }

    private fun onLabelClicked(label: ErrorBookLabel, v: View) {
        // Tapping the label that is already selected changes nothing.
        if (v.isSelected) {
            return
        }
        flowLayout?.apply {
            // At most one child is flagged as selected, because each tap clears the old flag
            // before setting the new one.
            getChildViews().find { it.isSelected }?.let { textView ->
                textView.isSelected = false
                textView.background = GradientDrawable().apply {
                    setColor(0xFFF7F8F9.toInt())
                    cornerRadius = dpToPxFloat(8f)
                }
            }
        }
        v.isSelected = true
        v.background = GradientDrawable().apply {
            setColor(0xFFFED91A.toInt())
            cornerRadius = dpToPxFloat(8f)
        }
        // Only local state changes here; the view model hears nothing until confirm.
        selectedLabel = label
    }

    /**
     * Limits the popup to one listener even though refreshLabels runs on every show. The listener
     * also removes itself, so the height check runs only after the first refresh.
     */
    private var preDrawAttached = false
    private fun attachScrollLimit(contentView: View) {
        if (preDrawAttached) {
            return
        }
        preDrawAttached = true
        contentView.viewTreeObserver.addOnPreDrawListener(ScrollLimitListener(contentView))
    }

    fun refreshLabels() {
        // Returns before touching any views while there is no content view.
        val contentView = contentView ?: return
        flowLayout?.removeAllViews()

        // Reads a snapshot of the current state, so the labels stay as they are until the next
        // refreshLabels call.
        val state = viewModel.state.value
        state?.labelVO?.labelList?.forEach { label ->
            flowLayout?.addView(createLabelView(label))
        }
        // Setting the listener again replaces the old one, so repeated refreshes do not stack
        // handlers.
        confirmButton?.setOnClickListener(::onConfirmClicked)
        attachScrollLimit(contentView)
    }

    private val confirmButton: View? by lazy {
        contentView.findViewById(R.id.btn_confirm)
    }

    private fun onConfirmClicked(v: View) {
        // setIfNull fills only keys that are not already set, here screentype 2 and the chosen
        // label id.
        anchorView.logClick("confirm") {
            setIfNull("screentype", 2)
            setIfNull("errortag", selectedLabel.id)
        }
        anchorView.text = selectedLabel.name
        viewModel.handleViewAction(ListCommand.FilterLabel(selectedLabel.id))
        dismiss()
    }

    fun showFilter() {
        arrowView.setImageResource(R.drawable.wrong_book_filter_arrow)
        arrowView.animate().rotation(-90f).start()
        // Because the window is shown before the labels are added, the pre-draw listener sees the
        // filled layout on the next frame.
        showAsDropDown(anchorView)
        refreshLabels()
    }

    /** Caps the label scroll area at 228dp once the content has been measured. */
    private class ScrollLimitListener(private val contentView: View) : ViewTreeObserver.OnPreDrawListener {

        /**
         * Removing itself first makes this run once, and returning true lets the current frame
         * draw. For example, a measured 300dp area is reduced to 228dp, while a 200dp area is left
         * unchanged.
         */
        override fun onPreDraw(): Boolean {
            contentView.viewTreeObserver.removeOnPreDrawListener(this)
            val scrollView = contentView.findViewById<View>(R.id.scroll_view)
            if (scrollView != null && scrollView.height > 228.dpToPx()) {
                val layoutParams = scrollView.layoutParams
                layoutParams.height = 228.dpToPx()
                scrollView.layoutParams = layoutParams
            }
            return true
        }
    }

}

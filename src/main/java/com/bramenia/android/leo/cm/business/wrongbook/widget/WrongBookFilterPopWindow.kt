/*
 * Shows a dropdown for choosing the origin of the wrong-book entries the list displays. Each
 * WrongBookOrigin is paired with the id of its option view. showAnchored turns the arrow and shows
 * the popup under the anchor. setup then binds the option clicks, highlights the view model's
 * current origin, and wires the confirm button. Confirm copies the chosen label into the anchor,
 * sends a FilterOrigin command and dismisses, and dismiss turns the arrow back. The choice lives
 * only in each option view's isSelected flag.
 */
package com.bramenia.android.leo.cm.business.wrongbook.widget

import android.annotation.SuppressLint
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.vallenix.android.leo.commonview.view.shadow.CmShadowTextView
import com.vallenix.android.leo.utils.ext.dpToPxFloat
import com.bramenia.android.leo.cm.business.wrongbook.list.ListCommand
import com.bramenia.android.leo.cm.business.wrongbook.list.WrongBookOrigin
import com.bramenia.android.leo.cm.business.wrongbook.list.viewmodel.WrongBookListViewModel
import com.bramenia.android.vgo.easylogger.logClick
import ui.popup.DropDownPopWindow
import ui.popup.LabelAction
import ra.R

class WrongBookFilterPopWindow(
    private val anchorView: TextView,
    private val arrowView: ImageView,
    private val viewModel: WrongBookListViewModel,
    realHeight: LabelAction?
) : DropDownPopWindow(anchorView, realHeight) {

    /**
     * This order is the search order both for the initial highlight and for confirm. Every id must
     * exist in the inflated layout, because a missing view fails when its click listener is set.
     */
    private val filterOptions = listOf(
        Pair(WrongBookOrigin.ALL, R.id.source_all),
        Pair(WrongBookOrigin.CHECK, R.id.source_check),
        Pair(WrongBookOrigin.EXERCISE, R.id.source_exercise),
        Pair(WrongBookOrigin.SEARCH, R.id.source_search),
        Pair(WrongBookOrigin.FRENQUENT, R.id.source_frequent), //高频
    )

    @SuppressLint("InflateParams")
    override fun createContent(parent: ViewGroup): View {
        return LayoutInflater.from(parent.context)
            .inflate(R.layout.layout_wrongbook_popwindow, null, false)
    }

    override fun initViews() {
    }

    /**
     * Each option's click selects it among all the views found here, so exactly one option is
     * highlighted after any click.
     */
    private fun bindOptionViews(root: View, ids: List<Int>): List<View> {
        val views = ids.map { id -> root.findViewById<View>(id) }
        views.forEach { view ->
            view.setOnClickListener { updateSelection(view, views) }
        }
        return views
    }

    private fun updateSelection(
        clicked: View?,
        options: List<View>
    ) {
        // The clicked view gets the first colour and isSelected true, and every other view gets
        // the second colour. A new 8 dp rounded drawable is built for each view, and passing null
        // clears them all.
        options.forEach { option ->
            val isSelected = option == clicked
            option.isSelected = isSelected
            option.background = GradientDrawable().apply {
                setColor(if (isSelected) 0xFFFED91A.toInt() else 0xFFF7F8F9.toInt())
                cornerRadius = 8f.dpToPxFloat()
            }
        }
    }

    override fun dismiss() {
        // A call while the popup is closed does nothing, so the arrow turns back only when the
        // popup was really open.
        if (isShowing) {
            super.dismiss()
            arrowView.animate().rotation(90f).start()
            arrowView.setImageResource(R.drawable.icon_wrong_book_arrow)
        }
    }

    fun showAnchored() {
        arrowView.animate().rotation(-90f).start()
        arrowView.setImageResource(R.drawable.wrong_book_filter_arrow)
        showAsDropDown(anchorView)
        // This runs on every showing, so listeners are bound again and the highlight follows the
        // view model's current origin each time.
        setup()
    }

    private fun setup() {
        contentView?.apply {
            val ids = filterOptions.map { it.second }
            val views = bindOptionViews(this, ids)
            // If the state is null or its origin has no entry, nothing is highlighted. For
            // example, origin CHECK finds R.id.source_check and selects only that view.
            val currentSelection = filterOptions.find {
                it.first == viewModel.state.value?.origin
            }
            if (currentSelection != null) {
                updateSelection(findViewById(currentSelection.second), views)
            }
            findViewById<CmShadowTextView>(R.id.btn_confirm).setOnClickListener {
                // 获取选中的选项
                val selectedOption: Pair<WrongBookOrigin, Int>? = filterOptions.find { option ->
                    findViewById<View>(option.second)?.isSelected == true
                }
                // 设置选中的选项
                if (selectedOption != null) {
                    // The anchor shows the option view's own text rather than a name taken from
                    // the enum.
                    anchorView.text =
                        findViewById<TextView>(selectedOption.second)?.text
                    viewModel.handleViewAction(
                        ListCommand.FilterOrigin(selectedOption.first)
                    )
                    dismiss()
                }
                // The click is logged on every confirm, even when no option is selected and the
                // popup stays open.
                anchorView.logClick("confirm")
                { setIfNull("screentype", 1) }
            }
        }
    }
}

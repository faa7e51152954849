/*
 * Shows a bottom sheet of grade buttons, lets the user highlight one, and writes the chosen grade
 * id back to the activity-scoped UserProfileViewModel when the sheet is dismissed. A
 * locale-dependent list pairs each Grade with a TextView id, and onCreateView styles those views,
 * wires their clicks and seeds the initial highlight. The selection is kept only in each view's
 * isSelected flag, so getSelectedGradeId reads it back from the dialog's views instead of from a
 * field. When onGradeSelected is set, tapping a new grade also reports it and logs an event at
 * once.
 */
package com.bramenia.android.leo.cm.business.usercenter.profile

import android.content.DialogInterface
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import com.vallenix.android.leo.utils.ext.dpToPxFloat
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.bramenia.android.leo.cm.R
import com.bramenia.android.leo.cm.user.Grade
import com.bramenia.android.vgo.easylogger.logEvent
import app.locale.LocaleInfo

class GradeSelectDialog : BottomSheetDialogFragment() {

    /**
     * When null, taps only move the highlight and the result reaches the view model on dismiss;
     * when set, it is called on every change to a different grade.
     */
    var onGradeSelected: ((gradeId: Int) -> Unit)? = null

    val viewModel by activityViewModels<UserProfileViewModel>()
    /**
     * Null when no arguments were passed and -1 when the key is missing; a null value never equals
     * a grade id.
     */
    private val initGrade by lazy { arguments?.getInt("init_grade", -1) }
    /**
     * Lazy because buildGradePairs needs requireContext, which only works once the fragment is
     * attached; it is first read in onCreateView.
     */
    private val grades by lazy { buildGradePairs() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.view_grade_select, container, false)
        // Only views named in the active mapping are made visible, so an unmapped slot such as
        // grade_6 in the shifted layout keeps its layout visibility.
        val views = grades.map {
            view.findViewById<TextView>(it.second).apply {
                isVisible = true
                text = it.first.desc
                gravity = Gravity.CENTER
                setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15f)
                val selector = GradientDrawable().apply {
                    setCornerRadius(8f.dpToPxFloat())
                    setColor(0xFFF4F6F8.toInt())
                }
                background = selector
            }
        }
        views.forEach {
            it.setOnClickListener { v ->
                if (onGradeSelected == null) {
                    updateSelection(it, views)
                } else {
                    // Tapping the grade that is already selected does nothing, so the callback and
                    // the log event fire only for a real change.
                    if (!v.isSelected) {
                        updateSelection(it, views)
                        // updateSelection runs first, so getSelectedGradeId reads the grade just
                        // tapped rather than the previous one.
                        onGradeSelected?.invoke(getSelectedGradeId())
                        logEvent("gradeSubmit") {
                            setIfNull("grade", getSelectedGradeId())
                        }
                    }
                }
            }
        }
        // The view model's grade wins over the init_grade argument; if neither matches a listed
        // grade, every item is shown unselected.
        val grade = grades.firstOrNull { it.first.id == viewModel.grade.value }
        if (grade != null) {
            updateSelection(view.findViewById(grade.second), views)
        } else {
            val init = grades.firstOrNull { it.first.id == initGrade }
            if (init != null) {
                updateSelection(view.findViewById(init.second), views)
            } else {
                updateSelection(null, views)
            }
        }
        return view
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Runs on every dismissal, whether from the close button or a swipe; with nothing selected
        // it stores Grade.UNSET's id.
        viewModel.grade.value = getSelectedGradeId()
        super.onDismiss(dialog)
    }

    private fun buildGradePairs(): List<Pair<Grade, Int>> {
        // In the shifted layout Grade._6 goes to grade_7 and Grade.OTHER to grade_14; otherwise
        // Grade.OTHER sits at grade_13.
        return if (LocaleInfo.isShiftedGradeLayout(requireContext())) {
            // the grade_6 slot stays unused, later grades move one slot up
            listOf(
                Grade.PRE to R.id.grade_0,
                Grade._1 to R.id.grade_1,
                Grade._2 to R.id.grade_2,
                Grade._3 to R.id.grade_3,
                Grade._4 to R.id.grade_4,
                Grade._5 to R.id.grade_5,
                Grade._6 to R.id.grade_7,
                Grade._7 to R.id.grade_8,
                Grade._8 to R.id.grade_9,
                Grade._9 to R.id.grade_10,
                Grade._10 to R.id.grade_11,
                Grade._11 to R.id.grade_12,
                Grade._12 to R.id.grade_13,
                Grade.OTHER to R.id.grade_14
            )
        } else {
            listOf(
                Grade.PRE to R.id.grade_0,
                Grade._1 to R.id.grade_1,
                Grade._2 to R.id.grade_2,
                Grade._3 to R.id.grade_3,
                Grade._4 to R.id.grade_4,
                Grade._5 to R.id.grade_5,
                Grade._6 to R.id.grade_6,
                Grade._7 to R.id.grade_7,
                Grade._8 to R.id.grade_8,
                Grade._9 to R.id.grade_9,
                Grade._10 to R.id.grade_10,
                Grade._11 to R.id.grade_11,
                Grade._12 to R.id.grade_12,
                Grade.OTHER to R.id.grade_13
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val d = dialog
        if (d is BottomSheetDialog) {
            // Opens fully expanded so all rows show without dragging the sheet up.
            d.behavior?.state = BottomSheetBehavior.STATE_EXPANDED
        }
        dialog?.findViewById<View>(R.id.close)?.setOnClickListener {
            dismiss()
        }
    }

    private fun getSelectedGradeId(): Int {
        // Takes the first mapped view marked selected; updateSelection leaves at most one such
        // view.
        val selected = grades.firstOrNull { dialog?.findViewById<View>(it.second)?.isSelected == true }
        return (selected?.first ?: Grade.UNSET).id
    }

    /**
     * Marks only the view equal to item as selected and restyles all the others; a null item or
     * one outside the list clears every highlight.
     */
    private fun updateSelection(item: View?, views: List<TextView>) {
        views.forEach {
            val selected = it == item
            it.isSelected = selected
            if (selected) {
                it.setTextColor(0xFF272727.toInt())
                val selector = GradientDrawable().apply {
                    setCornerRadius(8f.dpToPxFloat())
                    setColor(0xFFFED91A.toInt())
                }
                it.background = selector
            } else {
                it.setTextColor(0xFF7A7A7A.toInt())
                val selector = GradientDrawable().apply {
                    setCornerRadius(8f.dpToPxFloat())
                    setColor(0xFFF4F6F8.toInt())
                }
                it.background = selector
            }
        }
    }

    companion object
}

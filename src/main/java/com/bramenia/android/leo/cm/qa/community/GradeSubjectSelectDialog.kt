/*
 * Shows a bottom sheet where the user picks one grade and one subject as tappable text chips, and
 * hands the choice to the CommunityAskViewModel shared with the host activity. When the view is
 * created, the current choice is read from the view model's page state, falling back to Grade._5
 * and Subject.MATH, and the chips are built with that choice highlighted. Each chip carries its
 * enum value in its tag. A tap stores the new value, and refreshSelection then recolors every chip
 * by comparing tags. Nothing reaches the view model until confirm, which logs the ids, calls
 * updateGradeCourse and dismisses; closing drops the choice.
 */
package com.bramenia.android.leo.cm.qa.community

import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import com.vallenix.android.leo.utils.ext.dpToPx
import com.vallenix.android.leo.utils.ext.dpToPxFloat
import com.vallenix.android.leo.utils.ext.getChildViews
import com.vallenix.android.solarcommonlegacy.ui.container.FbFlowLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.bramenia.android.leo.cm.user.Grade
import com.bramenia.android.vgo.easylogger.logClickFragment
import app.attr.StyleRes
import app.res2.StringResourceIds
import app.resources.getString

class GradeSubjectSelectDialog : BottomSheetDialogFragment() {
    /**
     * Scoped to the activity, so the screen that opened this dialog sees the updateGradeCourse
     * result through the same instance.
     */
    private val viewModel: CommunityAskViewModel by activityViewModels()
    /**
     * Working choice; it is overwritten from the view model in onCreateView before any chip is
     * drawn and is written back only on submit.
     */
    private var selectedGrade = Grade._5
    private var selectedSubject = Subject.MATH

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate because the style must be in place before the dialog itself is built.
        setStyle(STYLE_NORMAL, StyleRes.leo_common_view_CustomBottomSheetDialogTheme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // 初始化选中状态
        selectedGrade = viewModel.pageState.value?.gradeSubject?.grade ?: Grade._5
        selectedSubject = viewModel.pageState.value?.gradeSubject?.subject ?: Subject.MATH

        val view = inflater.inflate(R.layout.dialog_grade_course, container, false)

        // Must run after the seeding above, since each chip's starting colors are computed from
        // selectedGrade and selectedSubject.
        addGradeChips(view)

        // 添加课程芯片
        addSubjectChips(view)

        view.findViewById<View>(R.id.tv_confirm).setOnClickListener {
            onSubmitClick(it)
        }

        // The heading joins the grade and subject strings with a middle dot.
        view.findViewById<TextView>(R.id.tv_select_grade).text =
            "${getString(StringResourceIds.fill_in_information_grade)}·${
                getString(StringResourceIds.community_subject)
            }"

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 设置为展开状态
        (dialog as? BottomSheetDialog)?.behavior?.apply {
            state = BottomSheetBehavior.STATE_EXPANDED
        }
        // Looked up through the dialog rather than the inflated view; if no view with this id
        // exists, no listener is attached.
        dialog?.findViewById<View>(R.id.close)?.setOnClickListener {
            onCloseClick(it)
        }
    }

    /**
     * Shared by grade and subject chips; background and text color are set by the callers
     * according to selection.
     */
    private fun createChip() = TextView(requireContext()).apply {
        setPadding(16.dpToPx(), 8.dpToPx(), 16.dpToPx(), 8.dpToPx())
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15f)
    }

    /**
     * A new drawable per call, so chips never share one mutable background; selection changes only
     * the fill color, and the radius stays 8dp.
     */
    private fun createChipBackground(isSelect: Boolean): Drawable = GradientDrawable().apply {
        val normalBg = 0xFFF4F6F8.toInt()
        val selectBg = 0xFFFED91A.toInt()
        val bg = if (isSelect) selectBg else normalBg
        cornerRadius = 8f.dpToPxFloat()
        setColor(bg)
    }

    private fun getChipTextColor(isSelect: Boolean): Int {
        val selectColor = 0xFF272727.toInt()
        val normalClr = 0xFF7A7A7A.toInt()
        return if (isSelect) selectColor else normalClr
    }

    private fun addGradeChips(view: View) {
        val gradeContainer = view.findViewById<FbFlowLayout>(R.id.grade_container)
        // List order is display order in the flow layout: grades 1 to 12, then OTHER.
        val grades = listOf(
            Grade._1, Grade._2, Grade._3, Grade._4,
            Grade._5, Grade._6, Grade._7, Grade._8, Grade._9,
            Grade._10, Grade._11, Grade._12, Grade.OTHER
        )

        grades.forEach { grade ->
            val chip = createChip().apply {
                val isSelected = grade == selectedGrade
                background = createChipBackground(isSelected)
                setTextColor(getChipTextColor(isSelected))
                // refreshSelection reads this tag later to learn which grade the chip stands for.
                tag = grade
                text = grade.desc
                setOnClickListener {
                    onGradeClick(grade, it)
                }
            }
            gradeContainer.addView(chip)
        }
    }

    private fun addSubjectChips(view: View) {
        val subjectContainer = view.findViewById<FbFlowLayout>(R.id.subject_container)
        // Only these two subjects are offered as chips.
        val subjects = listOf(Subject.MATH, Subject.OTHER)

        subjects.forEach { subject ->
            val chip = createChip().apply {
                val isSelected = subject == selectedSubject
                background = createChipBackground(isSelected)
                setTextColor(getChipTextColor(isSelected))
                tag = subject
                text = subject.displayName
                setOnClickListener {
                    onSubjectClick(subject, it)
                }
            }
            subjectContainer.addView(chip)
        }
    }

    /**
     * Recolors every chip, not just the old and new ones: each TextView child's tag is compared
     * with the current choice. A tag that is not a Grade (or Subject) casts to null, never equals
     * the non-null selection, and is drawn unselected. If the view is gone, nothing happens.
     */
    private fun refreshSelection() {
        view?.findViewById<FbFlowLayout>(R.id.grade_container)?.getChildViews()
            ?.filterIsInstance<TextView>()?.forEach {
                val tagGrade = it.tag as? Grade
                val isSelected = tagGrade == selectedGrade
                it.background = createChipBackground(isSelected)
                it.setTextColor(getChipTextColor(isSelected))
            }

        view?.findViewById<FbFlowLayout>(R.id.subject_container)?.getChildViews()
            ?.filterIsInstance<TextView>()?.forEach {
                val tagSubject = it.tag as? Subject
                val isSelected = tagSubject == selectedSubject
                it.background = createChipBackground(isSelected)
                it.setTextColor(getChipTextColor(isSelected))
            }
    }

    // 关闭按钮点击
    private fun onCloseClick(v: View) {
        // Dismisses without calling the view model, so taps made in the sheet are lost.
        dismiss()
    }

    // 年级点击
    private fun onGradeClick(grade: Grade, v: View) {
        // Changes only local state; the view model is untouched until submit.
        selectedGrade = grade
        refreshSelection()
    }

    // 课程点击
    private fun onSubjectClick(subject: Subject, v: View) {
        selectedSubject = subject
        refreshSelection()
    }

    // 提交按钮点击
    private fun onSubmitClick(v: View) {
        // The chosen grade and subject ids are attached to the click log under the keys grade and
        // course.
        logClickFragment("info/submit") {
            setIfNull("grade", selectedGrade.id)
            setIfNull("course", selectedSubject.id)
        }
        // The view model is updated before dismissing. dismissAllowingStateLoss does not throw if
        // the fragment's state was already saved.
        viewModel.updateGradeCourse(selectedGrade, selectedSubject)
        dismissAllowingStateLoss()
    }
}

/*
 * Shows grade buttons, lets the user pick one, and stores the choice in the activity-scoped
 * FillInfoViewModel. getGradePairs pairs each Grade with a button and picks between two pairings
 * by locale. setupGradeViews shows and labels those buttons and attaches click handlers. A click
 * sends the grade id to the view model and repaints every button through updateSelection, which
 * highlights only the clicked index. The list and each listener's index are captured once when the
 * view is built, so no field holds the selection.
 */
package com.bramenia.android.leo.cm.business.login.fillinfo

import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.vallenix.android.leo.commonview.view.shadow.CmShadowLayout
import com.vallenix.android.leo.commonview.view.shadow.CmShadowTextView
import com.vallenix.android.leo.utils.ext.dpToPxFloat
import com.vallenix.android.leo.utils.viewBinding
import com.bramenia.android.leo.cm.R
import com.bramenia.android.leo.cm.databinding.FragmentSelectGradeBinding
import com.bramenia.android.leo.cm.user.Grade
import app.locale.LocaleInfo

class SelectGradeFragment : Fragment() {

    private val viewModel: FillInfoViewModel by activityViewModels()
    private val binding: FragmentSelectGradeBinding by viewBinding(FragmentSelectGradeBinding::bind)

    /**
     * view is the clicked pair and index is its position in list; the trailing View parameter is
     * not read.
     */
    private fun onGradeClick(
        view: Pair<Grade, CmShadowTextView>,
        list: List<Pair<Grade, CmShadowTextView>>,
        index: Int,
        it: View
    ) {
        // The view model is updated before the repaint, so the stored grade and the highlight
        // change on the same tap.
        viewModel.setGrade(view.first.id)
        updateSelection(list, index)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupGradeViews()
    }

    private fun getGradePairs(): List<Pair<Grade, CmShadowTextView>> {
        // Both branches return 14 pairs in the same Grade order. In the special-locale branch,
        // Grade._6 onward binds to the button one position later, e.g. Grade._6 to
        // gradeSevenButton and OTHER to gradeFourteenButton. So gradeSixButton is not in that list
        // and is neither shown nor given a listener here.
        return if (LocaleInfo.isSpecialLocale(requireContext())) {
            listOf(
                Grade.PRE to binding.gradePreButton,
                Grade._1 to binding.gradeOneButton,
                Grade._2 to binding.gradeTwoButton,
                Grade._3 to binding.gradeThreeButton,
                Grade._4 to binding.gradeFourButton,
                Grade._5 to binding.gradeFiveButton,
                Grade._6 to binding.gradeSevenButton,
                Grade._7 to binding.gradeEightButton,
                Grade._8 to binding.gradeNineButton,
                Grade._9 to binding.gradeTenButton,
                Grade._10 to binding.gradeElevenButton,
                Grade._11 to binding.gradeTwelveButton,
                Grade._12 to binding.gradeThirteenButton,
                Grade.OTHER to binding.gradeFourteenButton
            )
        } else {
            listOf(
                Grade.PRE to binding.gradePreButton,
                Grade._1 to binding.gradeOneButton,
                Grade._2 to binding.gradeTwoButton,
                Grade._3 to binding.gradeThreeButton,
                Grade._4 to binding.gradeFourButton,
                Grade._5 to binding.gradeFiveButton,
                Grade._6 to binding.gradeSixButton,
                Grade._7 to binding.gradeSevenButton,
                Grade._8 to binding.gradeEightButton,
                Grade._9 to binding.gradeNineButton,
                Grade._10 to binding.gradeTenButton,
                Grade._11 to binding.gradeElevenButton,
                Grade._12 to binding.gradeTwelveButton,
                Grade.OTHER to binding.gradeThirteenButton
            )
        }
    }

    private fun setupGradeViews() {
        val list: List<Pair<Grade, CmShadowTextView>> = getGradePairs()
        // An index of -1 matches no position, so every button starts with the unselected colors.
        updateSelection(list, -1)
        for ((index, view) in list.withIndex()) {
            // Only buttons in the chosen list are made visible; any other button keeps the
            // visibility it was inflated with.
            view.second.visibility = View.VISIBLE
            view.second.textView.apply {
                text = view.first.desc
                setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)  // 16dp
                gravity = Gravity.CENTER
                typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                setTextColor(Color.parseColor("#272727"))
            }
            view.second.setOnClickListener {
                // index is the pair's position, so with the default list a tap on gradeThreeButton
                // passes 3 and only that button is highlighted.
                onGradeClick(view, list, index, it)
            }
        }
    }

    private fun updateSelection(
        list: List<Pair<Grade, CmShadowTextView>>,
        selectIndex: Int
    ) {
        for ((index, pairView) in list.withIndex()) {
            (pairView.second as? CmShadowLayout)?.apply {
                if (selectIndex == index) {
                    updateColor(
                        shadowForegroundColor = "#FFE5A4", shadowBackgroundColor = "#FFC021"
                    )
                } else {
                    updateColor(
                        shadowForegroundColor = "#FFFFFF", shadowBackgroundColor = "#E4EBF2"
                    )
                }
                updateShape(10f.dpToPxFloat(), 4f.dpToPxFloat(), 2f.dpToPxFloat())
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_select_grade, container, false)
    }

}

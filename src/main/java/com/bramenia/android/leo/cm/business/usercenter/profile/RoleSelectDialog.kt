/*
 * Shows a bottom sheet where the user picks one role (student, teacher or parent) from styled
 * shadow text views. The current role is read from an activity-scoped view model when the view is
 * built, and that option is highlighted. Clicking an option moves the highlight, and the choice is
 * kept only in each view's isSelected flag. When the sheet is dismissed, the selected option's
 * role id, or Role.UNSET.id if none is selected, is written back to the view model.
 */
package com.bramenia.android.leo.cm.business.usercenter.profile

import android.content.DialogInterface
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.vallenix.android.leo.commonview.view.shadow.CmShadowTextView
import com.vallenix.android.leo.utils.ext.dpToPxFloat
import com.vallenix.android.leo.utils.ext.getFragmentColor
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.bramenia.android.leo.cm.R
import com.bramenia.android.leo.cm.user.Role

class RoleSelectDialog : BottomSheetDialogFragment() {

    /**
     * Pairs each role with its option view id; this order sets the order of the styled views and
     * the search order when reading the selection back.
     */
    val roleOptions = listOf(
        Role.STUDENT to R.id.role_student,
        Role.TEACHER to R.id.role_teacher,
        Role.PARENT to R.id.role_parent,
    )

    /**
     * Activity-scoped, so the screen that opened the sheet shares this instance and sees the role
     * written on dismiss.
     */
    val viewModel by activityViewModels<UserProfileViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(
            R.layout.view_role_select,
            container,
            false
        )
        val views = roleOptions.map { (role, viewId) ->
            val roleView = view.findViewById<CmShadowTextView>(viewId)
            roleView.textView.text = role.desc
            roleView.textView.gravity = Gravity.CENTER
            roleView.textView.setTextColor(getFragmentColor(R.color.text_major))
            roleView.textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15f)
            roleView.updateColor("#FFFFFF", "#E4EBF2")
            roleView.updateShape(
                mCornerRadius = 10f.dpToPxFloat(),
                mShadowOffset = 2f.dpToPxFloat(),
                mBorderWidth = 2f.dpToPxFloat()
            )
            roleView
        }
        views.forEach { v ->
            v.setOnClickListener { onRoleClicked(v, views, it) }
        }
        // Preselect the option matching the role currently held by the view model
        val selectedViewId = roleOptions.find { v -> v.first.id == viewModel.role.value }
        // No option matches, for example when the stored role is unset, so every option is shown
        // unselected.
        if (selectedViewId == null) {
            updateSelection(null, views)
        } else {
            updateSelection(view.findViewById(selectedViewId.second), views)
        }
        return view
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Runs before super.onDismiss, and getSelectedRoleId finds the option views through the
        // dialog; for example, a highlighted teacher option stores Role.TEACHER.id.
        viewModel.role.value = getSelectedRoleId()
        super.onDismiss(dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The close view is looked up through the dialog, and if it is not found no listener is
        // attached.
        dialog?.findViewById<View>(R.id.close)?.setOnClickListener {
            onCloseClicked() }
    }

    private fun onCloseClicked() {
        dismiss()
    }

    fun getSelectedRoleId(): Int {
        // Returns the first option whose view is selected; updateSelection leaves at most one
        // selected.
        return roleOptions.find {
            dialog?.findViewById<View>(it.second)?.isSelected == true
        }?.first?.id ?: Role.UNSET.id
    }

    fun updateSelection(
        select: View?,
        views: List<View>,
    ) {
        // Passing null unselects every option; the unselected colours match the initial styling in
        // onCreateView.
        views.forEach { item ->
            val isSelect = item == select
            item.isSelected = isSelect
            if (item is CmShadowTextView) {
                if (isSelect) {
                    item.updateColor("#FFE5A4", "#FFC021")
                } else {
                    item.updateColor("#FFFFFF", "#E4EBF2")
                }
            }
        }
    }

    private fun onRoleClicked(
        v: View,
        views: List<View>,
        it: View,
    ) {
        // Clicking the option that is already selected keeps it selected rather than clearing it.
        updateSelection(v, views)
    }
}

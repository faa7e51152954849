/*
 * Shows three role cells for choosing a role while filling in profile info, and stores the chosen
 * role's id in a view model shared with the host activity. onViewCreated fills each cell by
 * pairing it with the role at the same index. A tap stores that role's id and recolours every cell
 * so only the tapped one is highlighted.
 */
package com.bramenia.android.leo.cm.business.login.fillinfo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.vallenix.android.leo.commonview.view.shadow.CmShadowLayout
import com.vallenix.android.leo.utils.viewBinding
import com.bramenia.android.leo.cm.R
import app.ui.binding.ContactCellsBinding as FragmentSelectRoleBinding
import app.ui.binding.RoleBinding
import com.bramenia.android.leo.cm.user.Role

class SelectRoleFragment : Fragment() {

    /**
     * Activity-scoped, so the stored role id outlives this fragment and is reachable from other
     * fragments of the same activity.
     */
    private val viewModel by activityViewModels<FillInfoViewModel>()

    private val binding by viewBinding(FragmentSelectRoleBinding::bind)
    /**
     * Order must match the cell list in setupRoleItems, because both lists are read by the same
     * index. UNSET is deliberately absent.
     */
    private val roles = listOf(
        Role.STUDENT,
        Role.PARENT,
        Role.TEACHER,
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_select_role, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupRoleItems()
    }

    private fun setupRoleItems() {
        val roleViews = listOf(
            binding.cellStudent,
            binding.cellParent,
            binding.cellTeacher,
        )
        // The index ties a cell to its role: i = 1 gives cellParent and Role.PARENT.
        for (i in roleViews.indices) {
            val role = roles[i]
            roleViews[i].apply {
                ivRole.setImageDrawable(
                    ContextCompat.getDrawable(
                        requireContext(),
                        getRoleIcon(role)
                    )
                )
                tvRole.text = role.desc
                root.setOnClickListener {
                    onRoleClick(i, roleViews, it)
                }
            }
        }
    }

    private fun onRoleClick(
        position: Int,
        roleViews: List<RoleBinding>,
        v: View
    ) {
        val role = roles[position]
        // The highlight exists only in the views. setupRoleItems never reads the role back from
        // the view model.
        viewModel.setRole(role.id)
        updateSelection(roleViews, position)
    }

    private fun updateSelection(roleViews: List<RoleBinding>, position: Int) {
        roleViews.forEachIndexed { index, roleBinding ->
            (roleBinding.root as? CmShadowLayout)?.also {
                if (position == index) {
                    it.updateColor("#FFE5A4", "#FFC021")
                } else {
                    it.updateColor("#FFFFFF", "#E4EBF2")
                }
            }
        }
    }

    private fun getRoleIcon(role: Role): Int {
        return when (role) {
            // The roles list holds no UNSET, so setupRoleItems never reaches this branch.
            Role.UNSET -> 0
            Role.STUDENT -> R.drawable.select_bg_student
            Role.TEACHER -> R.drawable.select_bg_teacher
            Role.PARENT -> R.drawable.select_bg_parents
        }
    }

}

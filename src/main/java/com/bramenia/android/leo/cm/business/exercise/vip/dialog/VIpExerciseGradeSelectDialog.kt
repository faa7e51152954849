/*
 * Shows the grades held by the activity-scoped VipUnitListViewModel as a bottom sheet grid, with
 * the grade stored in CheckMathDataStore marked selected. Tapping a different grade logs a click,
 * closes the sheet and passes that grade to gradeSelectedListener. onCreate sets the sheet theme,
 * and onCreateView inflates the layout and rounds the container's top corners. onViewCreated fills
 * the adapter from gradeItems and attaches ItemTouchListener, which reads the same list by adapter
 * position. The sheet closes at once when there are no grades or when it is recreated from saved
 * state.
 */
package com.bramenia.android.leo.cm.business.exercise.vip.dialog

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.RecyclerView
import vipexercise.R
import com.vallenix.android.leo.commonview.util.setupGridLayout
import com.vallenix.android.leo.utils.ext.dpToPxFloat
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.bramenia.android.leo.cm.business.exercise.vip.model.GradeItem
import com.bramenia.android.leo.cm.business.exercise.vip.provider.GradeItemProvider
import com.bramenia.android.leo.cm.business.exercise.vip.viewmodel.VipUnitListViewModel
import com.bramenia.android.leo.cm.common.datasource.CheckMathDataStore
import com.bramenia.android.vgo.easylogger.logClick
import ui.adapter.AdapterBuilder
import ui.adapter.MultiTypeAdapter

class VIpExerciseGradeSelectDialog : BottomSheetDialogFragment() {

    /**
     * Receives the chosen grade value after the sheet is dismissed; while it is null, a pick is
     * only logged.
     */
    var gradeSelectedListener: ((Int) -> Unit)? = null

    /**
     * Shared with the host activity, so gradeList must already hold values when gradeItems is
     * first read in onViewCreated.
     */
    val viewModel: VipUnitListViewModel by activityViewModels()

    private val adapter: MultiTypeAdapter<GradeItem> by lazy {
        MultiTypeAdapter(AdapterBuilder().register(GradeItem::class.java, GradeItemProvider()))
    }
    /**
     * Built once on first access; the selected flag marks the grade equal to the stored
     * CheckMathDataStore.vipExerciseGrade, so later changes to gradeList or the stored grade do not
     * reach an open dialog.
     */
    private val gradeItems: List<GradeItem>? by lazy {
        viewModel.gradeList.value?.map {
            GradeItem(it, it == CheckMathDataStore.vipExerciseGrade)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, commonview.R.style.leo_common_view_CustomBottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(
            R.layout.dialog_vip_exercise_grade_select,
            container,
            false
        )
        // Skipped when container is null. The eight radii are x/y pairs for the top-left,
        // top-right, bottom-right and bottom-left corners, so only the top two corners get 8dp.
        container?.background = GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            cornerRadii = floatArrayOf(
                8f.dpToPxFloat, 8f.dpToPxFloat,
                8f.dpToPxFloat, 8f.dpToPxFloat,
                0f, 0f, 0f, 0f
            )
            setColor(Color.parseColor("#ffffff"))
        }
        return view
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Reading gradeItems here builds the lazy list. A non-null savedInstanceState means the
        // fragment was recreated, and the state-loss variant avoids an exception if state is
        // already saved.
        if (gradeItems.isNullOrEmpty() || savedInstanceState != null) {
            dismissAllowingStateLoss()
            return
        }
        view.findViewById<View>(R.id.close)?.setOnClickListener {
            dismiss()
        }

        view.findViewById<RecyclerView>(R.id.recycler_view)?.let { recyclerView ->
            adapter.setSourceItems(gradeItems)
            recyclerView.setupGridLayout(recyclerView.context, adapter, 2)
            recyclerView.addOnItemTouchListener(ItemTouchListener(recyclerView, this))

            adapter.notifyDataSetChanged()
        }
    }


    // Picks the tapped grade if it is not already the selected one, then closes the dialog.
    private class ItemTouchListener(
        private val recyclerView: RecyclerView,
        private val dialog: VIpExerciseGradeSelectDialog,
    ) :
        RecyclerView.OnItemTouchListener {
        private val gestureDetector =
            GestureDetector(
                recyclerView.context, object :
                    GestureDetector.SimpleOnGestureListener() {
                    override fun onSingleTapUp(event: MotionEvent?): Boolean {
                        event?.let {
                            val child =
                                recyclerView.findChildViewUnder(event.x, event.y) ?: return false
                            val position =
                                recyclerView.getChildAdapterPosition(child)
                            val item = dialog.gradeItems?.getOrNull(position)
                            // Returns when item is null, for example when getChildAdapterPosition
                            // gives -1 or a position past the list, or when the tapped grade is
                            // already selected.
                            if (item?.isSelected != false) return false
                            dialog.logClick("submit") {
                                setIfNull("setGrade", dialog.gradeItems!![position].grade)
                            }
                            // Dismisses before invoking the listener, so the callback runs with
                            // the sheet already closing.
                            dialog.dismiss()
                            dialog.gradeSelectedListener?.invoke(dialog.gradeItems!![position].grade)
                        }
                        return false
                    }
                })

        override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
            gestureDetector.onTouchEvent(e)
            // Always returns false, so the detector only watches touches and child views still get
            // every event.
            return false
        }

        override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {}

        override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}
    }

}

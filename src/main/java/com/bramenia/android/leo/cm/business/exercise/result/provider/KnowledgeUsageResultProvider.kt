/*
 * Shows the knowledge-usage result block: a light-blue panel with rounded bottom corners that
 * holds an inner RecyclerView whose cells are drawn by KnowledgeUsageItemProvider. The provider
 * keeps one adapter for all its holders. On each bind, convert attaches the adapter to the
 * holder's inner list once, swaps in a new touch listener for the current KnowledgeUsageList, and
 * loads that list's questions. Taps are not handled by click listeners on the cells. Instead,
 * KnowledgeUsageTouchListener passes each touch to a GestureDetector, and a single tap over a cell
 * starts KnowledgeUsageExerciseActivity at that cell's adapter position with the list's
 * exerciseBatchVO.
 */
package com.bramenia.android.leo.cm.business.exercise.result.provider

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.res.R
import com.vallenix.android.leo.utils.ext.inflateViewHolder
import com.vallenix.android.leo.utils.ext.dpToPxFloat
import com.vallenix.android.leo.utils.ext.getViewBinding
import com.vallenix.android.solar.recyclerview.bind
import com.bramenia.android.leo.cm.business.exercise.knowledge.KnowledgeUsageExerciseActivity
import com.bramenia.android.leo.cm.business.exercise.knowledge.KnowledgeUsageQuestionVO
import com.bramenia.android.leo.cm.business.exercise.result.model.KnowledgeUsageList
import com.bramenia.android.leo.cm.exercise.databinding.LayoutKnowledgeusageResultBinding
import ui.adapter.AdapterBuilder
import ui.adapter.ItemViewDelegate
import ui.adapter.MultiTypeAdapter

class KnowledgeUsageResultProvider : ItemViewDelegate<KnowledgeUsageList, RecyclerView.ViewHolder>() {
    /**
     * The adapter is a single instance for each provider. The touch listener reads its items
     * through provider.adapter to check that a tapped position exists.
     */
    private val adapter: MultiTypeAdapter<KnowledgeUsageQuestionVO> =
        MultiTypeAdapter(
            AdapterBuilder().register(
                KnowledgeUsageQuestionVO::class.java,
                KnowledgeUsageItemProvider()
            )
        )

    /**
     * Suppressed because notifyDataSetChanged rebinds every cell of the inner list.
     */
    @SuppressLint("NotifyDataSetChanged")
    override fun convert(holder: RecyclerView.ViewHolder, item: KnowledgeUsageList, position: Int) {
        val binding = holder.getViewBinding(
            LayoutKnowledgeusageResultBinding::bind,
            LayoutKnowledgeusageResultBinding::class.java
        )
        // holder.itemView is captured so the listener can later get a Context for starting the
        // activity.
        val itemView = holder.itemView
        binding.flRoot.apply {
            background = GradientDrawable().apply {
                setColor(Color.parseColor("#E7F9FF"))
                cornerRadii = floatArrayOf(
                    0f, 0f, 0f, 0f,
                    12f.dpToPxFloat(), 12f.dpToPxFloat(), 12f.dpToPxFloat(), 12f.dpToPxFloat(),
                )
            }
        }
        // The inner list is set up once for each holder
        if (binding.recyclerView.adapter !== adapter) {
            // After bind, recyclerView.adapter holds this instance, so the identity check above
            // skips later binds of the same holder.
            binding.recyclerView.bind(adapter)
        }
        // The touch listener (kept in the inner list's tag) and the items are replaced on every
        // bind, so the list and a tap follow the item passed in.
        binding.recyclerView.let { recyclerView ->
            (recyclerView.tag as? KnowledgeUsageTouchListener)?.let { recyclerView.removeOnItemTouchListener(it) }
            // The listener is stored in the tag so the next bind can find it and remove it.
            // Without that removal, each rebind would add another listener, and one tap would
            // start the activity once for every bind.
            recyclerView.tag = KnowledgeUsageTouchListener(recyclerView, this, itemView, item).also { recyclerView.addOnItemTouchListener(it) }
        }
        // The items come from item.getList(), and the whole inner list is redrawn to match them.
        adapter.setSourceItems(item.getList());adapter.notifyDataSetChanged()
    }

    override fun createViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): RecyclerView.ViewHolder {
        return inflateViewHolder(parent, R.layout.layout_knowledgeusage_result)
    }

    /**
     * Holds the inner list, the provider, the outer row view and the bound KnowledgeUsageList;
     * convert creates a new instance on every bind.
     */
    class KnowledgeUsageTouchListener(
        private val recyclerView: RecyclerView,
        private val provider: KnowledgeUsageResultProvider,
        private val itemView: View,
        private val list: KnowledgeUsageList,
        ) : RecyclerView.OnItemTouchListener {
            /**
             * The detector uses the inner list's context and overrides only onSingleTapUp.
             */
            private val gestureDetector = GestureDetector(recyclerView.context, object : GestureDetector.SimpleOnGestureListener() {
                // Always returns false; onInterceptTouchEvent ignores the detector's result in any
                // case.
                override fun onSingleTapUp(e1: MotionEvent?): Boolean {
                    e1?.let { motionEvent ->
                        val childView = recyclerView.findChildViewUnder(motionEvent.x, motionEvent.y)
                        childView?.let { view ->
                            val clickX = motionEvent.x - if (view.left >= 0) view.left else 0
                            val clickY = motionEvent.y - if (view.top >= 0) view.top else 0

                            // getChildAdapterPosition can return RecyclerView.NO_POSITION (-1);
                            // getOrNull(-1) then yields null, and no activity starts.
                            val adapterPosition = recyclerView.getChildAdapterPosition(view)

                            // Opens the exercise at the tapped question
                            provider.adapter.items?.getOrNull(adapterPosition)?.let { knowledgeUsageQuestionVO ->
                                val context = itemView.context
                                // The adapter position is passed as the question index; for
                                // example, tapping the third cell passes 2.
                                KnowledgeUsageExerciseActivity.start(context, adapterPosition,list.exerciseBatchVO)
                            }
                        }
                    }
                    return false
                }
            })

            /**
             * Left empty because onInterceptTouchEvent never returns true, so RecyclerView never
             * sends touch events here.
             */
            override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {

            }

            override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                // Every event seen during interception goes to the detector, so it receives both
                // the down and the up events that onSingleTapUp needs.
                gestureDetector.onTouchEvent(e)

                // Returning false leaves scrolling and the children's own touch handling to the
                // inner list.
                return false
            }

            /**
             * The disallow request is ignored because this listener keeps no interception state.
             */
            override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
            }
        }
}

/*
 * Shows a single wrong-book error entry in a RecyclerView, first as a short list with a
 * show-answer row and then, once that row is tapped, as the full answer details. The fragment
 * reads a position from its arguments and fetches the matching error from an activity-scoped view
 * model. It then picks list builders by the error's concrete type: oral, vertical or
 * hundred-table. A multi-type adapter maps each item data class to a provider. The initial fill in
 * onViewCreated and the tap listener both replace the adapter's source items wholesale and refresh
 * with notifyDataSetChanged.
 */
package com.bramenia.android.leo.cm.business.wrongbook.detail.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.RecyclerView
import com.vallenix.android.leo.commonview.itemProvider.provider.CmDividerProvider
import com.vallenix.android.leo.commonview.itemProvider.provider.CmImageProvider
import com.vallenix.android.leo.commonview.itemProvider.provider.TextItemProvider
import com.vallenix.android.leo.commonview.itemProvider.data.CmDividerData
import com.vallenix.android.leo.commonview.itemProvider.data.CmImageData
import com.vallenix.android.leo.commonview.itemProvider.data.TextItemData
import com.vallenix.android.leo.utils.viewBinding
import com.vallenix.android.leo.utils.ext.inflateView
import com.vallenix.android.solar.recyclerview.bind
import com.bramenia.android.leo.cm.business.wrongbook.detail.buildHundredTableDetails
import com.bramenia.android.leo.cm.business.wrongbook.detail.buildHundredTableShowAnswer
import com.bramenia.android.leo.cm.business.wrongbook.detail.buildOralDetails
import com.bramenia.android.leo.cm.business.wrongbook.detail.buildOralShowAnswer
import com.bramenia.android.leo.cm.business.wrongbook.detail.buildVerticalDetails
import com.bramenia.android.leo.cm.business.wrongbook.detail.buildVerticalShowAnswer
import com.bramenia.android.leo.cm.business.wrongbook.detail.provider.WrongAnswerDetailProvider
import com.bramenia.android.leo.cm.business.wrongbook.detail.provider.WrongHundredDetailProvider
import com.bramenia.android.leo.cm.business.wrongbook.detail.provider.WrongShowAnswerProvider
import com.bramenia.android.leo.cm.business.wrongbook.detail.viewModel.WrongBookDetailViewModel
import com.bramenia.android.leo.cm.business.wrongbook.list.model.BaseErrorBO
import com.bramenia.android.leo.cm.business.wrongbook.list.model.HundredTableErrorBo
import com.bramenia.android.leo.cm.business.wrongbook.list.model.OralErrorBO
import com.bramenia.android.leo.cm.business.wrongbook.list.model.VerticalErrorBO
import com.bramenia.android.leo.cm.business.wrongbook.list.model.WrongAnswerDetailData
import com.bramenia.android.leo.cm.business.wrongbook.list.model.WrongShowAnswerData
import com.bramenia.android.leo.cm.business.wrongbook.list.provider.ErrorQuestionAdapter
import com.bramenia.android.leo.cm.business.wrongbook.list.provider.WrongVerticalItemProvider
import com.bramenia.android.leo.cm.wrongbook.R
import com.bramenia.android.leo.cm.wrongbook.databinding.FragmentWrongBookDetailBinding
import com.bramenia.android.vgo.data.BaseData
import com.bramenia.android.vgo.easylogger.logClickFragmentWithDefault
import com.bramenia.android.vgo.easylogger.logEventFragmentWithDefault
import ui.adapter.AdapterBuilder
import ui.adapter.MultiTypeAdapter

class WrongBookDetailFragment : Fragment() {
    /**
     * Read once from the "key" argument; falls back to 0 when there are no arguments or the value
     * is not an Int.
     */
    private val initialPosition by lazy {
        arguments?.get("key") as? Int ?: 0
    }
    /**
     * Scoped to the host activity, so this fragment shares one view model instance with the
     * activity and its other fragments.
     */
    private val viewModel by activityViewModels<WrongBookDetailViewModel>()
    /**
     * May be null; a null or unrecognised error falls through to the else branches below and
     * yields an empty list. Being lazy, it is fetched once, so the initial list and the detail
     * list are built from the same object.
     */
    private val errorBo: BaseErrorBO? by lazy {
        viewModel.getError(initialPosition)
    }
    /**
     * Each registered data class is rendered by the provider registered next to it, and the
     * adapter is typed on BaseData.
     */
    private val adapter by lazy {
        AdapterBuilder()
            .register(TextItemData::class.java, TextItemProvider())
            .register(CmDividerData::class.java, CmDividerProvider())
            .register(CmImageData::class.java, CmImageProvider())
            .register(OralErrorBO::class.java, ErrorQuestionAdapter(true))
            .register(VerticalErrorBO::class.java, WrongVerticalItemProvider(true))
            .register(HundredTableErrorBo::class.java, WrongHundredDetailProvider())
            .register(WrongShowAnswerData::class.java, WrongShowAnswerProvider())
            .register(WrongAnswerDetailData::class.java, WrongAnswerDetailProvider())
            .let { MultiTypeAdapter<BaseData>(it) }
    }
    /**
     * Bound to the fragment's root view, so it is only usable after onCreateView has returned a
     * view.
     */
    private val binding by viewBinding {
        FragmentWrongBookDetailBinding.bind(it)
    }

    override fun onResume() {
        super.onResume()
        // Logged on every resume, so returning to this fragment logs the display again.
        logEventFragmentWithDefault("display")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The list is bound and filled before the tap listener is attached.
        setupRecyclerView()
        setupTouchListener()
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun setupTouchListener() {
        binding.recyclerview.addOnItemTouchListener(
            GestureTouchListener(binding.recyclerview, this)
        )
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun setupRecyclerView() {
        binding.recyclerview.bind(adapter)
        // errorBo is a delegated property, so Kotlin cannot smart-cast it after the is check; each
        // branch casts explicitly instead.
        adapter.sourceItems = when (errorBo) {
            is OralErrorBO -> {
                (errorBo as OralErrorBO).buildOralShowAnswer()
            }
            is VerticalErrorBO -> {
                (errorBo as VerticalErrorBO).buildVerticalShowAnswer()
            }
            is HundredTableErrorBo -> {
                (errorBo as HundredTableErrorBo).buildHundredTableShowAnswer()
            }
            else -> emptyList()
        }
        // The whole list is replaced, so a full refresh is used rather than per-item
        // notifications.
        adapter.notifyDataSetChanged()
    }

    /**
     * Holds the fragment so it can reach the fragment's private adapter and errorBo, which a
     * nested class is allowed to access.
     */
    class GestureTouchListener(
        private val recyclerView: RecyclerView,
        private val fragment: WrongBookDetailFragment
    ) : RecyclerView.OnItemTouchListener {
        private val gestureDetector = GestureDetector(
            recyclerView.context,
            object : GestureDetector.SimpleOnGestureListener() {
                override fun onSingleTapUp(e: MotionEvent?): Boolean {
                    e?.let {
                        // A tap that lands on no child view ends here and changes nothing.
                        val dectorChildView = recyclerView.findChildViewUnder(it.x, it.y) ?: return@let
                        val left = dectorChildView.left
                        val x = e.x.toInt()
                        val offsetX = if (left >= x) {
                            left - x
                        } else {
                            0
                        }
                        val top = dectorChildView.top
                        val y = e.y.toInt()
                        val offsetY = if (top >= y) {
                            top - y
                        } else {
                            0
                        }
                        // For a view without an adapter position this returns -1; getOrNull then
                        // gives null, so the type check below fails and nothing happens.
                        val position = recyclerView.getChildAdapterPosition(dectorChildView)
                        // Looks up the displayed items, so the tapped row is matched against what
                        // is currently on screen.
                        val item = fragment.adapter.items?.getOrNull(position)
                        // tapping the show-answer item replaces the list with the full answer details
                        if (item is WrongShowAnswerData) {
                            // The click is logged only when the show-answer row is tapped, not for
                            // taps elsewhere.
                            fragment.logClickFragmentWithDefault("answer")
                            // Same type dispatch as setupRecyclerView, but using the detail
                            // builders to replace the short list.
                            fragment.adapter.sourceItems = when (fragment.errorBo) {
                                is HundredTableErrorBo -> {
                                    (fragment.errorBo as HundredTableErrorBo).buildHundredTableDetails()
                                }
                                is OralErrorBO -> {
                                    (fragment.errorBo as OralErrorBO).buildOralDetails()
                                }
                                is VerticalErrorBO -> {
                                    (fragment.errorBo as VerticalErrorBO).buildVerticalDetails()
                                }
                                else -> {
                                    emptyList()
                                }
                            }
                            fragment.adapter.notifyDataSetChanged()
                        }
                    }
                    // The return value is ignored, because onInterceptTouchEvent discards the
                    // detector's result.
                    return false
                }
            }
        )

        override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
            // Every event is passed to the detector so it sees the full down and up sequence it
            // needs to recognise a single tap.
            gestureDetector.onTouchEvent(e)
            // The listener never intercepts, so child views and scrolling still get their touch
            // events; it only observes them.
            return false
        }

        /**
         * RecyclerView calls this only after onInterceptTouchEvent returns true, which never
         * happens here.
         */
        override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {

        }

        override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {

        }

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Returns null when there is no container, so no view is created and binding must not be
        // accessed.
        return container?.inflateView(R.layout.fragment_wrong_book_detail)
    }
}

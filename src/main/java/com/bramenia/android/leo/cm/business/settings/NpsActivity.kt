/*
 * Shows a list of satisfaction scores from 0 to 10 and submits the one score the user taps.
 * onCreate fills the shared items list with NpsItem rows, passes the list to the adapter and
 * attaches a touch listener to the RecyclerView. Each tap rewrites the checked flags on those same
 * objects and calls updateSubmitState, which enables or greys the title-bar submit text and
 * redraws the list. Submitting goes through NpsViewModel, whose loading and success LiveData drive
 * the progress indicator and the closing of the screen.
 */
package com.bramenia.android.leo.cm.business.settings

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.GestureDetector
import android.view.MotionEvent
import androidx.activity.viewModels
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.NpsActivityBinding
import app.ui.extensions.getFrogProxy
import com.vallenix.android.leo.commonview.util.hideActivityLoading
import com.vallenix.android.leo.commonview.util.showActivityLoading
import com.vallenix.android.leo.utils.ext.getContextColor
import com.vallenix.android.solar.recyclerview.bind
import com.vallenix.android.solarlegacy.common.util.StatusBarUtils
import com.bramenia.android.leo.cm.BaseActivity
import com.bramenia.android.leo.cm.R
import com.bramenia.android.leo.cm.utils.UiUtils
import com.bramenia.android.vgo.data.BaseData
import util.ToastUtils
import ui.adapter.AdapterBuilder
import ui.adapter.MultiTypeAdapter

class NpsActivity: BaseActivity() {
    /**
     * Lazy, so the layout is first inflated in onCreate, which hands its root to setContentView
     * before any view in it is touched.
     */
    private val binding by lazy { NpsActivityBinding.inflate(layoutInflater) }
    private val viewModel by viewModels<NpsViewModel>()

    /**
     * Page name sent with the submit click log.
     */
    private val pageName: String = "satisfactionPage"

    /**
     * Shared by onCreate, the tap handler and updateSubmitState, and the tap handler edits checked
     * flags in place on these objects.
     */
    private val items = arrayListOf<BaseData>()

    /**
     * One type is registered: NpsItem rows, drawn by NpsAdapter.
     */
    private val mAdapter: MultiTypeAdapter<BaseData> by lazy {
        val builder = AdapterBuilder().register(NpsItem::class.java, NpsAdapter())
        MultiTypeAdapter(builder)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        StatusBarUtils.makeTranslucent(this)
        StatusBarUtils.setupStatusBar(this, window.decorView, true)

        // Scores run from 10 down to 0; the first and last rows carry the scale labels
        (10 downTo 0).forEach { items.add(NpsItem(score = it)) }
        (items.last() as NpsItem).hasDivider = false
        (items.last() as NpsItem).desc = getString(R.string.login_my_profile_unwilling)
        (items.first() as NpsItem).desc = getString(R.string.login_my_profile_willing)
        // Index i holds score 10 - i, so index 0 is score 10 and index 10 is score 0, and the tap
        // handler relies on adapter positions matching these indexes.
        mAdapter.setSourceItems(items)

        // The touch listener only watches for taps and never consumes events, so scrolling still
        // works.
        binding.recyclerView.bind(mAdapter).also {
            it.addOnItemTouchListener(
                GestureTouchListener(
                    it,
                    this
                )
            )
        }

        // Runs once before any tap, so with nothing checked the submit text starts disabled and
        // grey, and its click listener is installed.
        updateSubmitState()

        // Only a true result shows the tip and closes the screen, so a false result leaves the
        // user on the page.
        viewModel.successResult.observe(this) { isSuccess ->
            if (isSuccess) {
                ToastUtils.show(UiUtils.getString(R.string.login_my_profile_nps_success_tip))
                finish()
            }
        }
        viewModel.loading.observe(this) { hasLoading ->
            if (hasLoading) showActivityLoading() else hideActivityLoading()
        }
    }

    /**
     * Resets the title-bar click listener on every call, and the listener looks up the checked
     * score when clicked, so it submits the current choice, or does nothing if no row is checked.
     */
    private fun updateSubmitState() {
        binding.titleBar.rightTextView.setOnClickListener {
            val selectScore = items.filterIsInstance<NpsItem>().firstOrNull { it.checked }?.score
            if (selectScore != null) {
                getFrogProxy().logClick(pageName, "submit")
                viewModel.submit(selectScore)
            }
        }

        val canSubmit = items.filterIsInstance<NpsItem>().any { it.checked }
        binding.titleBar.rightTextView.isEnabled = canSubmit
        if (canSubmit) {
            binding.titleBar.rightTextView.setTextColor(getContextColor(R.color.text_major))
        } else {
            binding.titleBar.rightTextView.setTextColor(getContextColor(R.color.text_minor))
        }
        // Redraws every row, so both the previously checked row and the newly checked row update
        // after a tap.
        mAdapter.notifyDataSetChanged()
    }

    /**
     * Turns single taps on the RecyclerView into row selection through a GestureDetector, holding
     * the activity to reach items and updateSubmitState.
     */
    private class  GestureTouchListener(
        private val view: RecyclerView,
        private val activity: NpsActivity
    ): RecyclerView.OnItemTouchListener {

        private val gestureDetector: GestureDetector =
            GestureDetector(view.context, object : GestureDetector.SimpleOnGestureListener() {
                override fun onSingleTapUp(e: MotionEvent?): Boolean {
                    e?.let { ev ->
                        val childView = view.findChildViewUnder(ev.x, ev.y)
                        childView?.let { child ->
                            val xOffset =
                                if (child.left >= 0) ev.x else child.left.toFloat()
                            val yOffset =
                                if (child.top >= 0) ev.y else child.top.toFloat()
                            // For example, tapping the row at adapter position 3 checks score 7.
                            // If the view has no adapter position, RecyclerView returns
                            // NO_POSITION (-1), no index matches, and every row ends up unchecked.
                            val position = view.getChildAdapterPosition(child)
                            // Only the tapped row stays checked
                            activity.items.forEachIndexed { index, data ->
                                if (data is NpsItem) data.checked = index == position
                            }
                            activity.updateSubmitState()
                        }
                    }
                    // Returning false leaves the tap unconsumed.
                    return false
                }
            })

        /**
         * Feeds every event to the detector here, because onTouchEvent is only reached after an
         * intercept returns true, and returning false lets the RecyclerView and its rows handle
         * the touch as usual.
         */
        override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
            gestureDetector.onTouchEvent(e)
            return false
        }

        override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) = Unit
        override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) = Unit
    }

    companion object {

        /**
         * Needs no extras, since the list is built in onCreate.
         */
        fun start(c: Context) {
            c.startActivity(Intent(c, NpsActivity::class.java))
        }
    }
}

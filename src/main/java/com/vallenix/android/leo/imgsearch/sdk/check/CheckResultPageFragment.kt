/*
 * Builds its view in code on top of the inflated root: the evaluate view at index 0, a centred
 * progress bar and a hidden guide image. onViewCreated observes the page view model's state, which
 * drives the placeholder, the marks and the guide. It then calls viewModel.init, fills the
 * bottom-sheet pager with detail fragments, and connects taps on the photo and on the activity's
 * title bar to that sheet. The views live in nullable fields that are cleared in onDestroyView, so
 * every later use goes through ?. and does nothing once the view is gone.
 */
package com.vallenix.android.leo.imgsearch.sdk.check

import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.map
import androidx.viewpager.widget.ViewPager
import com.vallenix.android.leo.commonview.view.evaluateimageview.EvaluateImageViewV2
import com.vallenix.android.leo.imgsearch.sdk.ViewIdRes
import com.vallenix.android.leo.imgsearch.sdk.databinding.ImgsearchFragmentOralCalculationPageQueryBinding
import com.vallenix.android.leo.imgsearch.sdk.logic.OralAnalyzeGuideLogic
import com.vallenix.android.leo.imgsearch.sdk.ui.evaluateview.OralEvaluateViewV2
import com.vallenix.android.leo.utils.ext.rxLaunchWithOutToast
import evaluate.drawable.BaseBoundDrawable
import kotlinx.coroutines.launch

/**
 * One page of a check result: the checked photo with a mark on each item (right or wrong), a
 * placeholder until the photo has loaded, and the analysis guide bubble over the item the server
 * points at, hidden again after 3 seconds. Its arguments are the result JSON
 * ("oralEvaluateResultVO"), "from" (PageFrom) and the result cache uri.
 */
class CheckResultPageFragment : Fragment() {

    /**
     * Scoped to this page, while resultViewModel is shared by every page of the activity.
     */
    private val viewModel: CheckResultPageViewModel by viewModels { CheckResultPageViewModelFactory(this) }
    private val resultViewModel: CheckResultViewModel by activityViewModels()

    private var evaluateView: OralEvaluateViewV2? = null
    private var placeholder: View? = null
    private var oralGuide: ImageView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = ImgsearchFragmentOralCalculationPageQueryBinding.inflate(inflater, container, false)
        val context = inflater.context
        val root = binding.root
        evaluateView = OralEvaluateViewV2(context).also {
            // Index 0 puts the photo under every view the layout already holds and under the views
            // added below.
            root.addView(it, 0, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        }
        placeholder = ProgressBar(context).also {
            root.addView(it, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        }
        oralGuide = ImageView(context).also {
            it.visibility = View.GONE
            // Zero size until showOralGuide gives it bounds.
            root.addView(it, FrameLayout.LayoutParams(0, 0))
        }
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.state.observe(viewLifecycleOwner) { state ->
            placeholder?.visibility = if (CheckResultPageStateShowPlaceholder(state)) View.VISIBLE else View.GONE
            val bitmap = CheckResultPageStateBitmap(state)
            val result = CheckResultPageStateResultVO(state)
            // The marks are drawn once, when both the photo and the result are there.
            if (bitmap != null && result != null && evaluateView?.bitmap !== bitmap) {
                evaluateView?.initData(result, bitmap)
            }
            // Any state that carries a guide position shows the guide again.
            CheckResultPageStateOralGuidePosition(state)?.let { showOralGuide(it) }
        }
        viewModel.init()
        val sheet = view.findViewById<View>(ViewIdRes.layout_coordinator)
        val pager = view.findViewById<ViewPager>(ViewIdRes.bottom_view_pager)
        // One detail page per sum that has one; each finds the result's models by the cache uri.
        val cacheUri = arguments?.getParcelable<Uri>("check_result_activity_cache_uri")
        // Only the detail page on screen is resumed; the off-screen ones stay below RESUMED.
        pager.adapter = object : FragmentStatePagerAdapter(childFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            override fun getCount() = viewModel.queryItems.size
            // Any arguments the item's fragment already has are kept, and the cache uri is added
            // to them.
            override fun getItem(i: Int) = viewModel.queryItems[i].getFragment().apply {
                arguments = (arguments ?: Bundle()).apply { putParcelable("check_result_activity_cache_uri", cacheUri) }
            }
        }
        // A tap on a sum with a detail opens the sheet on it; a tap beside the sums closes it.
        evaluateView?.onItemDrawableClickListener = object : EvaluateImageViewV2.OnItemDrawableClickListener {
            override fun onDrawableClick(drawable: BaseBoundDrawable?) {
                // Items are matched by equality of their evaluateItem with the drawable's
                // userData; index is -1 when nothing matches.
                val index = viewModel.queryItems.indexOfFirst { it.evaluateItem == drawable?.userData }
                if (drawable == null) sheet.visibility = View.GONE
                // A tap on a sum without a detail leaves the sheet as it was.
                if (index != -1) sheet.visibility = View.VISIBLE
                if (index != -1) pager.currentItem = index
            }
        }
        // A tap on the title bar (the history's pages) opens the sheet of the page it names, if it has details.
        resultViewModel.state.map(CheckResultViewStateClickEvent).distinctUntilChanged().observe(viewLifecycleOwner) {
            // Every page receives each click; only the page whose result has the clicked queryId
            // opens its sheet.
            if (it?.queryId != null && it.queryId == viewModel.resultVO.queryId && viewModel.queryItems.isNotEmpty()) sheet.visibility = View.VISIBLE
        }
    }

    private fun showOralGuide(position: com.vallenix.android.leo.imgsearch.sdk.data.RectangleVO) {
        val evaluate = evaluateView ?: return
        val guide = oralGuide ?: return
        val scale = evaluate.scale
        // When no bounds can be computed, nothing is shown; otherwise the result gives the guide's
        // pixel rect and a bubble drawable id, with 0 meaning none.
        val (bounds, bubbleRes) = OralAnalyzeGuideLogic.computeGuideBounds(
            viewModel.resultVO, position, evaluate.drawableList, scale
        ) ?: return
        // Placed by margins inside the FrameLayout root, so bounds are taken in the root's
        // coordinates.
        guide.layoutParams = FrameLayout.LayoutParams(bounds.width(), bounds.height()).apply {
            leftMargin = bounds.left
            topMargin = bounds.top
        }
        // With 0, the image keeps whatever drawable it already had.
        if (bubbleRes != 0) guide.setImageResource(bubbleRes)
        guide.visibility = View.VISIBLE
        // Launched in the view's lifecycle scope, so the delayed hide is cancelled if the view is
        // destroyed first.
        viewLifecycleOwner.lifecycleScope.launch { CheckResultPageOralGuideDelay(this@CheckResultPageFragment).invoke() }
    }

    /**
     * Searches the whole photo of this result: it is downloaded, a search task is started on it
     * and the scan screen opens on the search tab.
     */
    fun searchThisPage() {
        // Does nothing when the fragment has no view, e.g. before onCreateView or after
        // onDestroyView.
        val view = view ?: return
        viewLifecycleOwner.lifecycleScope.rxLaunchWithOutToast(CheckResultPageSearchGuideLaunch(view, viewModel.resultVO, this))
    }

    override fun onDestroyView() {
        // The fragment can outlive its view, e.g. as a pager page, so the old views are released
        // here.
        super.onDestroyView()
        evaluateView = null
        placeholder = null
        oralGuide = null
    }

    companion object {
        /** Hides the analysis guide bubble of fragment, if its view still exists. */
        fun hideOralGuideFor(fragment: CheckResultPageFragment) {
            // Reads the fragment's own field, so after onDestroyView this is a no-op.
            fragment.oralGuide?.visibility = View.GONE
        }
    }
}

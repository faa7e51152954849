/*
 * Fragment page that shows a state view and reports state changes to its owner through two
 * optional callbacks. onViewCreated sets the state view to loading and fires onShowState;
 * handleError switches it to error with a retry that returns to loading and runs the given
 * listener; notifyLoaded only fires onShowContent. Callbacks must be assigned before the view is
 * created, or the first onShowState is missed.
 */
package com.vallenix.android.leo.commonview.linklist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.vallenix.android.leo.commonview.R
import com.vallenix.android.leo.commonview.databinding.LeoCommonViewFragmentLinkDetailPageBinding
import com.vallenix.android.leo.utils.viewBinding
import com.bramenia.android.vgo.list.coordinator.LinkPage
import com.bramenia.android.vgo.stateview.VgoStateView

class LinkDetailPageFragment : Fragment(), LinkPage {
    var onShowState: (() -> Unit)? = null
    var onShowContent: (() -> Unit)? = null

    private val binding by viewBinding(LeoCommonViewFragmentLinkDetailPageBinding::bind)

    override fun handleError(throwable: Throwable, onClickListener: () -> Unit) {
        binding.stateView.showError()
        // The retry shows loading before calling the listener, so the page is already in loading
        // when the reload starts.
        binding.stateView.onRetry {
            binding.stateView.showLoading()
            onClickListener()
        }
        onShowState?.invoke()
    }

    override fun getFragment(): Fragment {
        return this
    }

    /**
     * Leaves the state view unchanged; only the onShowContent callback runs.
     */
    override fun notifyLoaded() {
        onShowContent?.invoke()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? =
        inflater.inflate(R.layout.leo_common_view_fragment_link_detail_page, container, false)

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        binding.stateView.showLoading()
        onShowState?.invoke()
    }
}

/*
 * Backs a ViewPager with one fragment per loaded list item, plus one loading page while the helper
 * reports more items to come. getItem returns the provider's fragment when the item exists.
 * Otherwise it returns a factory page and starts a coroutine that fetches data, refreshes
 * pageCount, redraws the pager and tells the page it has loaded. Coroutines run in a main scope
 * that is cancelled on ON_DESTROY, which only happens once the adapter is added as a lifecycle
 * observer.
 */
package com.bramenia.android.vgo.list.coordinator

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class LinkDetailPageAdapter<T>(
    fragmentManager: FragmentManager,
    private val detailHelper: LinkDetailPageHelper<T>,
    private val fragmentWrapper: LinkPageFactory,
    private val fragmentProvider: (T) -> Fragment
) : FragmentStatePagerAdapter(fragmentManager,
    BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT
), CoroutineScope, LifecycleObserver {
    private val scope = MainScope()
    override val coroutineContext: CoroutineContext = scope.coroutineContext

    /**
     * getCount returns this cached value, so it must be refreshed right before each
     * notifyDataSetChanged, or the pager works with a stale size.
     */
    private var pageCount = detailHelper.getCount()

    private fun loadData(page: LinkPage, position: Int) {
        // On failure the page gets a retry action that loads the same position again
        val handler = CoroutineExceptionHandler { _, e ->
            page.handleError(e) {
                loadData(page, position)
            }
        }

        launch(handler) {
            detailHelper.fetchData(position)
            pageCount = detailHelper.getCount()
            notifyDataSetChanged()
            page.notifyLoaded()
        }
    }

    fun removeItem(position: Int) {
        detailHelper.removeItem(position)
        pageCount = detailHelper.getCount()
        notifyDataSetChanged()
    }

    override fun getItem(position: Int): Fragment {
        // Example: with 3 loaded items and more to come, the count is 4, and position 3 has no
        // item, so it gets a loading page.
        return if (detailHelper.getItem(position) != null) fragmentProvider(detailHelper.getItem(position)!!) else {
            val page = fragmentWrapper.getPage()
            loadData(page, position)
            page.getFragment()
        }
    }

    override fun getCount(): Int {
        return pageCount
    }

    override fun getItemPosition(`object`: Any): Int {
        // Returning POSITION_NONE makes the pager rebuild every page on each notifyDataSetChanged,
        // which swaps loading pages for item fragments once data arrives.
        return POSITION_NONE
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy(owner: LifecycleOwner) {
        if (scope.isActive) {
            scope.cancel()
        }
    }
}

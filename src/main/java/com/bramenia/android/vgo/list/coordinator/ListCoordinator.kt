/*
 * Hands a list model and an optional position listener to a detail activity through
 * ModelMemoryCache, so the intent carries only the cache keys and a start index. launch stores
 * both entries and starts the activity. attach, called by that activity, takes them back, builds
 * the helper and adapter on the given pager, and tags the pager with the helper. When no model is
 * found, attach finishes the activity and returns false. Lifecycle observers report the shown
 * position on pause and remove the cache entries once the activity finishes.
 */
package com.bramenia.android.vgo.list.coordinator

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import androidx.viewpager.widget.ViewPager
import com.bramenia.android.vgo.list.coordinator.utils.ModelMemoryCache

object ListCoordinator {

    fun <T> attach(
        activity: FragmentActivity,
        viewPager: ViewPager,
        fragmentWrapper: LinkPageFactory,
        fragmentProvider: (T) -> Fragment
    ): Boolean {
        val uri = activity.intent.getParcelableExtra<Uri?>("link_helper_uri")
        val listModel = ModelMemoryCache.take<ListModel<T>>(uri)

        if (listModel == null) {
            activity.finish()
            return false
        }

        // Stored again so a recreated activity can take the model once more.
        activity.intent.putExtra("link_helper_uri", ModelMemoryCache.store(listModel))

        val linkHelper = LinkDetailPageHelper(listModel)
        setupAdapter(
            activity = activity,
            pager = viewPager,
            pageFactory = fragmentWrapper,
            helper = linkHelper,
            fragmentProvider = fragmentProvider
        )
        bindLifeCycle(activity, viewPager, linkHelper)
        // This tag lets getItemData reach the helper from the pager alone.
        viewPager.setTag(
            ListResources.vgo_list_coordinator_detail_tag,
            linkHelper
        )
        return true
    }

    private fun <T> bindLifeCycle(
        activity: FragmentActivity,
        pager: ViewPager,
        helper: LinkDetailPageHelper<T>
    ) {
        // The callback may be null, in which case onPause reports nothing.
        val uri = activity.intent.getParcelableExtra<Uri>("link_callback_uri")
        val callback = ModelMemoryCache.take<PositionListener>(uri)
        activity.intent.putExtra("link_callback_uri", ModelMemoryCache.store(callback))

        activity.lifecycle.addObserver(object : LifecycleObserver {
            @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
            fun onPause(owner: LifecycleOwner) {
                // Clamping maps the loading page onto the last loaded item. Example: with 5 items
                // plus a loading page, current item 5 becomes 4.
                val position = helper.clampPosition(pager.currentItem)
                callback?.onPositionChanged(position)
            }

            // The entries stored again for a recreated activity are released once it finishes.
            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            fun onDestroy(owner: LifecycleOwner) {
                // This is skipped on recreation, so the new activity can read the same keys again.
                if (activity.isFinishing) {
                    ModelMemoryCache.remove(activity.intent.getParcelableExtra<Uri?>("link_helper_uri"))
                    ModelMemoryCache.remove(activity.intent.getParcelableExtra<Uri?>("link_callback_uri"))
                }
            }
        })
    }

    private fun <T> setupAdapter(
        activity: FragmentActivity,
        pager: ViewPager,
        pageFactory: LinkPageFactory,
        helper: LinkDetailPageHelper<T>,
        fragmentProvider: (T) -> Fragment
    ) {
        // Falls back to the first page when no index was passed.
        val index = activity.intent.getIntExtra("link_index", 0)
        val adapter = LinkDetailPageAdapter(
            fragmentManager = activity.supportFragmentManager,
            detailHelper = helper,
            fragmentWrapper = pageFactory,
            fragmentProvider = fragmentProvider
        )
        pager.adapter = adapter
        // Lets the adapter cancel its loading coroutines on destroy.
        activity.lifecycle.addObserver(adapter)
        pager.setCurrentItem(index, false)
    }

    fun <T> launch(
        context: Activity,
        intent: Intent,
        listModel: ListModel<T>,
        index: Int,
        callback: PositionListener?
    ) {
        val positionListerPair = ModelMemoryCache.store(callback)
        intent.putExtra("link_index", index)
        intent.putExtra("link_helper_uri", ModelMemoryCache.store(listModel))
        intent.putExtra("link_callback_uri", positionListerPair)
        context.startActivity(intent)
    }
}

/*
 * Hands the pager a proxy fragment, not a real page. getItem stores the target fragment class, its
 * argument bundle and the lazy flag in a LazyLoadProxyFragment, and the proxy builds the real
 * fragment later. BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT lets only the visible page reach onResume,
 * which is what lazy pages wait for.
 */
package com.bramenia.android.leo.cm.business.home.widget

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

abstract class LazyLoadPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    protected abstract fun getFragmentClass(position: Int): Class<out Fragment>
    protected abstract fun getPageCount(): Int
    protected abstract fun isLazyLoad(position: Int): Boolean
    protected open fun getInnerArguments(position: Int): Bundle = Bundle.EMPTY

    final override fun getCount(): Int = getPageCount()
    final override fun getItem(position: Int): Fragment {
        val fragment = LazyLoadProxyFragment()
        val arg = Bundle()
        // These three keys must match the constants in LazyLoadProxyFragment, or the proxy reads
        // nulls and defaults.
        arg.putSerializable("arg.fragment.class", getFragmentClass(position))
        arg.putBundle("arg.inner.arguments", getInnerArguments(position))
        arg.putBoolean("lazyLoad", isLazyLoad(position))
        fragment.arguments = arg
        return fragment
    }
}

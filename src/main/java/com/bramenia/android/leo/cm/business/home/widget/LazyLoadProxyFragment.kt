/*
 * Hosts one real fragment in R.id.fragment_view of its own layout, built from the class and
 * argument bundle passed in its arguments. When lazyLoad is true (also the default when it is
 * missing), loading waits for onResume, so under the adapter's resume behavior a page builds its
 * content only once it becomes current. Otherwise it loads in onViewCreated. The isLoaded flag
 * stops a second add and is saved and restored with instance state.
 */
package com.bramenia.android.leo.cm.business.home.widget

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.bramenia.android.leo.cm.R

/**
 * 代理 Fragment：lazyLoad 为 true 时在 onResume 中加载真正的 Fragment，否则在 onViewCreated 中加载，通过这种方式进行Lazy-Load
 */
class LazyLoadProxyFragment : Fragment() {
    companion object {
        private const val KEY_ARG_INNER_ARG = "arg.inner.arguments"
        private const val KEY_ARG_FRAGMENT_CLASS = "arg.fragment.class"
        private const val KEY_ARG_LAZY_LOAD = "lazyLoad"
    }

    private val fragmentClass: Class<out Fragment>? by lazy {
        // Yields null when there are no arguments or the stored value is not a Class;
        // loadChildFragment then adds nothing.
        arguments?.getSerializable(KEY_ARG_FRAGMENT_CLASS) as? Class<out Fragment>
    }
    private val innerArguments: Bundle? by lazy {
        arguments?.getBundle(KEY_ARG_INNER_ARG)
    }
    private val lazyLoad: Boolean by lazy {
        // Falls back to true both when arguments are null and when the key is absent.
        arguments?.getBoolean(KEY_ARG_LAZY_LOAD, true) ?: true
    }
    private var isLoaded: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Restores the flag after recreation, when the child manager already brings back the child
        // fragment itself.
        isLoaded = savedInstanceState?.getBoolean("is.load") ?: false
    }

    override fun onResume() {
        super.onResume()
        // onResume runs every time the page becomes current again; isLoaded turns every call after
        // the first into a no-op.
        if (lazyLoad) {
            loadChildFragment()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putBoolean("is.load", isLoaded)
        super.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (!lazyLoad) {
            loadChildFragment()
        }
    }

    /**
     * Load Child Fragment
     */
    private fun loadChildFragment() {
        if (!isLoaded) {
            // After state restore the child manager may already hold the child in the container,
            // so no new instance is created.
            val fragment = childFragmentManager.findFragmentById(R.id.fragment_view)
            val tran = childFragmentManager.beginTransaction()
            if (fragment == null)
                fragmentClass?.newInstance()?.let {
                    it.arguments = innerArguments
                    tran.add(R.id.fragment_view, it).commit()
                }
            else {
                tran.replace(R.id.fragment_view, fragment).commit()
            }
            // Set even when fragmentClass is null and nothing was added, so a missing class is
            // never retried.
            isLoaded = true
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_lazy_load, container, false)
    }
}

/*
 * Returns the fragment given at construction, the same one on every call.
 */
package com.vallenix.android.leo.imgsearch.sdk.check

import androidx.fragment.app.Fragment

class FragmentOwnerProducer(
    private val fragment: Fragment
) : () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }
}

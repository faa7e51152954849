/*
 * Builds WrongBookViewModel around the fragment's activity-scoped CheckResultViewModel, because it
 * needs a constructor argument.
 */
package com.vallenix.android.leo.imgsearch.sdk.check.resultdetail

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.vallenix.android.leo.imgsearch.sdk.check.WrongBookViewModel

class WrongBookViewModelFactory(
    private val fragment: CheckDetailFragment
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(aClass: Class<T>): T {
        return WrongBookViewModel(fragment.checkResultViewModel) as T
    }
}

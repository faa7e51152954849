/*
 * Creates the page view model from the fragment's arguments, read when create runs, whatever model
 * class is requested.
 */
package com.vallenix.android.leo.imgsearch.sdk.check

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class CheckResultPageViewModelFactory(
    private val fragment: CheckResultPageFragment,
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        CheckResultPageViewModel(fragment.arguments) as T
}

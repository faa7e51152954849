/*
 * Creates CalculationViewModel from the launch intent of the given CalculationHistoryActivity,
 * whatever class is requested, and casts the result to T.
 */
package com.bramenia.android.leo.cm.business.exercise.history.activity

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.bramenia.android.leo.cm.business.exercise.history.viewmodel.CalculationViewModel

class ViewModelFactory(private val activity: CalculationHistoryActivity) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(aClass: Class<T>): T {
        return CalculationViewModel(activity.intent) as T
    }
}

/*
 * A placeholder page that shows loading, shows errors with a retry, and shows completion.
 */
package com.bramenia.android.vgo.list.coordinator

import androidx.fragment.app.Fragment

interface LinkPage {

    fun getFragment(): Fragment

    fun handleError(throwable: Throwable, onRetry: () -> Unit)

    fun notifyLoaded()
}

/*
 * Carries one visibility flag as a BaseData payload.
 */
package com.bramenia.android.vgo.webapp.ui.view

import com.bramenia.android.vgo.data.BaseData

class OnVisibilityChangedData(
        val visible: Boolean
) : BaseData()

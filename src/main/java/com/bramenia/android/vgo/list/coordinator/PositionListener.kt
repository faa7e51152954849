/*
 * Receives the clamped pager position whenever the detail activity pauses.
 */
package com.bramenia.android.vgo.list.coordinator

import com.bramenia.android.vgo.list.coordinator.utils.CacheModel

interface PositionListener: CacheModel {
    fun onPositionChanged(position: Int)
}

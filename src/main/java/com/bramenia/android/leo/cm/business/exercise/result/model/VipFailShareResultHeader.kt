/*
 * Result-list item with no fields of its own, used only as a BaseData entry.
 */
package com.bramenia.android.leo.cm.business.exercise.result.model

import com.bramenia.android.vgo.data.BaseData

class VipFailShareResultHeader : BaseData()

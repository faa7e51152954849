/*
 * Data holder with an optional list of option strings and an integer type.
 */
package com.bramenia.android.leo.cm.business.exercise.knowledge

import com.bramenia.android.vgo.data.BaseData

class AccessoryVO : BaseData() {
  var options: List<String>? = null
  var type: Int = 0
}

/*
 * An empty BaseData subtype with no fields or behavior of its own.
 */
package com.bramenia.android.leo.cm.business.wrongbook.list.model

import com.bramenia.android.vgo.data.BaseData

class WrongShowAnswerData : BaseData()

/*
 * Item type that has no fields of its own and extends BaseData.
 */
package com.bramenia.android.leo.cm.business.exercise.vip.model

import com.bramenia.android.vgo.data.BaseData

class VipIntroItem: BaseData()

/*
 * Carries the recommended knowledge points list as a plain data holder.
 */
package com.bramenia.android.leo.cm.business.home.main

import com.bramenia.android.vgo.data.BaseData

data class HomeRecommendList(
    val recommendKnowledgePoints: List<HomeRecommendVo>
) : BaseData()

/*
 * Data for a recommended-question dialog; every field is nullable, and imgUrls can hold several
 * images.
 */
package com.bramenia.android.leo.cm.business.home.main

import com.bramenia.android.vgo.data.BaseData

data class QARecommendDialogData(

    val userInfoVO: CommunityUserVO?,

    val questionsText: String?,
    //    多图
    val imgUrls: List<String>?,
    val questionId: Long?,
    val course: Int?
) : BaseData()

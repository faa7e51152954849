/*
 * Arguments for one query detail page: image and query ids, page index and origin. It also holds
 * the evaluation item, which decides both whether the detail is shown and which fragment renders
 * it.
 */
package com.vallenix.android.leo.imgsearch.sdk.data

import androidx.fragment.app.Fragment
import com.vallenix.android.leo.imgsearch.sdk.PageFrom
import com.vallenix.android.leo.imgsearch.sdk.check.resultdetail.CheckDetailFragment
import com.vallenix.android.leo.imgsearch.sdk.fragment.DescriptionFragment
import com.bramenia.android.vgo.data.BaseData

class QueryDetailPageData : BaseData() {
    var imageUrl: String = ""

    var queryId: String = ""

    var pageIndex = -1

    var imageId: String = ""

    //来源
    var pageFrom: PageFrom = PageFrom.QUERYPAGE

    var evaluateItem: EvaluateItem<*>? = null

    fun isFromGuide(): Boolean {
        return pageFrom == PageFrom.ORAL_DETAIL_GUIDE
    }

    // 是否显示fragment
    fun isShowDetail(): Boolean {
        return evaluateItem != null && evaluateItem!!.isShowInDetailPage()
    }

    fun getFragment(): Fragment {
        // LeoOralEvaluateItem and MultipleEvaluateItem get a CheckDetailFragment built from this
        // object. A null item or any other subtype gets a new DescriptionFragment with no
        // arguments.
        return if (evaluateItem != null && evaluateItem is LeoOralEvaluateItem || evaluateItem != null && evaluateItem is MultipleEvaluateItem) {
            CheckDetailFragment.newInstance(this)
        } else {
            DescriptionFragment()
        }
    }
}

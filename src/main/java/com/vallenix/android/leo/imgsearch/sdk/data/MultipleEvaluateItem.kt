/*
 * Evaluation item carrying a LongTailVO, shown in the detail page only when that list is valid and
 * some entry has a type other than 1.
 */
package com.vallenix.android.leo.imgsearch.sdk.data

/**
 * 多道题解格式
 */
class MultipleEvaluateItem : EvaluateItem<LongTailVO>() {
    override fun isShowInDetailPage(): Boolean {
        return dataItem?.isValid() == true && dataItem?.items?.any { it.type != 1 } == true
    }

    override fun isValid(): Boolean {
        return super.isValid() && dataItem?.isValid() == true
    }
}

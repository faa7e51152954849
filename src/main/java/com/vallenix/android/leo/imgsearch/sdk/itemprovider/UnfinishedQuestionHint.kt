package com.vallenix.android.leo.imgsearch.sdk.itemprovider

import com.bramenia.android.vgo.data.BaseData

/**
 * 未完成题目提示
 * 配置: UnfinishedQuestionHintProvider
 * 样式: imgsearch_item_oral_unfinished_hint.xml
 */
class UnfinishedQuestionHint : BaseData()

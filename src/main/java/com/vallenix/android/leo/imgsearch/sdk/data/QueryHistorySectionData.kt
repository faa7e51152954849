/*
 * Section header in the query history, holding a year and a title.
 */
package com.vallenix.android.leo.imgsearch.sdk.data

import com.bramenia.android.vgo.data.BaseData

class QueryHistorySectionData(var year: String, var title: String) : BaseData()

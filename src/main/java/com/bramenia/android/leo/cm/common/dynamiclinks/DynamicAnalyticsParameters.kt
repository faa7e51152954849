/*
 * Holds the campaign, source and medium for a link's analytics parameters; medium defaults to
 * "share".
 */
package com.bramenia.android.leo.cm.common.dynamiclinks

data class DynamicAnalyticsParameters(
    val campaign: String,
    val source: String,
    val medium: String = "share"
)

/*
 * Error record whose question id, source and string-keyed question map are fixed at construction.
 */
package com.bramenia.android.leo.cm.business.wrongbook.list.model

class FrequentQuestionErrorBo(
    val questionId: Long,
    val source: Int,
    val questionBO: Map<String, Any>,
) : BaseErrorBO()

/*
 * Binds ErrorVO to FrequentQuestionErrorBo records and adds nothing else.
 */
package com.bramenia.android.leo.cm.business.wrongbook.list.model

class TypeFrequentErrorVO : ErrorVO<FrequentQuestionErrorBo>()

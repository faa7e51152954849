/*
 * Binds ErrorVO to VerticalErrorBO records and adds nothing else.
 */
package com.bramenia.android.leo.cm.business.wrongbook.list.model

class TypeVerticalErrorVO : ErrorVO<VerticalErrorBO>()

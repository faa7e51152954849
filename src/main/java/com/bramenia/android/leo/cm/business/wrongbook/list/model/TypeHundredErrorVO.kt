/*
 * Binds ErrorVO to HundredTableErrorBo records and adds nothing else.
 */
package com.bramenia.android.leo.cm.business.wrongbook.list.model

class TypeHundredErrorVO : ErrorVO<HundredTableErrorBo>()

/*
 * Binds ErrorVO to OralErrorBO records and adds nothing else.
 */
package com.bramenia.android.leo.cm.business.wrongbook.list.model

class TypeOralErrorVO : ErrorVO<OralErrorBO>()

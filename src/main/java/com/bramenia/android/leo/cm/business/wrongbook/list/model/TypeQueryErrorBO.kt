/*
 * Binds ErrorVO to QueryErrorBO records and adds nothing else.
 */
package com.bramenia.android.leo.cm.business.wrongbook.list.model

class TypeQueryErrorBO : ErrorVO<QueryErrorBO>()

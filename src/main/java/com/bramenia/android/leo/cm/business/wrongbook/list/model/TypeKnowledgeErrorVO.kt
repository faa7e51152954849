/*
 * Binds ErrorVO to KnowledgeErrorBO records and adds nothing else.
 */
package com.bramenia.android.leo.cm.business.wrongbook.list.model

class TypeKnowledgeErrorVO : ErrorVO<KnowledgeErrorBO>()

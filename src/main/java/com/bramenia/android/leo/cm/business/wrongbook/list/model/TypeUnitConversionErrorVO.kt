/*
 * Binds ErrorVO to OralErrorBO records, the same element type TypeOralErrorVO uses.
 */
package com.bramenia.android.leo.cm.business.wrongbook.list.model

class TypeUnitConversionErrorVO : ErrorVO<OralErrorBO>()

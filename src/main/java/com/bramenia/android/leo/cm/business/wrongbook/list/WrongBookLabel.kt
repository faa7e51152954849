/*
 * Label ids for filtering the list; WrongBookViewState starts on All, id 0.
 */
package com.bramenia.android.leo.cm.business.wrongbook.list

enum class WrongBookLabel(val id: Long) {
    All(0),
    NONE(1),
}

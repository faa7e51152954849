/*
 * Keeps the wrong book's last cursor time in a persistent store named check_math_wrong_book_store.
 * The default of 0 means "not recorded yet", so initLastCursorTime writes a time only once.
 */
package com.bramenia.android.leo.cm.business.wrongbook

import com.vallenix.android.datastore.BaseDataStore

object WrongBookDataStore : BaseDataStore("check_math_wrong_book_store") {

    /** Callers reach the store as WrongBookDataStore.instance as well. */
    val instance: WrongBookDataStore get() = this

    //记录的lastCursorTime值
    var wrongBookLastCursorTime: Long by createProperty(0L, deletedVersion = "V2.24.0")

    //仅在尚未记录时写入lastCursorTime
    fun initLastCursorTime(time: Long) {
        if(wrongBookLastCursorTime == 0L) {
            wrongBookLastCursorTime = time
        }
    }
}

/*
 * Maps the VIP states to integer status codes: 1 for normal and 2 for expired.
 */
package com.bramenia.android.leo.cm.business.wrongbook.list

enum class WrongBookVip(val status: Int) {
    NORMAL(1),
    EXPIRE(2)
}

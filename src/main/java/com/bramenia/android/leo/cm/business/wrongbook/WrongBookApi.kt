/*
 * Lazily builds one shared WrongBookService through RetrofitFactoryV2 the first time it is used.
 */
package com.bramenia.android.leo.cm.business.wrongbook

import com.bramenia.cm.network.RetrofitFactoryV2

object WrongBookApi {
    val wrongBookService: WrongBookService by lazy {
        RetrofitFactoryV2.create(WrongBookService::class.java)
    }
}

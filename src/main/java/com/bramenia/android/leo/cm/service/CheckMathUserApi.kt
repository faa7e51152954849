/*
 * Builds the CheckMathUserApiService through RetrofitFactoryV2 once, on first access of
 * apiService.
 */
package com.bramenia.android.leo.cm.service

import com.bramenia.cm.network.RetrofitFactoryV2

object CheckMathUserApi {

    val apiService: CheckMathUserApiService by lazy {
        RetrofitFactoryV2.create(CheckMathUserApiService::class.java)
    }
}

/*
 * Holds one Retrofit-built ExerciseService, created on first use and then reused.
 */
package com.bramenia.android.leo.cm.business.api

import com.bramenia.cm.network.RetrofitFactoryV2

object ExerciseApi {
    val exerciseService by lazy {
        RetrofitFactoryV2.create(ExerciseService::class.java)
    }
}

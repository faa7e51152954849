/*
 * Hands out shared service instances for two interfaces, each built by RetrofitFactoryV2 on first
 * request and reused afterwards.
 */
package com.bramenia.android.leo.cm.api

import com.bramenia.android.leo.cm.api.service.CheckMathApiService
import com.bramenia.android.leo.cm.api.service.ExerciseService
import com.bramenia.cm.network.RetrofitFactoryV2

object CheckMathApi {

    /**
     * Default lazy is synchronized, so concurrent first calls create one instance.
     */
    private val apiService = lazy {
        RetrofitFactoryV2.create(CheckMathApiService::class.java)
    }

    private val exerciseService = lazy {
        RetrofitFactoryV2.create(ExerciseService::class.java)
    }

    fun getApiService(): CheckMathApiService {
        return apiService.value
    }

    fun getExerciseService(): ExerciseService {
        return exerciseService.value
    }
}

/*
 * Retrofit endpoints for rewards: a GET that returns the task list and point total as PointVO, and
 * a POST that marks one task done.
 */
package com.bramenia.android.cm.point

import com.bramenia.cm.network.annotations.MoshiConverter
import com.bramenia.cm.network.annotations.NotNullAndValid
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface PointService {
    @NotNullAndValid
    @MoshiConverter
    @GET("/leo-cm-reward/android/reward/taskList")
    suspend fun getPointList(): PointVO

    /**
     * The task id goes into the URL path, and the response body is ignored.
     */
    @POST("/leo-cm-reward/android/reward/points/{taskId}")
    suspend fun postPointTask(@Path("taskId") taskId: Int)
}

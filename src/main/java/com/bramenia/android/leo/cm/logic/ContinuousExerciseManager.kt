/*
 * Fetches continuous-exercise day data from ExerciseService and keeps the latest distinct result
 * in daysVO. When a fetch differs in content from the cached value, the new value is posted on the
 * "on_continuous_exercise_days_changed" LiveEventBus channel. updateDaysVO is a fire-and-forget
 * wrapper that runs getDaysVO on the IO dispatcher.
 */
package com.bramenia.android.leo.cm.logic

import android.app.Application
import app.ApplicationHolder
import com.vallenix.android.leo.utils.coroutine.LeoNetworkCoroutineExceptionHandler
import com.jeremyliao.liveeventbus.LiveEventBus
import com.bramenia.android.leo.cm.api.service.ExerciseService
import com.bramenia.android.leo.cm.business.exercise.continuous.ContinuousExerciseDaysVO
import com.bramenia.cm.network.RetrofitFactoryV2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers

object ContinuousExerciseManager {

    /**
     * Null until the first fetch; replaced only when new content differs.
     */
    var daysVO: ContinuousExerciseDaysVO? = null


    suspend fun getDaysVO(): ContinuousExerciseDaysVO {
        val service: ExerciseService =
            RetrofitFactoryV2.createService(ExerciseService::class.java)
        // The fetched value is returned even when unchanged, though the cache then keeps its
        // earlier instance.
        return service.getContinuousExerciseVO().also {
            // Only notify observers when the days data actually changed
            if (!it.isContentSame(daysVO)) {
                daysVO = it
                LiveEventBus.get("on_continuous_exercise_days_changed").post(it)
            }
        }
    }


    fun updateDaysVO() {
        val application: Application = ApplicationHolder.getInstance()
        // Errors in the launched fetch go to this handler, whose trailing lambda ignores them.
        val handler = LeoNetworkCoroutineExceptionHandler(application, false) { _, _ -> }
        // Each call creates a fresh scope not bound to any lifecycle.
        CoroutineScope(Dispatchers.IO + handler).launch {
            getDaysVO()
        }
    }
}

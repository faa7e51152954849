/*
 * Fetches the continuous exercise days from the server and broadcasts them on LiveEventBus under
 * on_continuous_exercise_days_changed. updateDaysVO runs the fetch without waiting, on the IO
 * dispatcher, with a network exception handler attached.
 */
package com.bramenia.android.leo.cm.business.exercise.continuous

import com.vallenix.android.leo.utils.coroutine.LeoNetworkCoroutineExceptionHandler
import com.jeremyliao.liveeventbus.LiveEventBus
import com.bramenia.android.leo.cm.business.api.ExerciseApi
import appcontext.AppContextHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

object ContinuousExerciseManager : CoroutineScope {

    override val coroutineContext = MainScope().coroutineContext

    private var cachedDaysVO: ContinuousExerciseDaysVO? = null

    // Posts a change event only when the fetched days differ from the cached ones.
    suspend fun getDaysVO() = ExerciseApi.exerciseService
        .getContinuousExerciseVO()
        .also {
            // On the first call the cache is null, so isContentSame returns false and the value is
            // posted.
            if (!it.isContentSame(cachedDaysVO)) {
                cachedDaysVO = it
                LiveEventBus.get<ContinuousExerciseDaysVO>("on_continuous_exercise_days_changed").post(it)
            }
        }

    fun updateDaysVO() {
        val handler = LeoNetworkCoroutineExceptionHandler(AppContextHolder.getInstance(), false) { _, _ ->
        }
        launch(Dispatchers.IO + handler) {
            getDaysVO()
        }
    }
}

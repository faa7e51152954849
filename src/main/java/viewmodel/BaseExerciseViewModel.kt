package viewmodel

import androidx.lifecycle.ViewModel
import com.bramenia.android.leo.cm.business.exercise.repo.ExerciseRepo

/**
 * What the oral, column and hundred-table exercise screens share: the repository that loads their
 * questions and turns the answered exercise into its result.
 */
abstract class BaseExerciseViewModel<T>(protected val exerciseRepo: ExerciseRepo<T>?) : ViewModel() {
    /** The exercise (or VIP mission batch) that the repository loaded, null before loading. */
    fun getExerciseBatch(): Any? = exerciseRepo?.getExerciseBatch()
}

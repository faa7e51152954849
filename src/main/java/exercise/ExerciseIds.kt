package exercise

import com.bramenia.android.leo.cm.business.exercise.ExerciseVO
import com.bramenia.android.leo.cm.business.exercise.model.ExerciseBatchVO
import viewmodel.BaseExerciseViewModel

/**
 * The ids an exercise screen logs, read from the exercise its view model loaded: 0 until the
 * exercise has been loaded, or when the loaded exercise is of the other kind.
 */
object ExerciseIds {
    /** The exercise's id; for a VIP mission batch, the id of the mission exercise. */
    fun exerciseId(viewModel: BaseExerciseViewModel<*>): Long =
        when (val batch = viewModel.getExerciseBatch()) {
            is ExerciseVO<*> -> batch.id
            is ExerciseBatchVO -> batch.missionExerciseId
            else -> 0L
        }

    /** The knowledge point a normal exercise was made from. */
    fun keypointId(viewModel: BaseExerciseViewModel<*>): Long =
        (viewModel.getExerciseBatch() as? ExerciseVO<*>)?.knowledgePointId?.toLong() ?: 0L

    /** A VIP exercise logs its mission in place of a knowledge point. */
    fun vipKeypointId(viewModel: BaseExerciseViewModel<*>): Long =
        (viewModel.getExerciseBatch() as? ExerciseBatchVO)?.missionId ?: 0L
}

/*
 * Exercise type whose question list holds KnowledgeUsageQuestionVO items.
 */
package com.bramenia.android.leo.cm.business.exercise.knowledge

import com.bramenia.android.leo.cm.business.exercise.ExerciseVO

class KnowledgeUsageExerciseVO : ExerciseVO<KnowledgeUsageQuestionVO>()

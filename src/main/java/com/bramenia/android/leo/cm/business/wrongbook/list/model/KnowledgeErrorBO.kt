/*
 * Narrows ExerciseErrorBo so its question is a KnowledgeUsageQuestionVO, adding no members.
 */
package com.bramenia.android.leo.cm.business.wrongbook.list.model

import com.bramenia.android.leo.cm.business.exercise.knowledge.KnowledgeUsageQuestionVO

class KnowledgeErrorBO : ExerciseErrorBo<KnowledgeUsageQuestionVO>()

/*
 * Immutable preview screen state whose button flags derive from the optional challenge.
 */
package com.bramenia.android.leo.cm.business.exercise.challenge.preview

import com.vallenix.android.solar.recyclerview.EmptyState
import com.bramenia.android.leo.cm.business.exercise.challenge.ExerciseChallengeVO
import com.bramenia.android.vgo.data.BaseData

data class ChallengePreviewState(
    val previewData: List<BaseData> = emptyList(),
    val challengeVo: ExerciseChallengeVO? = null,
    val pageState: EmptyState = EmptyState.Loading
) : BaseData() {

    /**
     * Fixed at construction; 0 when there is no challenge, and left out of equals.
     */
    val challengeId: Long = challengeVo?.id ?: 0L

    val isShowShareBtn: Boolean
        get() = challengeVo?.ended != true

    /**
     * Also shown with a null challenge, since both checks then pass.
     */
    val isShowStartBtn: Boolean
        get() = challengeVo?.exerciseVO == null && challengeVo?.ended != true
}

/*
 * Contract for the exercise tab: observable tab state, a list of pending events, and one dispatch
 * entry point for actions.
 */
package com.bramenia.android.leo.cm.business.home.exercise

import androidx.lifecycle.LiveData

interface ExerciseStore {
    /**
     * 状态
     */
    val state: LiveData<ExerciseTabState>

    /**
     * 事件
     */
    val events: LiveData<List<ExerciseEvent>>

    /**
     * 派发事件
     */
    fun dispatch(action: ExerciseAction)

}

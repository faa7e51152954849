package com.bramenia.android.leo.cm.business.exercise

/**
 * Passed as an intent extra under "exercise_category"; enum values are Serializable.
 */
enum class ExerciseCategory {
    NORMAL, // 普通训练
    CHALLENGE, // 挑战赛训练
    VIP, // vip训练
}

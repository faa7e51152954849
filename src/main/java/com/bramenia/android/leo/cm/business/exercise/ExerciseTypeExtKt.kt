/*
 * Opens the right exercise screen for an ExerciseType, both for fresh practice and for reviewing a
 * finished one. The ExerciseType value picks the activity, and that activity's own start or
 * startDetail helper builds the launch. jumpToExercise is the entry point for practice: it checks
 * the login state and any stored resume data before it goes through the private launcher. A
 * logged-out user with no resume data goes through a login flow whose success callback runs the
 * same launch. jumpToChallenge instead builds an explicit Intent with challenge extras.
 */
package com.bramenia.android.leo.cm.business.exercise

import android.content.Context
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import com.jeremyliao.liveeventbus.LiveEventBus
import com.bramenia.android.leo.cm.business.exercise.hundred.practice.HundredTableExerciseActivity
import com.bramenia.android.leo.cm.business.exercise.knowledge.KnowledgeUsageExerciseActivity
import com.bramenia.android.leo.cm.business.exercise.oral.OralExerciseActivity
import com.bramenia.android.leo.cm.business.exercise.practice.VerticalFormulaExerciseActivity
import com.bramenia.android.leo.cm.user.CmLoginManager
import com.bramenia.android.leo.cm.user.LoginCallback
import com.bramenia.android.leo.cm.user.api.CMUserDelegate

/**
 * Challenge mode skips the per-activity start helpers and sends plain-string extra keys, so the
 * receiving activity has to read exactly "CHALLENGE_ID", "exercise_category" and "NICKNAME".
 */
fun ExerciseType.jumpToChallenge(c: Context, challengeId: Long, nickname: String) {
    val intent = Intent(c, getExerciseActivityClass())
    intent.putExtra("CHALLENGE_ID", challengeId)
    intent.putExtra("exercise_category", ExerciseCategory.CHALLENGE)
    intent.putExtra("NICKNAME", nickname)
    c.startActivity(intent)
}

/**
 * The when has no else branch, so this compiles only while it covers every ExerciseType value; a
 * new value must be mapped here and in the other whens below.
 */
fun ExerciseType.getExerciseActivityClass(): Class<out AppCompatActivity> {
    return when (this) {
        ExerciseType.VERTICAL -> { VerticalFormulaExerciseActivity::class.java }
        ExerciseType.ORAL, ExerciseType.UNIT_CONVERSION -> { OralExerciseActivity::class.java }
        ExerciseType.HUNDRED_FIVE, ExerciseType.HUNDRED_TEN -> { HundredTableExerciseActivity::class.java }
        ExerciseType.KNOWLEDGE_USAGE -> { KnowledgeUsageExerciseActivity::class.java }
    }
}

/**
 * Shared by all three paths of jumpToExercise; isResume is the only thing that differs between
 * them.
 */
private fun ExerciseType.launchExerciseActivity(
    context: Context,
    practiceId: Long,
    origin: String,
    isResume: Boolean,
    questionCount: Int,
) {
    when (this) {
        ExerciseType.VERTICAL -> {
            VerticalFormulaExerciseActivity.start(
                context = context,
                practiceId = practiceId,
                origin = origin,
                isResume = isResume,
                questionCount = questionCount,
            )
        }
        ExerciseType.ORAL, ExerciseType.UNIT_CONVERSION -> {
            OralExerciseActivity.start(
                context = context,
                practiceId = practiceId,
                origin = origin,
                isResume = isResume,
                exerciseType = this,
                questionCount = questionCount,
            )
        }
        // The hundred-table screen takes neither origin nor questionCount, so those arguments are
        // dropped for HUNDRED_FIVE and HUNDRED_TEN.
        ExerciseType.HUNDRED_FIVE, ExerciseType.HUNDRED_TEN -> {
            HundredTableExerciseActivity.start(
                context = context,
                practiceId = practiceId,
                exerciseType = this,
                isResume = isResume,
            )
        }
        // Nothing is launched for this type, yet the delayed start event below is still posted.
        ExerciseType.KNOWLEDGE_USAGE -> { }
    }
    // Posts an empty string on the "on_exercise_start" channel 2000 ms after the launch call, for
    // every type.
    LiveEventBus.get<String>("on_exercise_start").postDelay("", 2000)
}

fun ExerciseType.jumpToExerciseDetail(c: Context, practiceId: Long) {
    when (this) {
        ExerciseType.VERTICAL -> {
            VerticalFormulaExerciseActivity.startDetail(c, practiceId)
        }
        ExerciseType.ORAL, ExerciseType.UNIT_CONVERSION -> {
            OralExerciseActivity.startDetail(c, practiceId, this)
        }
        ExerciseType.HUNDRED_FIVE, ExerciseType.HUNDRED_TEN -> {
            HundredTableExerciseActivity.startDetail(c, this, practiceId)
        }
        ExerciseType.KNOWLEDGE_USAGE -> {
            KnowledgeUsageExerciseActivity.startDetail(c, practiceId)
        }
    }
}

/**
 * 进入练习
 * 若已经登录，直接进入
 * 若有断点数据，继续上次练习
 * 否则先登录，登录成功后进入
 */
fun ExerciseType.jumpToExercise(
    c: Context,
    practiceId: Long,
    origin: String,
    questionCount: Int = 10,
    onLoginSuccess: () -> Unit = {}
) {
    // A logged-in user always starts with isResume false; the stored resume data is consulted only
    // on the logged-out path.
    val isUserLogin = CMUserDelegate.isLogin
    if (isUserLogin) {
        launchExerciseActivity(
            context = c,
            practiceId = practiceId,
            origin = origin,
            isResume = false,
            questionCount = questionCount,
        )
    } else {
        val hasResumeData = ExercisePendingStore.hasResumeData(this@jumpToExercise)
        if (hasResumeData) {
            launchExerciseActivity(
                context = c,
                practiceId = practiceId,
                origin = origin,
                isResume = true,
                questionCount = questionCount,
            )
            // The flag is cleared after the launch call, so the stored resume data is used for one
            // launch only; a second tap while still logged out leads to login.
            ExercisePendingStore.setResumeData(this@jumpToExercise, isResume = false)
        } else {
            CmLoginManager.newLoginBuilder(c).putExtra("login_origin", "startExercise")
                .setCallback(object : LoginCallback {
                    // onLoginSuccess runs before the launch, and the launch uses the captured
                    // context c, not the context the callback receives.
                    override fun onSuccess(context: Context?) {
                        onLoginSuccess()
                        launchExerciseActivity(
                            context = c,
                            practiceId = practiceId,
                            origin = origin,
                            isResume = false,
                            questionCount = questionCount,
                        )
                    }
                })
                .start()
        }
    }
}

/*
 * Extensions on ExerciseType that decide how an exercise is opened and route each type to its
 * activity. jumpToExercise checks login first, then a one-time trial flag read through
 * exerciseCanTry, and otherwise starts login, launching after success. Each launch goes through
 * launchExercise, which picks the activity and posts an on_exercise_start event after two seconds.
 * openExercise opens a mission directly, and startChallenge builds a challenge intent from
 * getActivityClass. The JvmName keeps the facade class name ExerciseTypeKt for Java callers.
 */
@file:JvmName("ExerciseTypeKt")

package com.bramenia.android.leo.cm.business.exercise

import android.content.Context
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import com.jeremyliao.liveeventbus.LiveEventBus
import com.bramenia.android.leo.cm.business.exercise.hundred.practice.HundredTableExerciseActivity
import com.bramenia.android.leo.cm.business.exercise.knowledge.KnowledgeUsageExerciseActivity
import com.bramenia.android.leo.cm.business.exercise.oral.OralExerciseActivity
import com.bramenia.android.leo.cm.business.exercise.practice.VerticalFormulaExerciseActivity
import com.bramenia.android.leo.cm.common.datasource.CheckMathDataStore
import com.bramenia.android.leo.cm.user.CmLoginManager
import com.bramenia.android.leo.cm.user.LoginCallback
import com.bramenia.android.leo.cm.user.api.CMUserDelegate

/**
 * Trial flags are shared: ORAL and UNIT_CONVERSION use one flag, HUNDRED_TEN and HUNDRED_FIVE
 * another, so using the ORAL trial also clears UNIT_CONVERSION's. KNOWLEDGE_USAGE reads false and
 * ignores writes.
 */
var ExerciseType.exerciseCanTry: Boolean
    get() = when (this) {
        ExerciseType.VERTICAL -> CheckMathDataStore.canTryVertical
        ExerciseType.UNIT_CONVERSION, ExerciseType.ORAL -> CheckMathDataStore.canTryOral
        ExerciseType.HUNDRED_TEN, ExerciseType.HUNDRED_FIVE -> CheckMathDataStore.canTryHundred
        else -> false
    }
    set(value) {
        when (this) {
            ExerciseType.VERTICAL -> CheckMathDataStore.canTryVertical = value
            ExerciseType.UNIT_CONVERSION, ExerciseType.ORAL -> CheckMathDataStore.canTryOral = value
            ExerciseType.HUNDRED_TEN, ExerciseType.HUNDRED_FIVE -> CheckMathDataStore.canTryHundred =
                value

            else -> ""
        }
    }

/**
 * 开始（进行）训练
 *
 * @param challengeId 报名ID
 * @param origin 练习来源
 */
fun ExerciseType.jumpToExercise(
    context: Context,
    challengeId: Long,
    origin: String,
    requiredCount: Int = 10,
    onLoginSuccess: () -> Unit = { }
) {
    // Logged-in users get the full exercise with autoTry false.
    if (CMUserDelegate.DEFAULT.isLogin) {
        launchExercise(context, challengeId, origin, false, requiredCount)
    } else {
        // Not logged in: the trial is launched with autoTry true and then used up, so the next
        // call for this type or its shared partner goes to login.
        if (exerciseCanTry) {
            // 打开试做，关闭标识
            launchExercise(context, challengeId, origin, true, requiredCount)
            // 更新试做标识
            exerciseCanTry = false
        } else {
            // 打开登录
            CmLoginManager.newLoginBuilder(context)
                .putExtra("login_origin", "startExercise")
                .setCallback(object : LoginCallback {
                    // Only this callback is overridden; onLoginSuccess runs before the exercise
                    // opens with autoTry false.
                    override fun onAlreadyLoggedIn(loginContext: Context?) {
                        // 登录
                        onLoginSuccess.invoke()
                        launchExercise(context, challengeId, origin, false, requiredCount)
                    }
                })
                .start()
        }
    }
}

/**
 * @param context 环境上下文
 * @param challengeId 报名ID
 * @param originParam 练习来源
 * @param autoTry 是否自动试做
 */
private fun ExerciseType.launchExercise(
    context: Context, challengeId: Long, originParam: String, autoTry: Boolean,
    requiredCount: Int
) {
    // KNOWLEDGE_USAGE falls into the empty else branch and opens nothing here.
    when (this) {
        ExerciseType.VERTICAL -> {
            VerticalFormulaExerciseActivity.launch(
                context,
                challengeId,
                originParam,
                autoTry,
                requiredCount
            )
        }

        ExerciseType.UNIT_CONVERSION -> {
            OralExerciseActivity.startExercise(
                context,
                challengeId,
                originParam,
                autoTry,
                this,
                requiredCount
            )
        }

        ExerciseType.ORAL -> {
            OralExerciseActivity.startExercise(
                context,
                challengeId,
                originParam,
                autoTry,
                this,
                requiredCount
            )
        }

        ExerciseType.HUNDRED_TEN -> {
            // The hundred-grid screens take no origin or requiredCount.
            HundredTableExerciseActivity.start(
                context,
                challengeId,
                this,
                autoTry
            )
        }

        ExerciseType.HUNDRED_FIVE -> {
            HundredTableExerciseActivity.start(
                context,
                challengeId,
                this,
                autoTry
            )
        }

        else -> {

        }
    }
    // Posted for every type after the when block, with a 2000 ms delay; the event itself is the
    // signal.
    LiveEventBus.get<String>("on_exercise_start").postDelay("", 2000)
}

/**
 * 纯开启页面
 *
 * @param context 环境上下文
 * @param missionId 任务ID
 */
fun ExerciseType.openExercise(context: Context, missionId: Long) {
    // Mission mode: opens the VIP or mission variant of each screen by missionId, with no login or
    // trial check.
    when (this) {
        ExerciseType.VERTICAL -> {
            VerticalFormulaExerciseActivity.launchVip(context, missionId)
        }

        ExerciseType.UNIT_CONVERSION -> {
            OralExerciseActivity.startMissionExercise(context, missionId, this)
        }

        ExerciseType.ORAL -> {
            OralExerciseActivity.startMissionExercise(context, missionId, this)
        }

        ExerciseType.HUNDRED_TEN -> {
            HundredTableExerciseActivity.startVipMission(context, this, missionId)
        }

        ExerciseType.HUNDRED_FIVE -> {
            HundredTableExerciseActivity.startVipMission(context, this, missionId)
        }

        ExerciseType.KNOWLEDGE_USAGE -> {
            KnowledgeUsageExerciseActivity.startWithMission(context, missionId)
        }
    }
}

/**
 * 获取跳转类型
 */
fun ExerciseType.getActivityClass(): Class<out AppCompatActivity> {
    // As an expression, this when must cover every constant, so a new ExerciseType fails to
    // compile until it is added here.
    return when (this) {
        ExerciseType.VERTICAL -> {
            VerticalFormulaExerciseActivity::class.java
        }

        ExerciseType.UNIT_CONVERSION -> {
            OralExerciseActivity::class.java
        }

        ExerciseType.ORAL -> {
            OralExerciseActivity::class.java
        }

        ExerciseType.HUNDRED_TEN -> {
            HundredTableExerciseActivity::class.java
        }

        ExerciseType.HUNDRED_FIVE -> {
            HundredTableExerciseActivity::class.java
        }

        ExerciseType.KNOWLEDGE_USAGE -> {
            KnowledgeUsageExerciseActivity::class.java
        }
    }
}

/**
 * 挑战赛试做样式跳转
 */
fun ExerciseType.startChallenge(context: Context, challengeId: Long, nickname: String) {
    // Extras are the challenge id, the CHALLENGE category (an enum, put as a Serializable extra)
    // and the nickname.
    val targetClass = this.getActivityClass()
    val intent = Intent(context, targetClass)
    intent.putExtra("CHALLENGE_ID", challengeId)
    intent.putExtra("exercise_category", ExerciseCategory.CHALLENGE)
    intent.putExtra("NICKNAME", nickname)
    context.startActivity(intent)
}

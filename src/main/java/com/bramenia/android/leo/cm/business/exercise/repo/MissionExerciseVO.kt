/*
 * Wraps a mission exercise response and turns its status code into a validity check. A VIP denial
 * opens the purchase page with an expiry toast and throws, a locked mission throws, and any other
 * code passes only with a valid batch.
 */
package com.bramenia.android.leo.cm.business.exercise.repo

import app.resources.getString
import app.res2.StringResourceIds
import app.router2.UrlRouter
import app.activity.ActivityStack
import com.bramenia.android.leo.cm.business.exercise.model.ExerciseBatchVO
import com.bramenia.android.vgo.data.BaseData
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import util.ToastUtils

class MissionExerciseVO(
    val statusCode: Int,
    val exerciseBatchVO: ExerciseBatchVO?,
) : BaseData() {
    companion object {
        // 正常
        const val SUCCESS = 1
        // 没有vip
        const val VIP_DENIED = 2
        // 未解锁
        const val UNAVAILABLE = 3
    }

    /**
     * Returns true only when the status is SUCCESS and both the base check and the batch check
     * pass; for example, status 5 gives false rather than an exception.
     */
    override fun isValid(): Boolean =
        when (statusCode) {
            VIP_DENIED -> {
                // 跳转到vip购买页并提示会员过期
                MainScope().launch {
                    try {
                        ActivityStack.topActivity?.let {
                            UrlRouter.open(
                                it,
                                "native://checkmath/VIPPurchase?keyFrom=exercisePage&origin=practiceProcess",
                            )
                        }
                        ToastUtils.show(getString(StringResourceIds.vip_membership_expire))
                    } catch (e: Exception) {
                    }
                }
                // Thrown as soon as launch returns, without waiting for the navigation and toast
                // coroutine, whose own exceptions are caught and dropped.
                throw MissionExerciseAuthFailException("没有vip", statusCode)
            }
            UNAVAILABLE -> throw MissionExerciseAuthFailException("未解锁", statusCode)
            else -> super.isValid() && exerciseBatchVO?.isValid() == true && statusCode == SUCCESS
        }
}

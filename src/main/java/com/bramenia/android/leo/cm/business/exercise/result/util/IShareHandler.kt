/*
 * Gives result screens a default share action. It logs a "share" click tagged with the
 * SHARE_EXERCISE_RESULT point-task state, then shows or reuses ExerciseResultShareDialog and
 * passes it the list of items to share.
 */
package com.bramenia.android.leo.cm.business.exercise.result.util

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.bramenia.android.leo.cm.business.exercise.ExerciseType
import com.bramenia.android.leo.cm.business.exercise.result.dialog.ExerciseResultShareDialog
import com.vallenix.android.leo.utils.getOrShowDialog
import com.bramenia.android.cm.point.PointTask
import com.bramenia.android.cm.point.PointTaskChecker
import com.bramenia.android.vgo.data.BaseData
import com.bramenia.android.vgo.easylogger.logClick

interface IShareHandler {
    fun share(activity: AppCompatActivity, dataList: List<BaseData>, exerciseType: ExerciseType) {
        activity.logClick("share") {
            setIfNull("notice", PointTaskChecker.getTaskState(PointTask.SHARE_EXERCISE_RESULT))
        }
        // The returned dialog is nullable, and when it is null no share list is set.
        val shareDialog = activity.getOrShowDialog(ExerciseResultShareDialog::class.java, Bundle())
        shareDialog?.setShareList(dataList)
    }
}

/*
 * Reports completed reward-point tasks to the server and keeps the cached task list and total in
 * UserDataStore current. launchPointTask checks login and task availability, sends the task type
 * on an IO coroutine, starts a refresh, then runs its callback on the main thread; postPointTask
 * adds an award dialog. A refresh stores the server data, calls back on the main thread, then
 * broadcasts on_point_changed.
 */
package com.bramenia.android.cm.point

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.vallenix.android.leo.utils.coroutine.LeoNetworkCoroutineExceptionHandler
import com.vallenix.android.leo.utils.getOrShowDialog
import com.jeremyliao.liveeventbus.LiveEventBus
import com.bramenia.android.leo.cm.user.UserDataStore
import com.bramenia.cm.network.RetrofitFactoryV2
import appcontext.AppContextHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object PointManager {
    private val pointApi = lazy {
        RetrofitFactoryV2.create(PointService::class.java)
    }

    /**
     * taskPoint defaults to the task's own value and only feeds onSuccess and the dialog; the
     * server receives just task.type.
     */
    fun postPointTask(activity: FragmentActivity, task: PointTask, msg: String, taskPoint: Int = task.getPointValue(), onSuccess: (Int) -> Unit = {}) {
        if (task.isTaskAvailable()) {
            launchPointTask(task) {
                onSuccess(taskPoint)
                val args = Bundle().apply {
                    putString("message", msg)
                    putInt("score", taskPoint)
                }
                activity.getOrShowDialog(PointAwardDialog::class.java, args, "")
            }
        }
    }

    fun launchPointTask(task: PointTask, onPointSuccess: () -> Unit) {
        if (!PointTaskChecker.isUserLoggedIn()) return
        if (!task.isTaskAvailable()) return
        // Each call makes a fresh scope not tied to any screen; the handler's empty lambda drops
        // errors, so a failed request skips the refresh and the callback.
        CoroutineScope(Dispatchers.IO + LeoNetworkCoroutineExceptionHandler(AppContextHolder.getInstance(), false) { _, _ -> }).launch {
            getPointService().postPointTask(task.type)
            // This starts its own coroutine and returns at once, so onPointSuccess may run before
            // the new totals are stored.
            updateAvailablePoints()
            withContext(Dispatchers.Main) {// 更新 ui 要在主线程
                onPointSuccess()
            }
        }
    }

    fun updateAvailablePoints(onPointSuccess: () -> Unit = {}) {
        CoroutineScope(Dispatchers.IO + LeoNetworkCoroutineExceptionHandler(AppContextHolder.getInstance(), false) { _, _ -> }).launch {
            val pointVO = getPointService().getPointList()
            UserDataStore.pointList = pointVO.taskList
            UserDataStore.userTotalPoint = pointVO.totalPoints
            withContext(Dispatchers.Main) {// 更新 ui 要在主线程
                onPointSuccess()
            }
            LiveEventBus.get<Any>("on_point_changed").post("")
        }
    }

    fun getUserTaskList(): List<UserPointVO> = UserDataStore.pointList

    fun getPointService(): PointService = pointApi.value

    /**
     * 在做任务之前更新一次任务状态
     */
    fun updateBeforePost(activity: FragmentActivity, type: Int, message: String) {
        // The task is looked up and posted only after the refreshed list is stored; an unknown
        // type does nothing.
        updateAvailablePoints {
            PointTask.findByType(type)?.let {
                postPointTask(activity, it, message)
            }
        }
    }
}

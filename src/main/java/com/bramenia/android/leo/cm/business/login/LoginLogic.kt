/*
 * Runs the side effects of signing in and out. onLogin uploads the push token, posts the
 * first-login point task, logs a one-time register event, offers to merge exercise history,
 * broadcasts the login state and refreshes tickets and message counts. onLogout wipes the user
 * stores, cookies and cache, broadcasts false and refetches user info. The coroutines run on
 * GlobalScope, so they outlive the calling screen.
 */
package com.bramenia.android.leo.cm.business.login

import com.vallenix.android.leo.commonview.dialog.LeoAlertDialog
import com.vallenix.android.leo.utils.coroutine.LeoNetworkCoroutineExceptionHandler
import com.vallenix.android.leo.utils.ext.rxLaunch
import com.jeremyliao.liveeventbus.LiveEventBus
import com.bramenia.android.cm.point.PointManager
import com.bramenia.android.cm.point.PointTask
import com.bramenia.android.leo.cm.api.model.UserInfo
import com.bramenia.android.leo.cm.R
import com.bramenia.android.leo.cm.api.CheckMathApi
import com.bramenia.android.leo.cm.business.exercise.continuous.ContinuousExerciseManager
import com.bramenia.android.leo.cm.business.home.InAppMessageLogic
import com.bramenia.android.leo.cm.business.push.GooglePushHelper
import com.bramenia.android.leo.cm.business.vip.VipManager
import com.bramenia.android.leo.cm.common.datasource.CheckMathDataStore
import com.bramenia.android.leo.cm.common.datasource.UserRelatedLocalStore
import com.bramenia.android.leo.cm.common.datasource.WebUserRelatedDataStore
import com.bramenia.android.leo.cm.common.frog.FrogProxy
import com.bramenia.android.leo.cm.ticket.VideoTicketHelper
import com.bramenia.android.leo.cm.user.UserDataStore
import com.bramenia.android.leo.cm.utils.CacheCleaner
import com.bramenia.android.leo.cm.utils.LeoUserUtil
import com.bramenia.android.leo.cm.utils.UiUtils
import com.bramenia.android.leo.cm.utils.user.CmCookieCleaner
import appcontext.AppContextHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.activity.ActivityStack
import androidx.fragment.app.FragmentActivity

object LoginLogic {

    /**
     * Logs the register event at most once, because the flag is cleared right after the first log.
     */
    private fun reportFirebaseRegister() {
        if (CheckMathDataStore.isFirstLogin) {
            FrogProxy.create().logEvent("firebase", "register")
            CheckMathDataStore.isFirstLogin = false
        }
    }

    private fun mergeExerciseHistory() {
        // The event builder is made before the coroutine starts. It records the VIP status at call
        // time and is shared by the display event and both click events.
        val frog = FrogProxy.create().extra("vipPopType", 2).extra("vipPopPosition", 0)
            .extra("viptype", VipManager.instance.vip.vipStatus)
        // Runs on Main because the dialog is built inside it. Network errors go to the handler
        // instead of crashing.
        GlobalScope.launch(
            Dispatchers.Main + LeoNetworkCoroutineExceptionHandler(
                AppContextHolder.getInstance(),
                false
            )
        ) {
            if (CheckMathApi.getExerciseService().isNeedSyncHistory()) {
                // If there is no current activity, the coroutine ends here, so neither the dialog
                // nor a sync happens.
                val activity = ActivityStack.getCurrentActivity() ?: return@launch
                frog.logEvent("VIPNoticePop", "display")
                LeoAlertDialog.builder(activity).setTitle(UiUtils.getString(R.string.vip_merge_data))
                    .setMessage(UiUtils.getString(R.string.vip_merge_data_query))
                    .setNegativeLabel(UiUtils.getString(R.string.vip_not_merge))
                    .setPositiveLabel(UiUtils.getString(R.string.vip_merge))
                    .setOnPositiveClick {
                        frog.logClick("VIPNoticePop", "yes")
                        syncExerciseHistory()
                    }.setOnNegativeClick {
                        frog.logClick("VIPNoticePop", "no")
                        showMergeReminder()
                    }.build().showSafely()
            } else {
                syncExerciseHistory()
            }
        }
    }

    fun onLogin(activity: FragmentActivity) {
        GooglePushHelper.uploadToken()
        // The first-login task is posted from the callback, so it runs after available points are
        // refreshed.
        PointManager.updateAvailablePoints {
            PointManager.postPointTask(
                activity,
                PointTask.FIRST_LOGIN,
                UiUtils.getString(R.string.coin_signup)
            )
        }
        reportFirebaseRegister()
        mergeExerciseHistory()
        // 发送登录状态变化广播
        LiveEventBus.get("on_user_login_state_changed", Boolean::class.java).post(true)
        VideoTicketHelper.instance.refreshTicket()
        InAppMessageLogic.syncMessageCnt()
    }

    fun onLogout() {
        // Each store is cleared only if it returns an editor. apply writes to disk asynchronously.
        UserDataStore.getEditor()?.clear()?.apply()
        UserRelatedLocalStore.getEditor()?.clear()?.apply()
        WebUserRelatedDataStore.getEditor()?.clear()?.apply()
        CmCookieCleaner.clearCookies()
        CacheCleaner.clearCache()
        ContinuousExerciseManager.updateDaysVO()
        PointManager.updateAvailablePoints()
        InAppMessageLogic.syncMessageCnt()

        // 发送登录状态变化广播
        LiveEventBus.get("on_user_login_state_changed", Boolean::class.java).post(false)
        VideoTicketHelper.instance.refreshTicket()
        // Fetches user info again after logout. On success it stores the info and re-uploads the
        // push token. Both outcomes post on_point_changed, and failure also posts
        // on_user_info_changed.
        GlobalScope.rxLaunch<UserInfo>(AppContextHolder.getInstance(), false) {
            request { LeoUserUtil.fetchUserInfo() }
            onSuccess = {
                LeoUserUtil.setUserInfo(it)
                GooglePushHelper.uploadToken()
                LiveEventBus.get<Any>("on_point_changed").post("")
            }
            onFailure = {
                LiveEventBus.get<Any>("on_point_changed").post("")
                LiveEventBus.get<Any>("on_user_info_changed").post("")
            }
        }
    }

    //合并试题未完成，弹窗提示
    private fun showMergeReminder() {
        // Returns without showing anything if no activity is on the stack. No click handlers are
        // set, so neither button triggers further work here.
        val activity = ActivityStack.getCurrentActivity() ?: return
        LeoAlertDialog.builder(activity)
            .setMessage(UiUtils.getString(R.string.vip_not_merge_reminder))
            .setNegativeLabel(UiUtils.getString(R.string.common_cancel))
            .setPositiveLabel(UiUtils.getString(R.string.common_confirm))
            .build().showSafely()
    }

    //同步试题
    private fun syncExerciseHistory() {
        // No dispatcher is given, so this runs on the default dispatcher. If syncHistory throws,
        // updateDaysVO is skipped and the handler receives the error.
        GlobalScope.launch(
            LeoNetworkCoroutineExceptionHandler(
                AppContextHolder.getInstance(),
                false
            )
        ) {
            CheckMathApi.getExerciseService().syncHistory()
            ContinuousExerciseManager.updateDaysVO()
        }
    }
}

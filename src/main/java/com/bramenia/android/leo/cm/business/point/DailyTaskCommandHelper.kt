/*
 * Connects the daily-task web page to native actions. Each nested WebAppCommand answers one
 * command name sent by the page and reads its arguments from the value map. It then opens a native
 * screen or dialog, refreshes point or user data, or replies to the page through the callback
 * named by the "trigger" entry. getCommands builds one instance of each command for the bridge to
 * register, and runPointTask turns a numeric task type from FinishTaskCommand into the screen
 * where that task is done.
 */
package com.bramenia.android.leo.cm.business.point

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import appcontext.AppContextHolder
import user.frame.cameraFrame
import com.vallenix.android.leo.commonview.dialog.LeoAlertDialog
import com.vallenix.android.leo.imgsearch.sdk.history.QueryHistoryActivity
import com.vallenix.android.leo.imgsearch.sdk.utils.ActivityUtils
import com.vallenix.android.leo.utils.coroutine.LeoNetworkCoroutineExceptionHandler
import com.vallenix.android.leo.utils.getOrShowDialog
import com.jeremyliao.liveeventbus.LiveEventBus
import com.bramenia.android.cm.point.PointAwardDialog
import com.bramenia.android.cm.point.PointManager
import com.bramenia.android.cm.point.PointPageType
import com.bramenia.android.cm.point.PointTask
import com.bramenia.android.cm.webappcommand.WebAppCommand
import com.bramenia.android.leo.cm.R
import com.bramenia.android.leo.cm.basewebapp.JsBridgeCodec
import com.bramenia.android.leo.cm.business.login.LoginDialog
import com.bramenia.android.leo.cm.business.point.activity.PointTaskWebActivity
import com.bramenia.android.leo.cm.common.dialog.share.RecommendShareDialog
import com.bramenia.android.leo.cm.common.frog.FrogProxy
import com.bramenia.android.leo.cm.feedback.UploadQuestionSourceActivity
import com.bramenia.android.leo.cm.user.UserDataStore
import com.bramenia.android.leo.cm.utils.LeoUserUtil
import com.bramenia.android.leo.cm.utils.UiUtils
import app.jsbridge.WebAppBridge
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import com.vallenix.android.solarlegacy.common.util.StatusBarUtils
import permission.getNotificationPermission
import app.router2.UrlRouter
import webappcallback.callbackSuccess

object DailyTaskCommandHelper {
    /**
     * Puts "login_origin" set to "web" in the arguments bundle and passes it with the dialog class
     * and an empty string to getOrShowDialog.
     */
    fun showLoginDialog(activity: FragmentActivity) {
        val bundle = Bundle().apply {
            putString("login_origin", "web")
        }
        activity.getOrShowDialog(LoginDialog::class.java,
            bundle,
            ""
        )
    }

    fun showRecommendShareDialog(activity: FragmentActivity) {
        RecommendShareDialog.show(activity, Bundle())
    }

    /**
     * Resolves the integer through PointTask.findByType and opens the place where that task is
     * performed; types that match no branch fall to the empty else and do nothing.
     */
    fun runPointTask(activity: FragmentActivity, pointTask: Int) {
        when (PointTask.findByType(pointTask)) {
            PointTask.FIRST_LOGIN -> {
                showLoginDialog(activity)
            }

            PointTask.SIGN_IN -> {
                // Sign-in opens the point web screen on its "sign" page as a daily-task page type.
                PointTaskWebActivity.start(
                    activity,
                    "sign",
                    PointPageType.DAILY_TASK
                )
            }

            PointTask.FIRST_PHOTO_CHECK -> {
                ActivityUtils.toCamera(activity)
            }

            PointTask.SHARE_CHECK_RESULT -> {
                QueryHistoryActivity.start(activity)
            }

            // Both exercise tasks route to the same destination: the exercise tab of the home
            // screen, reached through a router URL instead of an activity class.
            PointTask.COMPLETE_EXERCISE, PointTask.SHARE_EXERCISE_RESULT -> {
                UrlRouter.open(activity, "native://checkmath/home?tabName=exercise")
            }

            PointTask.RECOMMEND_TO_FRIENDS -> {
                showRecommendShareDialog(activity)
            }

            PointTask.FIRST_UPLOAD_QUESTION_SOURCE -> {
                activity.startActivity(Intent(activity, UploadQuestionSourceActivity::class.java))
            }

            else -> {}
        }
    }

    class FinishTaskCommand : WebAppCommand {
        override fun name(): String = "DailyTask_toFinishTask"

        override fun handle(
            webApp: WebAppBridge,
            value: Map<String, Any?>?
        ) {
            (webApp.activity as? PointTaskWebActivity)?.updatePendingCallback(value?.get("trigger") as? String)
            // The page sends the task type as a string, so "3" parses to 3 and is handed to
            // runPointTask; a missing or non-numeric type returns here, after the trigger has
            // already been given to the hosting PointTaskWebActivity.
            val type = value?.get("type") as? String
            when (val taskType = type?.toIntOrNull()) {
                null -> return
                else -> runPointTask(webApp.activity as FragmentActivity, taskType)
            }
        }
    }

    /**
     * 是否有推送权限
     */
    class HasPushPermissionCommand : WebAppCommand {
        override fun name() = "DailyTask_hasPushPermission"

        override fun handle(
            webApp: WebAppBridge,
            value: Map<String, Any?>?
        ) {
            val trigger = value?.get("trigger") as? String
            // Only a result of exactly 1 counts as granted; every other value is reported to the
            // page as false.
            val hasPermission = getNotificationPermission(webApp.activity) == 1

            // First callback argument is the error slot, left empty
            val response = JsBridgeCodec.buildCallbackScript(trigger, null, hasPermission)
            webApp.callback(response)
        }
    }
    /**
     * 开启推送权限
     */
    class OpenPushPermissionCommand : WebAppCommand {
        override fun name() = "DailyTask_openPushPermission"

        override fun handle(
            webApp: WebAppBridge,
            value: Map<String, Any?>?
        ) {
            // Logs that the dialog was shown before it is built, so the event is recorded
            // whichever button is pressed.
            FrogProxy.create().logEvent("pointPage", "notificationDialog")
            LeoAlertDialog.builder(webApp.activity)
                .setMessage(UiUtils.getString(R.string.coin_notification_disabled))
                .setNegativeLabel(UiUtils.getString(R.string.common_cancel))
                .setPositiveLabel(UiUtils.getString(R.string.camera_access_tosetting))
                .setOnPositiveClick {
                    // clickType 1 marks the button that leads to settings; the cancel branch below
                    // logs clickType 2.
                    FrogProxy.create().extra("clickType", 1).logClick("pointPage", "notificationDialog")
                    // Opens the app's system settings page, where notifications are turned on; the
                    // result is not reported back to the page.
                    StatusBarUtils.openAppSettings(webApp.activity)
                }
                .setOnNegativeClick {
                    FrogProxy.create().extra("clickType", 2).logClick("pointPage", "notificationDialog")

                }
                .build()
                .showSafely()

        }
    }

    class ShowPointRewardCommand : WebAppCommand {
        override fun name(): String = "DailyTask_showPointReward"

        override fun handle(
            webApp: WebAppBridge,
            value: Map<String, Any?>?
        ) {

            // The point value arrives as a string, so "50" becomes 50; a missing or non-numeric
            // value returns without showing anything.
            val point = (value?.get("point") as? String)?.toIntOrNull() ?: return

            // Returns silently when the host is not a FragmentActivity; a missing "text" entry
            // shows an empty string.
            PointAwardDialog.show(webApp.activity as? FragmentActivity ?: return, value?.get("text") as? String ?: "", point)
        }
    }


    class OnTaskFinishCommand : WebAppCommand {
        override fun name(): String = "DailyTask_onTaskFinish"

        override fun handle(
            webApp: WebAppBridge,
            value: Map<String, Any?>?
        ) {
            // The page reports a finished task, and the native side refreshes the available point
            // balance so native views match the page.
            PointManager.updateAvailablePoints()
        }
    }

    class SelectCameraThemeCommand : WebAppCommand, CoroutineScope by MainScope() {
        override fun name(): String = "DailyTask_ToSetCameraAnimation"

        /**
         * This method performs no theme change itself: it fetches the user info and stores it
         * locally, so the native side picks up a camera theme already chosen on the server.
         */
        fun selectCameraTheme() {
            val application = AppContextHolder.getInstance()
            // Runs on this instance's MainScope; failures of the network call go to the exception
            // handler instead of crashing the caller.
            launch(LeoNetworkCoroutineExceptionHandler(application, false)) {
                val userInfo = LeoUserUtil.fetchUserInfo()
                LeoUserUtil.updateUserInfo(userInfo)
            }
        }

        override fun handle(
            webApp: WebAppBridge,
            value: Map<String, Any?>?
        ) {
            selectCameraTheme()
        }

    }

    class SelectAvatarCommand : WebAppCommand, CoroutineScope by MainScope() {
        override fun name(): String = "DailyTask_ToSetAvatarDecoration"

        override fun handle(
            webApp: WebAppBridge,
            value: Map<String, Any?>?
        ) {
            val application = AppContextHolder.getInstance()
            // Fetches and stores the user info the same way SelectCameraThemeCommand does, with
            // errors handled by the same handler.
            launch(LeoNetworkCoroutineExceptionHandler(application, false)) {
                val userInfo = LeoUserUtil.fetchUserInfo()
                LeoUserUtil.updateUserInfo(userInfo)
                // The event is posted only after updateUserInfo, so observers of
                // "on_avatar_exchange" read the updated avatar rather than the old one.
                LiveEventBus.get<Any>("on_avatar_exchange").post("")
            }
        }
    }

    class GetUserAvatarCommand : WebAppCommand {
        override fun name(): String = "DailyTask_GetUserAvatar"

        override fun handle(
            webApp: WebAppBridge,
            value: Map<String, Any?>?
        ) {
            // The avatar URL is read from the local store, so the page receives whatever was last
            // saved there without a network request.
            val avatarUrl = UserDataStore.instance.avatarUrl
            val trigger = value?.get("trigger") as? String
            webApp.callbackSuccess(trigger, avatarUrl)
        }
    }

    class GetUserCameraCommand : WebAppCommand {
        override fun name(): String = "DailyTask_GetUserCamera"

        override fun handle(
            webApp: WebAppBridge,
            value: Map<String, Any?>?
        ) {
            // Falls back to an empty string when no camera frame is set, so the page always
            // receives a "goodsKey" entry, for example {"goodsKey": ""}.
            val cameraGoodsKey = UserDataStore.cameraFrame?.goodsKey ?: ""
            val params = mapOf(
                "goodsKey" to cameraGoodsKey
            )
            val trigger = value?.get("trigger") as? String
            webApp.callbackSuccess(trigger, params)
        }
    }

    /**
     * Creates new command instances on every call, so each call also creates new MainScopes for
     * the two coroutine-based commands.
     */
    fun getCommands(): List<WebAppCommand> {
        return listOf(
            FinishTaskCommand(),
            HasPushPermissionCommand(),
            OpenPushPermissionCommand(),
            ShowPointRewardCommand(),
            OnTaskFinishCommand(),
            SelectCameraThemeCommand(),
            SelectAvatarCommand(),
            GetUserAvatarCommand(),
            GetUserCameraCommand()
        )
    }
}

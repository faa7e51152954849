/*
 * Receives Firebase push messages and token refreshes. onMessageReceived logs each message and
 * posts a system notification when it carries a title and a push_payload_data entry. It also
 * queues a log upload event when logUpload is "true". showNotification builds a notification whose
 * tap opens RouterActivity with the payload JSON as an extra. onNewToken stores the refreshed
 * token and hands it to GooglePushHelper for upload.
 */
package com.bramenia.android.leo.cm.business.push

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build

import androidx.core.app.NotificationCompat

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.bramenia.android.cm.log.LOG
import com.bramenia.android.leo.cm.R
import com.bramenia.android.leo.cm.business.entrance.RouterActivity
import com.bramenia.android.leo.cm.common.datasource.CheckMathDataStore
import com.bramenia.android.leo.cm.crashreport.UploadLogEvent

import db.ErrorLogger
import appcontext.AppContextHolder
import util.HexUtils

/**
 * Firebase 推送消息服务
 */
class MyFirebaseMessagingService: FirebaseMessagingService() {

    companion object {
        fun showNotification(
            title : String,
            body : String,
            pushJson : String,
            context: Context,
        ) {
            // The manager and builder use the application context, while the intent and
            // PendingIntent use the passed context.
            val app = AppContextHolder.get()

            //通知管理器
            val notificationManager = app.getSystemService(NOTIFICATION_SERVICE) as NotificationManager

            //Notification Builder
            val channelId = app.packageName + "-push"
            val builder = NotificationCompat.Builder(app, channelId)

            // Current time truncated to Int serves as the PendingIntent request code, so
            // notifications posted at different times get separate PendingIntents with their own
            // extras.
            val notifyId = System.currentTimeMillis().toInt()
            val openIntent = Intent()
            openIntent.setClass(context, RouterActivity::class.java)
            openIntent.putExtra("push_payload_data", pushJson)
            // FLAG_IMMUTABLE exists only from API 23, so older devices fall back to FLAG_ONE_SHOT.
            val pendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                PendingIntent.getActivity(context, notifyId, openIntent, PendingIntent.FLAG_IMMUTABLE)
            } else {
                PendingIntent.getActivity(context, notifyId, openIntent, PendingIntent.FLAG_ONE_SHOT)
            }

            builder.run {
                setSmallIcon(R.drawable.icon_notification)
                setPriority(NotificationCompat.PRIORITY_DEFAULT)
                setAutoCancel(true)
                setContentIntent(pendingIntent)
                setContentTitle(title)
                setContentText(body)
            }
            // Channels are required from Android O; re-creating an existing channel id does not
            // change an importance the user has already set.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                //创建 channel
                val channelName = "push"
                val importance = NotificationManager.IMPORTANCE_HIGH
                val mChannel = NotificationChannel(channelId, channelName, importance)
                mChannel.enableVibration(true)
                notificationManager.createNotificationChannel(mChannel)

                builder.setChannelId(channelId)
            }
            val notification = builder.build()
            // The id is an MD5-based hash of the payload, so a push with an identical payload,
            // including an empty one, replaces the earlier notification under the "push" tag.
            notificationManager.notify(
                "push",
                HexUtils.md5Long(pushJson).toInt(),
                notification)
        }
    }

    override fun onMessageReceived(message: RemoteMessage) {
        super.onMessageReceived(message)
        val type = "push"
        val title = message.notification?.title
        val body = message.notification?.body
        LOG.logInfo("leo-debug", "$type.onMessageReceived-------------------------------")
        LOG.logInfo("leo-debug", "title=$title")
        LOG.logInfo("leo-debug", "body=$body")
        LOG.logInfo("leo-debug", "data=" + message.data)
        // Messages without a notification title or without the payload key show nothing; a missing
        // body becomes empty text.
        if (!title.isNullOrEmpty() && message.data.containsKey("push_payload_data")) {
            val payLoadData = message.data["push_payload_data"] as String?
            LOG.logInfo("leo-debug", "pushPayload=$payLoadData")
            showNotification(title ?: "", body ?: "", payLoadData ?: "", this)
        }
        // Checked independently of the notification branch, so a data-only message with logUpload
        // set still triggers the upload.
        if (message.data["logUpload"] == "true") {
            ErrorLogger.instance.log(UploadLogEvent())
        }
    }

    /**
     * 拿到新的 token
     */
    override fun onNewToken(token: String) {
        super.onNewToken(token)
        //保存 token
        CheckMathDataStore.pushToken = token
        //发送 token 给后台
        GooglePushHelper.uploadToken()
    }
}

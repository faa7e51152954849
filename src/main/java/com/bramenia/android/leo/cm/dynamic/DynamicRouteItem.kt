/*
 * Extends RouterContext so a route can run code that needs a dynamic module. An installed module
 * runs onSuccess at once; otherwise DynamicDownLoadActivity is started, and a one-shot local
 * broadcast receiver waits for its result before calling onSuccess or onFailure.
 */
package com.bramenia.android.leo.cm.dynamic

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.vallenix.android.solarlegacy.common.frog.FrogLoggerFactory
import com.bramenia.android.leo.cm.dynamic.activity.DynamicDownLoadActivity
import common.R
import db.ErrorLogger
import app.resources.getString
import app.router2.ActivityRouterContext
import app.router2.RouterContext
import util.ToastUtils

/**
 * onFailure defaults to a loading-failed toast; passing null makes a failed download silent.
 */
fun RouterContext.installDynamicModule(
        moduleName: String,
        onSuccess: (Activity) -> Unit,
        onFailure: (() -> Unit)? = { ToastUtils.show(getString(R.string.error_popup_loading_failed)) }
) {
    // Contexts that are not activity-backed return here without calling either callback.
    val activity = (this as? ActivityRouterContext)?.activity ?: return

    // 如果已经安装了，就直接放行
    if (DynamicInstallHelper.isModuleInstalled(moduleName)) {
        FrogLoggerFactory.create()
                .extra("moduleName", moduleName)
                .logEvent("splitInstallSuccess")
        onSuccess(activity)
    } else {
        // 注册广播接受下载结果
        val receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                val localBroadcastManager = LocalBroadcastManager.getInstance((this@installDynamicModule as ActivityRouterContext).activity)
                // Unregistered before any callback runs, so the receiver handles exactly one
                // result even if a callback throws.
                localBroadcastManager.unregisterReceiver(this)
                // A missing download_state extra counts as failure.
                val downloadResult = intent.getBooleanExtra("download_state", false)
                try {
                    if (downloadResult) {
                        FrogLoggerFactory.create()
                                .extra("moduleName", moduleName)
                                .extra("realInstall", true)
                                .logEvent("splitInstallSuccess")
                        onSuccess((this@installDynamicModule as ActivityRouterContext).activity)
                    } else {
                        // 下载失败时的逻辑
                        onFailure?.invoke()
                    }
                } catch (e: Exception) {
                    // Exceptions from the callbacks are logged and not rethrown out of onReceive.
                    ErrorLogger.logError("DynamicRouteError", emptyMap(), e)
                }

            }
        }
        val localBroadcastManager = LocalBroadcastManager.getInstance(activity)
        val intentFilter = IntentFilter()
        intentFilter.addAction("request_download_result")
        // Registered before the download activity starts, so a result broadcast cannot arrive
        // before the receiver exists; only local broadcasts with action request_download_result
        // reach it.
        localBroadcastManager.registerReceiver(receiver, intentFilter)

        // 开始下载的逻辑
        activity.startActivity(Intent(activity, DynamicDownLoadActivity::class.java).apply {
            putExtra("module_name", moduleName)
        })
    }
}

/*
 * Starts a feature-module install or route for the "module_name" extra as soon as the activity is
 * created, and shows a loading indicator while it runs. The result is reported as a local
 * "request_download_result" broadcast with a boolean "download_state" extra. A missing name,
 * completion and failure each send exactly one broadcast and then finish the activity.
 */
package com.bramenia.android.leo.cm.dynamic.activity

import android.content.Intent
import android.os.Bundle
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.vallenix.android.leo.commonview.util.hideActivityLoading
import com.vallenix.android.leo.commonview.util.showActivityLoading
import com.bramenia.android.leo.cm.BaseActivity
import com.bramenia.android.leo.cm.dynamic.DynamicInstallHelper

/**
 * 功能模块下载 activity 页面
 */
class DynamicDownLoadActivity : BaseActivity() {

    /**
     * Read lazily from the launching intent on first access; null when the extra is absent.
     */
    private val moduleName: String? by lazy { intent.getStringExtra("module_name") }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        startDownload()
    }


    fun startDownload() {
        val module = moduleName
        // Without a name nothing can be installed, so failure is reported at once and the loading
        // indicator is never shown.
        if (module.isNullOrEmpty()) {
            LocalBroadcastManager.getInstance(this)
                .sendBroadcast(
                    Intent("request_download_result").apply {
                        putExtra("download_state", false)
                    })

            finish()
            return
        }
        showActivityLoading()
        // Both callbacks hide the loading shown above before broadcasting, so the indicator is
        // dismissed before finish runs.
        DynamicInstallHelper.routeOrInstallModule(module, complete = {
            hideActivityLoading()
            LocalBroadcastManager.getInstance(this)
                .sendBroadcast(
                    Intent("request_download_result").apply {
                        putExtra("download_state", true)
                    })
            finish()
        },
            failed = {
                hideActivityLoading()
                LocalBroadcastManager.getInstance(this)
                    .sendBroadcast(
                        Intent("request_download_result").apply {
                            putExtra("download_state", false)
                        })
                finish()
            }
        )
    }


    override fun finish() {
        super.finish()
        // Zero for both animation resources removes the exit transition; this must follow
        // super.finish() to apply to this close.
        overridePendingTransition(0, 0)
    }

    companion object
}

/*
 * Opens an email composer through an implicit intent and shows a toast when none can be opened.
 */
package com.bramenia.android.leo.cm.utils

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.bramenia.android.leo.cm.R
import util.ToastUtils

object EmailUtils {

    /**
     * 跳转邮件客户端发送邮件；没有可用的邮件 App 时提示。
     */
    fun sendEmail(activity: Activity, addresses: String, subject: String? = null) {
        try {
            val intent = Intent(Intent.ACTION_SENDTO).apply {
                // ACTION_SENDTO with a mailto URI limits matches to apps that handle email
                // addresses.
                data = Uri.parse("mailto:$addresses")
                // A null or blank subject adds no extra.
                if (!subject.isNullOrBlank()) {
                    putExtra(Intent.EXTRA_SUBJECT, subject)
                }
            }
            if (intent.resolveActivity(activity.packageManager) != null) {
                activity.startActivity(intent)
            } else {
                ToastUtils.show(getString3(R.string.login_my_profile_email_not_installed))
            }
        } catch (e: Exception) {
            // Any exception from building or starting the intent, such as no matching activity,
            // ends in the same toast as the missing-client branch.
            ToastUtils.show(getString3(R.string.login_my_profile_email_not_installed))
        }
    }

    /**
     * 发送邮件反馈给支持团队。
     */
    fun sendSupportEmail(activity: Activity) {
        sendEmail(activity, "support@helpdesk.example")
    }
}

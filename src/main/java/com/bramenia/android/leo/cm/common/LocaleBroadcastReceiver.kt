/*
 * Reacts only to the locale-changed action, ignoring a null intent or any other action, and
 * reapplies the app's language through AppLanguageManager on the application context.
 */
package com.bramenia.android.leo.cm.common

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.locale.AppLanguageManager

/**
 * A change of the system language resets the application's configuration; the language the user
 * chose in the app is applied again.
 */
class LocaleBroadcastReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent?) {
        if (intent?.action == Intent.ACTION_LOCALE_CHANGED) {
            AppLanguageManager.applyLocale(context.applicationContext)
        }
    }
}

/*
 * Activities extending this class get the app-chosen locale applied to their base context before
 * attachment, then have split-install content made available through SplitCompat.
 */
package com.bramenia.android.leo.cm

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import com.google.android.play.core.splitcompat.SplitCompat
import app.locale.AppLanguageManager

open class BaseActivity : AppCompatActivity() {

    override fun attachBaseContext(newBase: Context?) {
        if (newBase != null) {
            AppLanguageManager.applyLocale(newBase)
            super.attachBaseContext(newBase)
        }
        SplitCompat.installActivity(this)
    }

}

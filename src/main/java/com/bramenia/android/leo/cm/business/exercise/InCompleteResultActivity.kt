/*
 * Shows a static incomplete-result screen from one layout and sets the status bar mode. It reads
 * no extras and has no other logic.
 */
package com.bramenia.android.leo.cm.business.exercise

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.vallenix.android.leo.utils.ext.setActivityStatusBarMode
import com.bramenia.android.leo.cm.BaseActivity
import app.res.LayoutRes2

class InCompleteResultActivity : BaseActivity() {
    companion object {
        /**
         * Passes no extras, so callers cannot hand data to this screen.
         */
        fun start(c: Context) {
            c.startActivity(Intent(c, InCompleteResultActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutRes2.activity_exercise_result_incomplete)
        setActivityStatusBarMode(true)
    }
}

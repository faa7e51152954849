/*
 * Shows a ContinuousExerciseFragment full screen in an activity and finishes the activity when the
 * fragment reports a close click. After recreation, the fragment manager returns the existing
 * fragment, which is reused rather than added again. The close callback is set on it either way.
 * Launcher opens the screen only when ContinuousExerciseTipStore says the tip is due, then saves
 * the current time there.
 */
package com.bramenia.android.leo.cm.business.exercise.continuous

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import app.ui.binding2.ContentDialogBinding
import com.vallenix.android.solarlegacy.common.util.StatusBarUtils
import com.bramenia.android.leo.cm.BaseActivity
import app.res.ViewIds
import network.time.ExerciseInfoSource

class ContinuousExerciseActivity : BaseActivity() {

    val binding by lazy { ContentDialogBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        StatusBarUtils.setTranslucentWindow(window)
        val restored = supportFragmentManager
            .findFragmentById(ViewIds.content_container) as? ContinuousExerciseFragment
        (restored ?: ContinuousExerciseFragment()).apply {
            onCloseClick = {
                finish()
            }
        }.also {
            // A restored fragment is already attached to the container, and adding the same
            // instance a second time is an error.
            if (restored != null) return@also
            supportFragmentManager
                .beginTransaction()
                .add(ViewIds.content_container, it)
                .commitAllowingStateLoss()
        }
    }

    companion object Launcher {

        /**
         * Opens the screen only when the tip is due, and records when it was shown.
         */
        fun startIfDue(ac: Activity): Boolean {
            return if (ContinuousExerciseTipStore.isOtherTipDue()) {
                val intent = Intent(ac, ContinuousExerciseActivity::class.java)
                ac.startActivity(intent)
                ContinuousExerciseTipStore.saveOtherTipTime(ExerciseInfoSource.currentTime())
                true
            } else {
                false
            }
        }
    }
}

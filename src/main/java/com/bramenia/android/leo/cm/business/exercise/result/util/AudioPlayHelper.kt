/*
 * Plays a sound resource through SectionPassAnimator for an activity; once observeLifecycle
 * registers the helper, the activity's destruction releases the player.
 */
package com.bramenia.android.leo.cm.business.exercise.result.util

import sound.SectionPassAnimator
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

class AudioPlayHelper(private val activity: AppCompatActivity) : LifecycleObserver {
    private var player: SectionPassAnimator? = null

    fun playAudio(resId: Int) {
        // Each call replaces the stored player, so only the newest one is released on destroy.
        player = SectionPassAnimator(activity, intArrayOf(resId)).apply { play(resId) }
    }

    fun observeLifecycle(): AudioPlayHelper {
        activity.lifecycle.addObserver(this)
        return this
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        player?.release()
    }
}

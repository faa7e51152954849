/*
 * Drives the playback control bar. It mirrors the player's state and timer ticks in the bar's
 * views and turns taps and clicks into pause, resume and seek requests. Two fields hold its state.
 * controlsVisible is flipped by single taps and forced on by completion, errors and
 * onActivityPause. dragging keeps timer ticks from moving the seek bar while the user holds it.
 * bindVideoView must be called first; without a video view, play-state clicks and double taps
 * always request resume.
 */
package com.bramenia.android.leo.cm.cover

import android.content.Context
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.widget.SeekBar
import com.bramenia.android.leo.cm.R
import com.kk.taurus.playerbase.player.OnTimerUpdateListener
import com.kk.taurus.playerbase.receiver.BaseCover
import com.kk.taurus.playerbase.touch.OnTouchGestureListener
import com.kk.taurus.playerbase.widget.BaseVideoView
import ui.binding2.CoverControllerBinding

/**
 * 播放控制栏：播放/暂停、进度条、时间、倍速入口。
 * Tapping the video shows or hides the bar (event -117 with key_control_state); each timer tick is
 * passed on as event -102 (int_arg1 = position in ms); the speed text opens the speed panel (-120).
 */
class ControlCover(context: Context) : BaseCover(context), OnTimerUpdateListener, OnTouchGestureListener {

    private val binding by lazy { CoverControllerBinding.bind(view) }

    /**
     * Null until bindVideoView is called; it is read only to ask whether the video is playing.
     */
    private var videoView: BaseVideoView? = null

    /**
     * Starts true and follows the bar only through setControlsVisible, so the first single tap
     * hides the bar.
     */
    private var controlsVisible = true

    /**
     * True between onStartTrackingTouch and onStopTrackingTouch.
     */
    private var dragging = false

    fun bindVideoView(videoView: BaseVideoView) {
        this.videoView = videoView
    }

    override fun getCoverLevel(): Int = 32

    override fun onCreateCoverView(context: Context?): View {
        return View.inflate(context, R.layout.cover_controller, null)
    }

    override fun onReceiverBind() {
        super.onReceiverBind()
        binding.playStateImage.setOnClickListener {
            // Checked at click time, so the same button toggles in both directions.
            if (videoView?.isPlaying == true) requestPause(null) else requestResume(null)
        }
        binding.speedText.setOnClickListener {
            notifyReceiverEvent(-120, null)
        }
        binding.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Only user drags update the text here; timer ticks set it in onTimerUpdate.
                if (fromUser) binding.currentTimeText.text = formatTime(progress)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                dragging = true
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                dragging = false
                // The progress is in milliseconds because onTimerUpdate sets max to the duration,
                // so dragging to 90000 asks for a seek to the 90 s mark. A null bar seeks to 0.
                requestSeek(Bundle().apply { putInt("int_data", seekBar?.progress ?: 0) })
            }
        })
    }

    /**
     * Called by the page before it pauses the video: the bar is shown so the paused state can be
     * seen and resumed from it.
     */
    fun onActivityPause() {
        setControlsVisible(true)
        // Unselected is the not-playing look, the same as any status other than 3 below.
        binding.playStateImage.isSelected = false
    }

    override fun onPlayerEvent(eventCode: Int, bundle: Bundle?) {
        when (eventCode) {
            // status change: 3 playing, anything else not playing
            -99031 -> binding.playStateImage.isSelected = bundle?.getInt("int_data") == 3
            // play complete: the bar comes back
            -99016 -> setControlsVisible(true)
        }
    }

    override fun onErrorEvent(eventCode: Int, bundle: Bundle?) {
        setControlsVisible(true)
    }

    override fun onReceiverEvent(eventCode: Int, bundle: Bundle?) {
        when (eventCode) {
            // speed changed in the speed panel
            -119 -> bundle?.getParcelable<PlaySpeedDataVO>("EVENT_CODE_SPEED_CHANGE_VALUE")?.let {
                // The label is speedValue followed by X.
                binding.speedText.text = "${it.speedValue}X"
            }
        }
    }

    override fun onTimerUpdate(curr: Int, duration: Int, bufferPercentage: Int) {
        if (!dragging) {
            // Max is reset on every tick, so a change in duration is picked up at the next tick.
            binding.seekBar.max = duration
            binding.seekBar.progress = curr
            // Turns the buffer percentage into milliseconds: a duration of 200000 at 30% gives
            // 60000. The multiplication runs before the integer division, so the division does not
            // truncate the percentage first.
            binding.seekBar.secondaryProgress = duration * bufferPercentage / 100
            binding.currentTimeText.text = formatTime(curr)
        }
        // The total time and the -102 event go out even while dragging, so listeners keep the real
        // position rather than the thumb's.
        binding.totalTimeText.text = formatTime(duration)
        notifyReceiverEvent(-102, Bundle().apply { putInt("int_arg1", curr) })
    }

    private fun setControlsVisible(visible: Boolean) {
        controlsVisible = visible
        binding.bottomContainer.visibility = if (visible) View.VISIBLE else View.GONE
        binding.coverBackground.visibility = if (visible) View.VISIBLE else View.GONE
        // Sent on every call, even when the visibility did not change.
        notifyReceiverEvent(-117, Bundle().apply { putBoolean("key_control_state", visible) })
    }

    private fun formatTime(ms: Int): String {
        // Truncates to whole seconds and never rolls minutes into hours: 125500 ms gives "02:05"
        // and 3723000 ms gives "62:03".
        val seconds = ms / 1000
        return "%02d:%02d".format(seconds / 60, seconds % 60)
    }

    override fun onSingleTapConfirmed(event: MotionEvent?) {
        // Flips based on the field, not on the views' visibility.
        setControlsVisible(!controlsVisible)
    }

    /**
     * Long press, down, scroll and end-of-gesture do nothing; only single and double taps act.
     */
    override fun onLongPress(event: MotionEvent?) {}

    override fun onDoubleTap(event: MotionEvent?) {
        if (videoView?.isPlaying == true) requestPause(null) else requestResume(null)
    }

    override fun onDown(event: MotionEvent?) {}

    override fun onScroll(e1: MotionEvent?, e2: MotionEvent?, distanceX: Float, distanceY: Float) {}

    override fun onEndGesture() {}
}

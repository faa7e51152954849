/*
 * A replay cover that stays hidden until play finishes, then shows a replay button, and hides
 * again on errors or on certain later player events. It checks the shared group value
 * key_disable_complete_cover before showing, and it announces its own showing to the other
 * receivers with event -111.
 */
package com.bramenia.android.leo.cm.cover

import android.content.Context
import android.os.Bundle
import android.view.View
import com.bramenia.android.leo.cm.R
import com.kk.taurus.playerbase.receiver.BaseCover
import ui.binding2.ReplayBinding

/**
 * 播放完成层：播放结束时显示重播按钮（试看结束层显示时不出现）；点重播发出 -112，由页面从头播放。
 */
class CompleteCover(context: Context) : BaseCover(context) {

    private val binding by lazy { ReplayBinding.bind(view) }

    /**
     * The highest level among the covers here (40).
     */
    override fun getCoverLevel(): Int = 40

    override fun onCreateCoverView(context: Context?): View {
        return View.inflate(context, R.layout.replay, null)
    }

    override fun onReceiverBind() {
        super.onReceiverBind()
        // Hidden as soon as it joins the receiver group, so it never shows before the first
        // completion.
        setCoverVisibility(View.GONE)
        binding.replayButton.setOnClickListener {
            // Hidden before the event is sent, so the cover is already gone when the replay
            // request is handled.
            setCoverVisibility(View.GONE)
            notifyReceiverEvent(-112, null)
        }
    }

    override fun onPlayerEvent(eventCode: Int, bundle: Bundle?) {
        when (eventCode) {
            -99016 -> {
                // The trial-complete cover takes the place of this one while it is shown.
                if (!groupValue.getBoolean("key_disable_complete_cover", false)) {
                    setCoverVisibility(View.VISIBLE)
                    // Tells the other receivers that this cover is now showing; the event is only
                    // ever sent with bool_data true.
                    notifyReceiverEvent(-111, Bundle().apply { putBoolean("bool_data", true) })
                }
            }
            -99001, -99004 -> setCoverVisibility(View.GONE)
        }
    }

    /**
     * Any error event hides the cover, whatever its code.
     */
    override fun onErrorEvent(eventCode: Int, bundle: Bundle?) {
        setCoverVisibility(View.GONE)
    }

    override fun onReceiverEvent(eventCode: Int, bundle: Bundle?) {}
}

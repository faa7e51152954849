/*
 * Shows a full-cover error panel with a retry button when the player reports an error, or when the
 * "key_video_vo" group value changes while the device is offline. All showing and hiding goes
 * through updateCompleteCover, which honours the "key_disable_complete_cover" group flag and
 * broadcasts the result to other receivers as event -111. The last position from -99019 events is
 * kept so a retry can send it back. The public coverState field tells callers why the panel is up,
 * and it is reset to 0 whenever the panel is hidden.
 */
package com.bramenia.android.leo.cm.cover

import android.content.Context
import android.os.Bundle
import android.view.View
import com.kk.taurus.playerbase.receiver.BaseCover
import com.kk.taurus.playerbase.receiver.IReceiverGroup
import ui.binding2.ErrorBinding
import com.kk.taurus.playerbase.event.BundlePool
import app.player2.LayoutIds
import app.webapp.util.NetworkUtils

class ErrorCover(context: Context) : BaseCover(context) {
    /**
     * Set to -1 by an error and to 2 or 4 by the group-value listener, then back to 0 whenever
     * updateCompleteCover hides the panel.
     */
    var coverState = 0

    private var videoState = 0

    /**
     * Reset to 0 on -99001 and replaced by "int_arg1" on -99019; replay sends it as "int_data".
     */
    private var position = 0

    private val binding by lazy { ErrorBinding.bind(view) }

    /**
     * Mirrors the panel's actual visibility, so the -99006 and -99004 handlers act only while it
     * is shown.
     */
    private var showComplete = false
    private val keyListener = VideoVoListener(
        context, this
    )

    override fun onErrorEvent(eventCode: Int, bundle: Bundle?) {
        // The state is set before showing, but showing can still be refused by the disable flag.
        coverState = -1
        updateCompleteCover(true)
    }

    override fun onReceiverEvent(eventCode: Int, bundle: Bundle?) {
    }

    override fun getCoverLevel(): Int {
        return 35
    }


    override fun onPlayerEvent(eventCode: Int, bundle: Bundle?) {
        when (eventCode) {
            -99001 -> {
                position = 0
            }
            -99019 -> {
                position = bundle?.getInt("int_arg1") ?: 0
            }
            -99006 -> {
                // The guard avoids a redundant -111 broadcast and coverState reset when the panel
                // is already hidden.
                if (showComplete) {
                    updateCompleteCover(false)
                }
            }
            -99004 -> {
                if (showComplete) {
                    requestPause(null)
                }
            }
            -99031 -> {
                // A null bundle stores Int.MIN_VALUE rather than 0.
                videoState = bundle?.getInt("int_data") ?: Int.MIN_VALUE
            }
        }

    }

    override fun onCreateCoverView(context: Context?): View {
        return View.inflate(context, LayoutIds.layout_error_cover, null)
    }

    public override fun onReceiverBind() {
        super.onReceiverBind()
        binding.retryButton.setOnClickListener {
            replay()
        }
        groupValue.registerOnGroupValueUpdateListener(keyListener)
    }

    private fun updateCompleteCover(visible: Boolean) {
        // The flag overrides the request: visible=true with the flag set gives showComplete false,
        // GONE, a -111 carrying false, and coverState 0.
        val disableComplete = groupValue.getBoolean("key_disable_complete_cover", false)
        showComplete = visible && !disableComplete
        setCoverVisibility(if (showComplete) View.VISIBLE else View.GONE)
        val bundle = BundlePool.obtain()
        bundle.putBoolean("bool_data", showComplete)
        // Receivers such as HeaderCover react to a true value here by showing their header.
        notifyReceiverEvent(-111, bundle)
        if (!showComplete) {
            coverState = 0
        }
    }

    private fun replay() {
        val extra = BundlePool.obtain()
        // The position is read into the bundle before hiding, so the retry carries the last
        // reported value.
        extra.putInt("int_data", position)
        // Hiding first sets showComplete to false and coverState to 0 before the retry is requested.
        updateCompleteCover(false)
        requestRetry(extra)
    }


    private class VideoVoListener(val context: Context, val cover: ErrorCover) :
        IReceiverGroup.OnGroupValueUpdateListener {
        override fun onValueUpdate(key: String?, value: Any?) {
            if (key == "key_video_vo") {
                // Online gives state 4 and hides the panel; offline gives state 2 and shows it.
                if (NetworkUtils.isConnected(context)) {
                    cover.coverState = 4
                    cover.updateCompleteCover(false)
                } else {
                    cover.coverState = 2
                    cover.updateCompleteCover(true)
                }
            }
        }

        override fun filterKeys(): Array<String> {
            return arrayOf("key_video_vo")
        }

    }

}

/*
 * Plays a bundled guide video full screen with the screen kept on, and listens to its own player
 * events. One event code restarts playback from zero, so the video loops. Another sets needResume,
 * which onResume consumes once to resume playback and then clears. onPause always pauses,
 * onDestroy stops playback, and the close button logs a click before going back.
 */
package com.vallenix.android.leo.imgsearch.sdk.activity

import android.os.Bundle
import android.view.WindowManager
import com.vallenix.android.leo.imgsearch.sdk.ImgSearchSdk
import com.vallenix.android.leo.imgsearch.sdk.R
import com.kk.taurus.playerbase.entity.DataSource
import com.kk.taurus.playerbase.event.OnPlayerEventListener
import com.bramenia.android.leo.cm.BaseActivity
import app.imgsearch.binding.GuideVideoBinding

class GuideVideoActivity : BaseActivity(), OnPlayerEventListener {

    companion object

    /**
     * Set only by the player event handler and cleared after a single resume, so a pause and
     * resume cycle without that event leaves the video paused.
     */
    private var needResume = false
    private val binding by lazy { GuideVideoBinding.inflate(layoutInflater) }

    override fun onPlayerEvent(code: Int, bundle: Bundle?) {
        when (code) {
            // Replay the video from the beginning
            -99016 -> {
                binding.videoView.seekTo(0)
                binding.videoView.start()
            }
            // Remember to resume playback in onResume
            -99005 -> {
                needResume = true
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN or WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        binding.videoView.setDataSource(DataSource().apply { setRawId(R.raw.camera_search_guide) })
        binding.videoView.setOnPlayerEventListener(this)
        binding.videoView.start()
        binding.close.setOnClickListener {
            ImgSearchSdk.getInstance().createFrogLogger()
                .logClick("checkCameraPage", "tab/introVideoClose")
            onBackPressed()
        }
    }

    override fun onDestroy() {
        if (binding.videoView != null) {
            binding.videoView.stopPlayback()
        }
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        binding.videoView.pause()
    }

    override fun onResume() {
        super.onResume()
        if (needResume) {
            binding.videoView.resume()
            needResume = false
        }
    }
}

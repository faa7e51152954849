/*
 * Plays a bundled camera-search guide video on a loop and sends the user to search when they tap
 * the button or the guide card. onCreate inflates the lazy binding and sets it as content.
 * setupViews then styles the card, sizes and starts the video, and decides whether to show the
 * hand animation. Player events feed back into the activity: the end of playback rewinds and
 * restarts the video, and another event sets resumeNeeded, which onResume uses after onPause has
 * paused the video. Pressing back also leads to search, but through a different ActivityUtils
 * entry than the click path.
 */
package com.vallenix.android.leo.imgsearch.sdk.query.activity

import android.content.Context
import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.WindowManager
import android.view.animation.TranslateAnimation
import app.imgsearch.binding.SearchGuideVideoBinding
import com.vallenix.android.leo.imgsearch.sdk.ImgSearchSdk
import com.vallenix.android.leo.imgsearch.sdk.RawIdRes
import com.vallenix.android.leo.imgsearch.sdk.SearchSdkStore
import com.vallenix.android.leo.imgsearch.sdk.utils.ActivityUtils
import com.vallenix.android.leo.utils.ext.applyVisibilityDefaults
import com.vallenix.android.leo.utils.ext.dpToPxFloat
import com.vallenix.android.solarlegacy.common.util.ScreenUtils
import com.kk.taurus.playerbase.entity.DataSource
import com.kk.taurus.playerbase.event.OnPlayerEventListener
import com.bramenia.android.leo.cm.BaseActivity

class SearchGuideVideoActivity : BaseActivity(), OnPlayerEventListener {

    companion object {
        fun launch(c: Context) {
            c.startActivity(Intent(c, SearchGuideVideoActivity::class.java))
        }
    }

    /**
     * Set only by a player event and cleared by onResume once it resumes the video, so each event
     * causes at most one resume.
     */
    private var resumeNeeded = false
    /**
     * Inflated on first access, which is the setContentView call in onCreate, and setupViews
     * depends on that order.
     */
    private val binding: SearchGuideVideoBinding by lazy {
        SearchGuideVideoBinding.inflate(layoutInflater)
    }

    private fun setupViews() {
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        binding.guideLayout.background = GradientDrawable().apply {
            this.cornerRadius = 10f.dpToPxFloat()
            this.setColor(0x1A19C8FF)
        }

        // The button and the guide card share one handler, which logs the click, closes this page
        // and opens search directly.
        listOf(binding.btnSearch, binding.guideLayout).forEach {
            // 进入搜题关闭当前页面
            it.setOnClickListener { _ ->
                ImgSearchSdk.getInstance().createFrogLogger().logClick("checkCameraPage", "exampleQuestion")
                finish()
                ActivityUtils.startSearchDirect(this)
            }
        }

        // The height is set to the screen width in pixels, and the width stays as the layout
        // defines it.
        binding.videoView.layoutParams = binding.videoView.layoutParams.apply {
            height = ScreenUtils.getScreenWidth()
        }

        binding.videoView.setDataSource(DataSource().apply {
            rawId = RawIdRes.camera_search_guide
        })
        // The listener is registered before start so that the end-of-playback event can restart
        // the video in a loop.
        binding.videoView.setOnPlayerEventListener(this)
        binding.videoView.start()

        updateHandAnimation()
    }

    private fun updateHandAnimation() {
        // The store flag is cleared the first time it is shown, so the hand animation plays only
        // while this check finds the flag true.
        if (SearchSdkStore.shouldShowSearchGuideAnima) {
            SearchSdkStore.shouldShowSearchGuideAnima = false
            // The hand slides from 10dp right and 10dp down back to its resting place over 1000
            // ms, and a repeatCount of -1 repeats this indefinitely.
            val translateAnimation = TranslateAnimation(
                10f.dpToPxFloat(), 0f, 10f.dpToPxFloat(), 0f
            )
            translateAnimation.duration = 1000
            translateAnimation.repeatCount = -1
            binding.handAnimView.applyVisibilityDefaults(true)
            binding.handAnimView.startAnimation(translateAnimation)
        } else {
            binding.handAnimView.applyVisibilityDefaults(false)
        }
    }

    override fun onPlayerEvent(eventCode: Int, bundle: Bundle?) {
        when (eventCode) {
            // 回到前台恢复播放
            -99005 -> {
                resumeNeeded = true
            }
            // 播放结束，重新播放
            -99016 -> {
                // Seeking to 0 before start makes each completion restart from the beginning.
                binding.videoView.seekTo(0)
                binding.videoView.start()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setupViews()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // After the default back handling, search opens through startSearch rather than the
        // startSearchDirect used by clicks.
        ActivityUtils.startSearch(this)
    }

    override fun onDestroy() {
        binding.videoView.stopPlayback()
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        binding.videoView.pause()
    }

    override fun onResume() {
        super.onResume()
        // Without the flag, onResume leaves the player untouched.
        if (resumeNeeded) {
            binding.videoView.resume()
            resumeNeeded = false
        }
    }
}

/*
 * Plays one video passed in the launching intent inside a BaseVideoView, with a ReceiverGroup of
 * covers for loading, controls, errors, speed and trials layered on top. onCreate builds the
 * player and its shared group values, subscribes to web events, starts playback at normal speed
 * and logs a display event. Player events log the load time once. Assist events raised by the
 * covers change the speed or loop the video. Web events refresh the ticket count when it differs
 * from the local one.
 */
package com.bramenia.android.leo.cm

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.vallenix.android.leo.utils.ext.setActivityStatusBarMode
import app.webapp.util.NetworkUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.kk.taurus.playerbase.assist.OnVideoViewEventHandler
import com.kk.taurus.playerbase.entity.DataSource
import com.kk.taurus.playerbase.event.OnPlayerEventListener
import com.kk.taurus.playerbase.receiver.ReceiverGroup
import com.kk.taurus.playerbase.widget.BaseVideoView
import com.bramenia.android.cm.webappcommand.WebAppEvent
import com.bramenia.android.leo.cm.cover.CmLogoCover
import com.bramenia.android.leo.cm.cover.CompleteCover
import com.bramenia.android.leo.cm.cover.ControlCover
import com.bramenia.android.leo.cm.cover.ErrorCover
import com.bramenia.android.leo.cm.cover.LoadingCover
import com.bramenia.android.leo.cm.cover.PlaySpeedDataVO
import com.bramenia.android.leo.cm.cover.SpeedCover
import com.bramenia.android.leo.cm.cover.TryCompleteCover
import com.bramenia.android.leo.cm.cover.TryCover
import com.bramenia.android.leo.cm.data.VideoVO
import com.bramenia.android.leo.cm.dataprovider.BaseVideoDataProvider
import com.bramenia.android.leo.cm.ticket.VideoTicketHelper
import com.bramenia.android.vgo.easylogger.LoggerParams
import com.bramenia.android.vgo.easylogger.ParamsFiller
import com.bramenia.android.vgo.easylogger.logActivity
import com.bramenia.android.vgo.easylogger.logEventActivity
import ui.binding2.SimpleVideoBinding

/**
 * 视频播放（播放器版）
 */
class SimpleVideoActivity : BaseActivity(), ParamsFiller {

    /**
     * Inflated on first access, which happens in setContentView before setupPlayer touches the
     * video view.
     */
    val binding by lazy {
        SimpleVideoBinding.inflate(layoutInflater)
    }

    /**
     * Created in setupPlayer and destroyed in onDestroy after playback stops.
     */
    var dataProvider: BaseVideoDataProvider? = null

    /**
     * Null until setupPlayer runs; onPause, resetSpeed and setupPlayer reach the covers and shared
     * group values through it.
     */
    var receiverGroup: ReceiverGroup? = null

    /**
     * Wall-clock milliseconds at onCreate entry, the base for the load-time log.
     */
    private var startTime: Long = 0

    /**
     * Keeps the load-time log to one entry even if its event arrives more than once.
     */
    private var hasLoggedLoad = false

    /**
     * A missing extra, or one of another type, yields a fresh VideoVO rather than null.
     */
    private val videoInfo by lazy { intent?.extras?.get("video_info") as? VideoVO ?: VideoVO() }
    private val campaign by lazy { intent?.extras?.get("campaign") as? String ?: "" }
    private val from by lazy { intent?.extras?.get("from") as? String ?: "" }
    private val hasTrial by lazy { intent?.extras?.get("has_trial") as? Boolean ?: true }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Taken before layout and player setup, so the logged load time covers them too.
        startTime = System.currentTimeMillis()
        setActivityStatusBarMode(false)
        setContentView(binding.root)
        // setupPlayer must run before startPlayback, which needs the data provider, receiver group
        // and listeners in place.
        setupPlayer()
        observeWebEvents()
        startPlayback()

        // 记录曝光
        val netType = when (NetworkUtils.getNetworkType(this)) {
            "wifi" -> "wireless"
            "no_connect" -> ""
            else -> "mobile"
        }
        // netType maps wifi to wireless, no_connect to an empty string and any other value to
        // mobile.
        logEventActivity("display") {
            setIfNull("net", netType)
            setIfNull("source", from)
            setIfNull("videoid", videoInfo.id)
            // realvideo carries the relation type only for sources other than homepage.
            if (from != "homepage") {
                setIfNull("realvideo", videoInfo.relationType)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        binding.videoView.stopPlayback()
        dataProvider?.destroy()
    }

    override fun onPause() {
        super.onPause()
        // The control cover is looked up by the key it was registered under; if the group or the
        // cover is missing, the call is skipped.
        receiverGroup?.getReceiver<ControlCover>("controller_cover")?.onActivityPause()
        binding.videoView.pause()
    }

    private fun setupPlayer() {
        // initPlayer
        binding.videoView.setDataSource(DataSource())
        // The handler takes assist events raised by covers, while the listener on the next line
        // takes player events.
        binding.videoView.setEventHandler(eventHandler)
        binding.videoView.setOnPlayerEventListener(playerEventListener)
        ReceiverGroup().also {
            // Group values are written before any cover is added, so they are already present when
            // registration begins.
            it.groupValue?.apply {
                // 重置最大播放位置
                putInt("key_current_max_position", 0)
                // 正在播放的是网络资源
                putBoolean("network_resource", true)
                // 是否有试看流程
                putBoolean("key_has_trial", hasTrial)
                putInt("key_type", videoInfo.relationType)
                // 页面来源
                putString("key_from", from)
            }
            // loading
            it.addReceiver("loading_cover", LoadingCover(this))
            // header
            it.addReceiver(
                "header_cover",
                com.bramenia.android.leo.cm.cover.HeaderCover(this).apply {
                    coverView = binding.videoView
                })

            // controller
            it.addReceiver("controller_cover",
                ControlCover(this).apply {
                    bindVideoView(binding.videoView)
                })

            // complete
            it.addReceiver("complete_cover", CompleteCover(this))

            // error
            it.addReceiver("error_cover", ErrorCover(this))

            // logo
            it.addReceiver("logo_cover", CmLogoCover(this).apply { bindVideoView(binding.videoView) })

            // speed selector
            it.addReceiver("key_speed_selector_cover", SpeedCover(this))

            // try bar
            it.addReceiver("vip_try_bar_cover", TryCover(this).apply { setVideoArea(binding.videoView) })

            // try complete
            it.addReceiver("vip_try_complete_cover", TryCompleteCover(this, campaign))

            // The field is set inside also, and let then receives the same group instance.
            receiverGroup = it
        }.let {
            binding.videoView.setReceiverGroup(it)
            // The provider shares this group and is also kept in dataProvider so onDestroy can
            // tear it down.
            binding.videoView.setDataProvider(createDataProvider(it).also { provider -> dataProvider = provider })
        }
        // The goods id is the video id as a string, written after the group is attached to the
        // view.
        receiverGroup?.groupValue?.putString("key_goods_id", videoInfo.id.toString())
    }

    private fun resetSpeed() {
        // Playback returns to 1.0x and KEY_PLAY_SPEED_RESET is raised in the group values.
        binding.videoView.setSpeed(1.0f)
        receiverGroup?.groupValue?.putBoolean("KEY_PLAY_SPEED_RESET", true)
    }

    private fun startPlayback() {
        resetSpeed()
        binding.videoView.start()
    }

    private fun handlePlayerEvent(eventCode: Int, bundle: Bundle?) {
        when (eventCode) {
            // 首次收到该事件时记录加载耗时
            -99004 -> {
                // Example: with startTime 1000 and the first -99004 at 3500, a duration of 2500 ms
                // is logged; later -99004 events log nothing.
                if (!hasLoggedLoad) {
                    hasLoggedLoad = true
                    logActivity("/time/video/load") {
                        setIfNull("duration", System.currentTimeMillis() - startTime)
                        setIfNull("videoID", videoInfo.id)
                    }
                }
            }
        }
    }

    /**
     * Property initializers run during construction, so this listener and eventHandler exist
     * before onCreate calls setupPlayer.
     */
    private val playerEventListener = OnPlayerEventListener { eventCode, bundle ->
        handlePlayerEvent(eventCode, bundle)
    }

    private val eventHandler = object : OnVideoViewEventHandler() {
        override fun onAssistHandle(player: BaseVideoView?, eventCode: Int, bundle: Bundle?) {
            super.onAssistHandle(player, eventCode, bundle)
            when (eventCode) {
                // 倍速切换
                -119 -> applySpeedChange(
                    bundle
                )

                -112 -> {
                    // 播放完成后从头循环播放
                    binding.videoView.seekTo(0)
                    // seekTo(0) followed by start restarts from the beginning, so the video loops
                    // without end.
                    binding.videoView.start()
                }
            }
        }
    }

    private fun applySpeedChange(bundle: Bundle?) {
        // A missing bundle or speed parcelable returns early and leaves the current speed
        // unchanged.
        val data = bundle?.getParcelable<PlaySpeedDataVO>(
            "EVENT_CODE_SPEED_CHANGE_VALUE"
        ) ?: return
        binding.videoView.setSpeed(data.speedValue)
    }

    private fun observeWebEvents() {
        // Observing with the activity as lifecycle owner ties delivery to the activity's
        // lifecycle.
        LiveEventBus
            .get("receiveFromWebEvent", WebAppEvent::class.java)
            .observe(this) { handleWebEvent(it) }
    }


    private fun fetchVideoInfo() = videoInfo

    /**
     * The lambda calls fetchVideoInfo each time the provider asks, returning the lazily read
     * intent video.
     */
    private fun createDataProvider(receiverGroup: ReceiverGroup) =
        BaseVideoDataProvider(receiverGroup) { fetchVideoInfo() }

    companion object {
        fun launch(context: Context, videoInfo: VideoVO, campaign: String, from: String, hasTrial: Boolean = true) {
            // The extras use the same keys that the lazy properties read back.
            val intent = Intent(context, SimpleVideoActivity::class.java)
            intent.putExtra("video_info", videoInfo)
            intent.putExtra("campaign", campaign)
            intent.putExtra("from", from)
            intent.putExtra("has_trial", hasTrial)
            context.startActivity(intent)
        }

        // Web 端通知的流量券数量与本地不一致时刷新
        private fun handleWebEvent(event: WebAppEvent) {
            try {
                when (event.eventName) {
                    "VideoTicket_OnTicketRefresh" -> {
                        // 刷新流量券
                        val total = event.eventParams.toIntOrNull()
                        val videoTicketHelper = VideoTicketHelper
                        if (total != videoTicketHelper.ticketTotal) {
                            videoTicketHelper.refreshTicket()
                        }
                    }
                }
            } catch (e: Exception) {
                // Any exception while handling is printed and swallowed, so it does not propagate
                // out of the observer.
                e.printStackTrace()
            }
        }
    }

    // 埋点参数
    override fun fillParams(params: LoggerParams) {
        // Adds page_name video to this activity's log parameters.
        params.setIfNull("page_name", "video")
    }
}

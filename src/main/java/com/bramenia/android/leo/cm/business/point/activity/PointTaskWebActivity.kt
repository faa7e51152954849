/*
 * Hosts a web page for daily point tasks, point exchange or camera theme selection, picking the
 * page from lazily read Intent extras. onCreate sets the layout and status bar, then initView sets
 * up the native chrome, registers the daily-task commands on the web view, loads the URL and binds
 * the web UI to the lifecycle, state view and title bar. A point-change event runs a stored webApp
 * callback script in the page, but only after updatePendingCallback has set one.
 */
package com.bramenia.android.leo.cm.business.point.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.ui.binding.PointTaskWebBinding
import com.vallenix.android.leo.utils.ext.applyVisibilityDefaults
import com.vallenix.android.leo.utils.ext.setActivityStatusBarMode
import com.jeremyliao.liveeventbus.LiveEventBus
import com.bramenia.android.cm.point.PointPageType
import com.bramenia.android.cm.webappcommand.CommandRegistry
import com.bramenia.android.leo.cm.BaseActivity
import com.bramenia.android.leo.cm.basewebapp.JsBridgeCodec
import com.bramenia.android.leo.cm.basewebapp.bindWebUI
import com.bramenia.android.leo.cm.business.point.DailyTaskCommandHelper
import com.bramenia.android.leo.cm.config.bindStateBackButtons
import com.bramenia.android.leo.cm.utils.CheckMathWebUrls

/**
 * 积分任务等webView页面的Activity
 * Intent参数：
 *   origin: String = "1"， 入口
 *   type: PointPageType = DAILY_TASK，页面类型
 */
class PointTaskWebActivity : BaseActivity() {

    /**
     * webApp的回调，积分变化时若不为null则回调webApp
     */
    private var  pendingCallback: String? = null

    /**
     * A missing "origin" extra falls back to "1", which is then passed into the task and exchange
     * URLs.
     */
    private val origin by lazy {
        intent?.extras?.getString("origin") ?: "1"
    }
    /**
     * A missing extra, or one that is not a PointPageType, falls back to DAILY_TASK.
     */
    private val pageType by lazy {
        intent?.extras?.getSerializable("type") as? PointPageType
            ?: PointPageType.DAILY_TASK
    }
    /**
     * Each page type maps to exactly one URL, and only the camera theme URL ignores origin.
     */
    private val url by lazy {
        when (pageType) {
            PointPageType.DAILY_TASK -> CheckMathWebUrls.integralUrl(origin)
            PointPageType.POINT_EXCHANGE -> CheckMathWebUrls.exchangeUrl(origin)
            PointPageType.SELECT_CAMERA -> CheckMathWebUrls.cameraThemeUrl
        }
    }
    private val binding by lazy {
        PointTaskWebBinding.inflate(layoutInflater)
    }

    companion object {
        /**
         * The extra keys written here must match the ones read by origin and pageType, or the page
         * silently falls back to the defaults.
         */
        fun start(
            context: Context,
            origin: String,
            type: PointPageType
        ) {
            val intent = Intent(context, PointTaskWebActivity::class.java)
            intent.putExtra("origin", origin)
            intent.putExtra("type", type)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setActivityStatusBarMode(true)
        initView()
    }

    private fun initView() {
        // The exchange and camera pages show the native title bar and status bar spacer, while the
        // daily task page only gets back buttons bound on the state view.
        if (pageType == PointPageType.POINT_EXCHANGE || pageType == PointPageType.SELECT_CAMERA)  {
            //显示标题栏和状态栏占位
            binding.titleBar.applyVisibilityDefaults(true)
            binding.statusBarReplacer.applyVisibilityDefaults(true)
        } else {
            binding.stateView.bindStateBackButtons()
        }
        // The commands are registered before the URL is loaded, so they are in place when the page
        // starts running.
        CommandRegistry
            .newBuilder(binding.webView)
            .addCommands(DailyTaskCommandHelper.getCommands())
            .build()
        binding.webView.loadUrl(url)
        binding.webView.bindWebUI {
            bindLifecycle()
            bindStateView(binding.stateView)
            attachTitleBar(binding.titleBar)
        }

        //积分变化时，触发onPointChanged
        LiveEventBus.get<Any>("on_point_changed").observe(this) {
            onPointChanged(it)
        }
    }

    /**
     * Passing null turns off the page notification on later point changes.
     */
    fun updatePendingCallback(callback: String?) {
        pendingCallback = callback
    }

    //如果webApp的回调不为null，那么回调webApp
    private fun onPointChanged(payload: Any?) {
        // The payload is ignored, and the callback is not cleared after use, so every later point
        // change runs the same script again with null and an empty string as arguments.
        pendingCallback?.let {
            binding.webView.callback(
                JsBridgeCodec.instance.buildCallbackScript(
                    it, null, ""
                )
            )
        }
    }


}

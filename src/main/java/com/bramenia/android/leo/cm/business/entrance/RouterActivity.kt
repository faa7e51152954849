/*
 * Entry activity that starts the app: it shows the system splash screen, initializes the app, and
 * reads the launch intent for a push payload or a dynamic link. Either handler may open its own
 * page and set canJump, which makes the first onResume skip routing. Otherwise onResume sends the
 * user to HomeActivity or LoginActivity and finishes. canJump and isFirstResume are saved to the
 * bundle, so a recreated activity keeps the same decision instead of handling the intent again.
 */
package com.bramenia.android.leo.cm.business.entrance

import android.content.Intent
import android.os.Bundle
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import appcontext.AppContextHolder
import app.activity.ActivityStack
import com.bramenia.android.cm.log.LOG
import com.bramenia.android.leo.cm.BaseActivity
import com.bramenia.android.leo.cm.business.home.HomeActivity
import com.bramenia.android.leo.cm.business.init.AppInitializer
import com.bramenia.android.leo.cm.business.init.RegisterHelper
import com.bramenia.android.leo.cm.business.login.LoginActivity
import com.bramenia.android.leo.cm.business.push.PushLinkHandler
import com.bramenia.android.leo.cm.common.datasource.CheckMathDataStore
import com.bramenia.android.leo.cm.common.dynamiclinks.DynamicLinkManager
import com.bramenia.android.leo.cm.utils.AppLaunchTimeCollector
import com.bramenia.android.leo.cm.utils.LeoUserUtil
import app.json.GsonJsonParser

/**
 * 路由Activity
 *
 * 作用：
 *   App启动时，统一从该Activity开始，处理Push和DynamicLink，
 * 最后根据情况，跳转到登录页或者主页面
 */
class RouterActivity: BaseActivity() {
    /**
     * True once a push or dynamic link has opened its own page, so routing is skipped on the first
     * resume.
     */
    private var canJump = false
    /**
     * Limits the canJump skip to a single resume; later resumes route normally.
     */
    private var isFirstResume = true

    override fun onCreate(savedInstanceState: Bundle?) {
        // 设置 SplashScreen 界面
        val splashScreen = installSplashScreen()
        // Runs after installSplashScreen, which has to be called before super.onCreate.
        super.onCreate(savedInstanceState)

        // 设置启动页keep条件
        splashScreen.setKeepOnScreenCondition {
            // Always true, so the splash stays up until this activity finishes and the next page
            // takes over.
            true
        }

        // 记录启动参数
        AppLaunchTimeCollector.firstOpen = CheckMathDataStore.isAppFirstOpen
        // 记录Router页面启动时间
        AppLaunchTimeCollector.recordDuration(AppLaunchTimeCollector.ExtraKey.OnRouterCreated)
        // 初始化App
        AppInitializer.init(AppContextHolder.getInstance())
        // 如果是activity恢复，需要恢复跳转标记
        if (savedInstanceState != null) {
            // Restoring the flags instead of handling the intent again keeps a push or link from
            // being opened twice after recreation.
            canJump = savedInstanceState.getBoolean("canJump", false)
            isFirstResume = savedInstanceState.getBoolean("isFirstResume", true)
        } else {
            // 如果不是Activity重建，则处理Push，处理完毕后在onResume中统一处理跳转
            handleLaunchIntent(intent)
        }

        RegisterHelper.initRegister()
    }

    /**
     * 获取下一个页面的intent
     */
    private fun getNextIntent(): Intent {
        // Users who have already seen the login dialog go to Home even when they are not logged
        // in.
        return if (LeoUserUtil.isLogin() || CheckMathDataStore.loginDialogShowed) {
            Intent(this, HomeActivity::class.java)
        } else {
            Intent(this, LoginActivity::class.java)
        }
    }

    override fun onResume() {
        super.onResume()
        // Example: a push opens its page and sets canJump; this first resume returns and clears
        // isFirstResume, so if the user comes back here, the next resume falls through to routing.
        if (canJump && isFirstResume) {
            // 已经由Push或DynamicLink打开了页面，首次 onResume 不再跳转，跳过一次
            isFirstResume = false
            return
        }
        // 如果该Activity不是App启动页面（有可能是在App中通过其它activity打开的），直接关掉
        if (!isTaskRoot && !ActivityStack.isStartPage(this)) {
            finish()
            return
        }

        // 跳转下一个页面
        val nextIntent = getNextIntent().setFlags(
            Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
        )
        AppLaunchTimeCollector.recordDuration(AppLaunchTimeCollector.ExtraKey.BeforeRouteNext)
        startActivity(nextIntent)
        // 关闭切换动画
        overridePendingTransition(0, 0)
        // Finishing after the CLEAR_TOP and NEW_TASK start removes the router from the back stack,
        // so back does not return here.
        finish()
    }

    /**
     * 处理Intent
     */
    private fun handleLaunchIntent(intent: Intent) {
        // A push payload takes priority; dynamic links are only checked when there is none.
        if(intent.hasExtra("push_payload_data")) {
            handlePushData(intent)
            return
        }

        // 以下是处理DynamicLink的逻辑
        val isLaunchActivity = Intent.ACTION_MAIN == intent.action
                && intent.categories != null
                && intent.categories.contains(Intent.CATEGORY_LAUNCHER)

        // Only a launcher-icon start, MAIN with the LAUNCHER category, is checked for a dynamic
        // link.
        if (!isLaunchActivity) {
            return
        }

        // 如果不是task的根activity，处理动态链接后直接销毁自己
        if (!isTaskRoot) {
            // The link is handled and the activity finishes inside onCreate, so onResume does not
            // run and no routing happens here.
            canJump = DynamicLinkManager.handleIntent(intent)
            finish()
            return
        }

        // 处理动态链接
        if (DynamicLinkManager.handleIntent(intent)) {
            // 如果处理成功，标记成可跳转，onResume中不再跳转到下一个页面
            canJump = true
        }
        // 没有DynamicLink，onResume中按正常逻辑跳转
    }

    private fun handlePushData(intent: Intent){
        val hasPush = intent.hasExtra("push_payload_data")
        LOG.logInfo("leo-debug", "handlePushData.hasPush=$hasPush")
        // If parsing or handling throws, the error is logged and canJump stays false, so onResume
        // routes to the next page as usual.
        try {
            if (hasPush){
                val json = intent.getStringExtra("push_payload_data")
                val data = GsonJsonParser.fromJson2(json, PushPayLoadData::class.java)
                LOG.logInfo("leo-debug", "handlePushData.json=$json")
                // canJump takes PushLinkHandler's result, so a false return also falls back to
                // normal routing.
                canJump = PushLinkHandler.handle(this,data)
            }
        } catch (e:Exception){
            LOG.logInfo("leo-debug", "handlePushData.e=${e.message}")
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // These keys must match the ones read back in onCreate.
        outState.putBoolean("canJump", canJump)
        outState.putBoolean("isFirstResume", isFirstResume)
    }

    companion object
}

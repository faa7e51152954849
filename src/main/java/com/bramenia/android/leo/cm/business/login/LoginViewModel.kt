/*
 * Runs a token login as one chain: register, then call the login APIs, then store the user id from
 * cookies and fetch the profile. login moves the work to the main thread, and loginInternal uses
 * the loggingIn flag to drop calls that arrive while a login is in progress. loading is set to
 * true at the start and set back to false at every failure exit or when the profile step ends.
 * success is set only after the profile has been saved. Cookies saved before the login calls are
 * put back if those calls fail.
 */
package com.bramenia.android.leo.cm.business.login

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import appcontext.AppContextHolder
import com.vallenix.android.leo.utils.ext.launchWithContext
import com.vallenix.android.solarlegacy.common.frog.FrogClient
import com.vallenix.android.solarlegacy.common.frog.FrogLoggerFactory
import com.bramenia.android.leo.cm.api.CheckMathApi
import com.bramenia.android.leo.cm.api.model.UserInfo
import com.bramenia.android.leo.cm.api.service.CheckMathApiService
import com.bramenia.android.leo.cm.business.init.RegisterLogic
import com.bramenia.android.leo.cm.user.UserDataStore
import com.bramenia.android.leo.cm.utils.CacheCleaner
import com.bramenia.android.leo.cm.utils.LeoUserUtil
import app.cookie.CookieStore
import okhttp3.Cookie
import util.StringUtils
import java.util.Locale

class LoginViewModel : ViewModel() {

    /**
     * 校验登陆的类型。
     */
    var loginType: LoginType? = null
        /**
         * Set only after the loggingIn guard passes, so it holds the type of the latest accepted
         * attempt, even if that attempt failed.
         */
        private set

    /**
     * 是否正在登录中
     */
    @Volatile
    private var loggingIn = false

    /**
     * Only ever set to true, after the profile has been saved; it is never set to false.
     */
    private var mutableSuccess = MutableLiveData<Boolean>()

    /**
     * 登录成功的事件
     */
    val success: LiveData<Boolean> = mutableSuccess

    private var mutableLoading = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> = mutableLoading

    private val apiService: CheckMathApiService by lazy { CheckMathApi.getApiService() }


    fun login(token: String, loginType: LoginType) {
        // loginInternal sets LiveData through value, which LiveData only allows on the main
        // thread.
        runOnMainThread { loginInternal(loginType, token) }
    }

    /**
     * 执行切换线程
     */
    private fun runOnMainThread(function: () -> Unit) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            function()
        } else {
            // When called from a background thread, the login starts later on the main thread, not
            // right away.
            Handler(Looper.getMainLooper()).post { function() }
        }
    }

    /**
     * 执行登录
     * 1. 注册
     * 2. 登录
     * 3. 获取用户信息
     */
    private fun loginInternal(loginType: LoginType, token: String) {
        // A repeat call is ignored, not queued. The check and the set both run on the main thread.
        if (loggingIn) return
        loggingIn = true
        this.loginType = loginType
        // 先显示loading，等待所有接口执行完成再隐藏
        mutableLoading.value = true
        // 首先去执行注册操作，注册成功后，下一步才是执行后面的登录操作
        RegisterLogic.doRegister(false) { success ->
            if (success) {
                viewModelScope.launchWithContext(context = AppContextHolder.getInstance()) {
                    // A var so that request can fill it and onFailure can read and clear it.
                    var cookieList: List<Cookie>? = null
                    request {
                        // 保存登录前的 cookies，失败时用于恢复
                        cookieList = CookieStore.getCookies()
                        // Both API calls are in one request block, so the saved cookies cover a
                        // failure in either call.
                        apiService.login(token, loginType.type)
                        apiService.profileLogin()
                    }
                    // loggingIn is cleared here, before the profile fetch ends, so loading stays
                    // true until fetchUserProfile finishes.
                    onSuccess = {
                        loggingIn = false
                        syncUserIdFromCookies()
                        fetchUserProfile()
                    }
                    onFailure = {
                        if (!cookieList.isNullOrEmpty()) {
                            // Old cookies are put back only if some existed before login. The !!
                            // is safe because the list was checked just above.
                            CookieStore.replaceCookies(oldCookies = cookieList!!)
                            cookieList = null
                        }
                        FrogLoggerFactory.create().extra("reason", it.message).logEvent("loginApiFail")
                        loggingIn = false
                        mutableLoading.value = false
                    }
                }
            } else {
                FrogLoggerFactory.create().extra("reason", "registerFail").logEvent("loginApiFail")
                // The register callback may run on another thread, so the reset is posted to the
                // main looper because setting LiveData.value needs the main thread.
                Handler(Looper.getMainLooper()).post {
                    loggingIn = false
                    mutableLoading.value = false
                }
            }
        }
    }


    /**
     * 从 cookies 中同步用户 id 到本地
     */
    private fun syncUserIdFromCookies() {
        for (cookie in CookieStore.getCookies()) {
            if (StringUtils.isNotEmpty(cookie.name())) {
                val name = cookie.name()
                // 用户 id 的 cookie 名是 cm_user_id
                if (name.lowercase(Locale.getDefault()).trim { it <= ' ' } == "cm_user_id") {
                    // 写入当前登录用户 id
                    val value = cookie.value()
                    if (StringUtils.isNotEmpty(value)) {
                        // toInt throws on a value that is not a number. A matching cookie with an
                        // empty value does not break the loop, so a later duplicate can still be
                        // used.
                        UserDataStore.instance.userId = value.toInt()
                        FrogClient.refreshSession()
                        break
                    }
                }
            }
        }

        // The cache is cleared whether or not a user id cookie was found.
        CacheCleaner.clear()
    }

    /**
     * 执行获取用户信息操作
     */
    private fun fetchUserProfile() {
        viewModelScope.launchWithContext(context = AppContextHolder.getInstance()) {
            request {
                LeoUserUtil.fetchUserInfo()
            }
            // Receives the result of fetchUserInfo, which may be null, and passes it on to
            // saveUserInfo.
            onSuccess = { userInfo: UserInfo? ->
                // 请求成功后。写入数据到本地
                UserDataStore.isLogged = true
                LeoUserUtil.saveUserInfo(userInfo)
                mutableSuccess.value = true
                mutableLoading.value = false
            }
            // On failure, isLogged and success are left as they were, and only loading is turned
            // off.
            onFailure = {
                mutableLoading.value = false
            }
        }
    }
}

/*
 * Builds and starts a login flow: a LoginBuilder collects an optional callback and extras, then
 * start either reports an existing login to the callback or passes callback, context and extras to
 * the ILoginView resolved from ServiceLocator.
 */
package com.bramenia.android.leo.cm.user

import android.content.Context
import android.os.Bundle
import com.bramenia.android.leo.cm.user.api.CMUserDelegate
import service.locator.ServiceLocator

/**
 * 【描述】登录接口管理类
 *
 */
object CmLoginManager {
    /** The manager itself, for callers written against a singleton instance. */
    val instance: CmLoginManager
        get() = this

    /**
     * 获取登录Builder
     * @param context 上下文
     */
    fun newLoginBuilder(context: Context): LoginBuilder {
        return LoginBuilder(context)
    }

    /**
     * 登录建造者
     */
    class LoginBuilder(var context: Context) {
        /**
         * Created on first use; extras added later replace earlier ones with the same key.
         */
        private val args: Bundle by lazy { Bundle() }
        private var callback: LoginCallback? = null

        fun start() {
            // A logged-in user never sees the login view, and a builder without a callback then
            // does nothing at all.
            if (CMUserDelegate.DEFAULT.isLogin) {
                callback?.onAlreadyLoggedIn(context)
                return
            }
            ServiceLocator.resolve(ILoginView::class.java).show(callback, context, args)
        }

        fun setCallback(callback: LoginCallback): LoginBuilder {
            this.callback = callback
            return this
        }

        fun addExtras(extras: Bundle): LoginBuilder {
            args.putAll(extras)
            return this
        }

        fun putExtra(key: String, value: String?): LoginBuilder {
            args.putString(key, value)
            return this
        }

    }

}

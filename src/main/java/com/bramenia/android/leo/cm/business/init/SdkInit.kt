/*
 * A startup task that sets up the common state-view config, default refresh header and footer
 * creators for SmartRefreshLayout, the global AppHolder and the module initializers, in that
 * order. It returns its own class name as its result. Both overrides return true, so create runs
 * on the main thread and the startup chain waits for it.
 */
package com.bramenia.android.leo.cm.business.init

import android.content.Context
import appcontext.AppContextHolder
import com.vallenix.android.leo.commonview.view.CmRefreshFooter
import com.rousetime.android_startup.AndroidStartup
import com.bramenia.android.leo.cm.common.widget.refresh.CmRefreshHeader
import com.bramenia.android.leo.cm.config.CmStateViewConfig
import app.global.AppHolder
import modules.ModuleInitializer
import com.scwang.smart.refresh.layout.SmartRefreshLayout

/**
 * App初始化，包括 Common 层初始化& 业务层
 */
class SdkInit : AndroidStartup<String>() {
    override fun callCreateOnMainThread(): Boolean {
        return true
    }

    override fun create(context: Context): String? {
        val application = AppContextHolder.getInstance()

        CmStateViewConfig.init() // 公共状态

        // The header and footer creators receive the refresh layout's context and build one view
        // per layout.
        initRefreshLayout()

        // 全局App持有类
        AppHolder.init(application)

        // 自动包含SDK的初始化
        ModuleInitializer.init(application)

        return this::class.java.simpleName
    }

    private fun initRefreshLayout() {
        // The creators are static defaults, so they apply to layouts created after this call.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator { context, _ -> CmRefreshHeader(context) }
        SmartRefreshLayout.setDefaultRefreshFooterCreator { context, _ -> CmRefreshFooter(context) }
    }

    override fun waitOnMainThread(): Boolean {
        return true
    }
}

/*
 * Wraps one inflated BaseWebApp that starts loading the search page when constructed, so it can be
 * preloaded and reused. A page attaches its commands, which registers them on the command API and
 * tells the web content it is shown; recycle undoes this. The attach/detach command stores the md5
 * the web sends and shows again if already attached.
 */
package com.vallenix.android.leo.imgsearch.sdk.query.preloadweb

import android.content.Context
import android.view.LayoutInflater
import com.vallenix.android.leo.imgsearch.sdk.LayoutIdRes
import com.vallenix.android.leo.imgsearch.sdk.utils.H5UrlProvider
import com.bramenia.android.cm.webappcommand.CommandRegistry
import com.bramenia.android.cm.webappcommand.CommandWebAppApi
import com.bramenia.android.cm.webappcommand.WebAppCommand
import com.bramenia.android.vgo.webapp.ui.view.BaseWebApp
import app.webview.WebAppCallbacks
import app.viewutil.disableLayerOnKnownDevices

class SearchResultWebController(context: Context) {

    // 用于标识当前 Command 是否已经附着到其他页面上
    private var attached = false

    /**
     * Passed along with every show and hide notification.
     */
    private var contentMd5: String? = null

    /**
     * Never reset, so reloadOnce reloads at most once per controller.
     */
    private var reloadCount = 0

    val webApp: BaseWebApp = (LayoutInflater.from(context)
        .inflate(LayoutIdRes.imgsearch_search_web_view, null) as BaseWebApp).also { it.disableLayerOnKnownDevices() }

    private val commandApi: CommandWebAppApi

    /**
     * Kept so recycle removes exactly the current user's commands.
     */
    private val commands = ArrayList<WebAppCommand>()


    val view: BaseWebApp
        get() {
            return webApp
        }

    init {
        // Registered before loadUrl so the page can call it once loaded.
        commandApi = CommandRegistry.newBuilder(webApp)
            .add(SetOnAttachAndOnDetachCommand {
                contentMd5 = it
                if (attached) {
                    show()
                }
            })
            .build()
        webApp.loadUrl(H5UrlProvider.getUrl("search"))
    }


    fun attachCommands(commands: List<WebAppCommand>) {
        //  attach 是异步的，标记一下以便 detach 的时候知道是否已经 attach
        this.attached = true
        this.commands += commands
        commandApi.commandList += this.commands
        show()
    }

    fun recycle() {
        this.attached = false
        this.hide()
        this.commandApi.commandList -= commands
        this.commands.clear()
    }

    /**
     * Returns true only on the first call.
     */
    fun reloadOnce(): Boolean {
        return if (reloadCount == 0) {
            webApp.reload()
            reloadCount++
            true
        } else {
            false
        }
    }

    /**
     * True until the web sends an md5 through the attach/detach command.
     */
    fun isContentMd5Empty(): Boolean {
        return contentMd5.isNullOrEmpty()
    }

    private fun show() {
        WebAppCallbacks.notifyWebApp(webApp, contentMd5, true)
    }

    private fun hide() {
        WebAppCallbacks.notifyWebApp(webApp, contentMd5, false)
    }

    fun destroy() {
        webApp.destroy()
    }
}

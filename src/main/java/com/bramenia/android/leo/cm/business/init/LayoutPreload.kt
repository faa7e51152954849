/*
 * Startup task that preloads three layouts into PreloadedViewCache on a background thread. Startup
 * does not wait for it, so other tasks go on while it runs.
 */
package com.bramenia.android.leo.cm.business.init

import android.content.Context
import app.view.PreloadedViewCache
import com.rousetime.android_startup.AndroidStartup
import com.bramenia.android.leo.cm.R

class LayoutPreload : AndroidStartup<String>() {
    override fun create(context: Context): String {

        PreloadedViewCache.preload(R.layout.activity_home)
        PreloadedViewCache.preload(R.layout.fragment_main)
        PreloadedViewCache.preload(R.layout.layout_home_recommend_share)
        return this::class.java.simpleName
    }

    override fun waitOnMainThread(): Boolean {
        return false
    }

    override fun callCreateOnMainThread(): Boolean {
        return false
    }
}

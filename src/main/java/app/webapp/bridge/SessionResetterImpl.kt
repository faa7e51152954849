package app.webapp.bridge

import app.webapp.api.CookieDelegate
import com.bramenia.android.leo.cm.utils.CacheCleaner

class SessionResetterImpl : CookieDelegate {
    override fun clearCache() {
        CacheCleaner.clearAll()
    }

}

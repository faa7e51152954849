/*
 * Gives the web layer the logger produced by FrogProxy.create on every getLogger call.
 */
package app.webapp.bridge

import logging.FrogLogger2
import app.webapp.bridge2.FrogLoggerDelegate
import com.bramenia.android.leo.cm.common.frog.FrogProxy

class StatsProviderImpl : FrogLoggerDelegate {
    override fun getLogger(): FrogLogger2 {
        return FrogProxy.create()
    }

}

package app.webapp.bridge

import logging.FrogLogger2
import app.webapp.api.FrogLoggerDelegate
import com.bramenia.android.leo.cm.common.frog.FrogProxy

class StatsProviderImpl : FrogLoggerDelegate {
    override fun getFrogLogger(): FrogLogger2 {
        return FrogProxy.logger()
    }

}

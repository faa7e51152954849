/*
 * Wraps another FrogLogger2 and forwards every call to it. It adds clickLog and eventLog, which
 * join their values into a path such as "/click/a/b". Each method returns this wrapper, so calls
 * can be chained.
 */
package app.webapp.bridge2

import logging.FrogLogger2
import util.StringUtils

/*
 * 用于埋点
 */
class WebAppLogger(val loggerImpl: FrogLogger2) : FrogLogger2 {

    /**
     * frog 点击日志，[values] 用 / 拼接在一起
     */
    fun clickLog(vararg values: String): WebAppLogger {
        // One empty value drops the whole log; with no values at all, "/click/" alone is logged.
        if (!allNonEmpty(*values)) return this
        val url = "/click/" + values.joinToString("/")
        loggerImpl.log(url)
        return this
    }


    /**
     * frog 事件日志，[values] 用 / 拼接在一起
     */
    fun eventLog(vararg values: String): WebAppLogger {
        if (!allNonEmpty(*values)) return this
        val url = "/event/" + values.joinToString("/")
        loggerImpl.log(url)
        return this
    }


    override fun extra(key: String?, value: Any?): WebAppLogger {
        loggerImpl.extra(key, value)
        return this
    }

    override fun log(url: String?): WebAppLogger {
        loggerImpl.log(url)
        return this;
    }

    private fun allNonEmpty(vararg args: String) = args.all { !StringUtils.isEmpty(it) }
}

/*
 * Joins the submitted values with slashes into one event, builds it with the device id and current
 * time, wraps it with the FrogClient session, adds any extras queued by extra(), and passes the
 * record to Klog.report. Extras last only until the next submit, which writes them as strings and
 * then drops the map.
 */
package analytics

import android.text.TextUtils
import app.AppInfo
import com.vallenix.android.solarlegacy.common.frog.FrogClient
import com.bramenia.android.vgo.klog.Klog
import frogmodel.DefaultFrogRecord
import frogmodel.FrogParam
import frogmodel.FrogRecord

class FrogEventBuilder : EventBuilder {
    private val separator = "/"
    private var extras: MutableMap<String, Any>? = null
    override fun submit(vararg values: String) {
        val content = TextUtils.join(separator, values)
        val session = FrogClient.getSession()
        val event = FrogParam(
            29000002,
            0L,
            content,
            AppInfo.getInstance().deviceId,
            System.currentTimeMillis()
        )
        val wrapper = DefaultFrogRecord(session, event)
        appendExtras(wrapper)
        Klog.report(wrapper)
    }

    fun appendExtras(event: FrogRecord) {
        extras?.forEach {
            event.putExtra(it.key, it.value.toString())
        }
        extras?.clear()
        extras = null
    }

    override fun extra(key: String, value: Any?): EventBuilder {
        if (extras == null) {
            extras = HashMap()
        }
        // Null values are skipped here, so appendExtras never calls toString on a null.
        if (value != null) {
            extras?.put(key, value)
        }
        return this
    }
}

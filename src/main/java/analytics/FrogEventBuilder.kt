package analytics

import android.text.TextUtils
import app.AppInfo
import com.vallenix.android.solarlegacy.common.frog.FrogClient
import com.bramenia.android.vgo.klog.Klog
import com.zensazo.android.common.frog.utils.FrogHelper
import frogdata.FrogEvent
import frogdata.PostWrapper

class FrogEventBuilder : EventBuilder {
    private val separator = "/"
    private var extras: MutableMap<String, Any>? = null
    override fun submit(vararg values: String) {
        // Joined with "/", so ("a", "b") becomes "a/b".
        val content = TextUtils.join(separator, values)
        val session = FrogClient.getSession()
        val event = FrogEvent(
            29000002,
            0L,
            content,
            FrogHelper.convertDeviceId(AppInfo.getInstance().deviceId),
            System.currentTimeMillis()
        )
        // Extras are consumed here, so a second submit sends none unless extra is called again.
        appendExtras(event)
        val wrapper = PostWrapper(session, event)
        Klog.instance.report(wrapper)
    }

    fun appendExtras(event: FrogEvent) {
        extras?.forEach {
            // Values are sent as their toString() text.
            event.addExtra(it.key, it.value.toString())
        }
        extras?.clear()
        extras = null
    }

    override fun extra(key: String, value: Any?): EventBuilder {
        if (extras == null) {
            extras = HashMap()
        }
        // Null values are skipped, but the map is still created.
        if (value != null) {
            extras?.put(key, value)
        }
        return this
    }
}

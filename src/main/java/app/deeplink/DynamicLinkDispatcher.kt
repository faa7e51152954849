/*
 * Passes each incoming dynamic-link JSON object to every registered handler, in registration
 * order.
 */
package app.deeplink

import com.bramenia.android.leo.cm.common.dynamiclinks.handler.DynamicLinkHandler
import org.json.JSONObject

object DynamicLinkDispatcher {

    private val handlers: MutableList<DynamicLinkHandler> = mutableListOf()

    fun dispatch(jsonObject: JSONObject) {
        handlers.forEach {
            it.handleInviteJson(jsonObject)
        }
    }

    fun getHandlers(): List<DynamicLinkHandler> {
        return handlers
    }

    /**
     * Duplicates are kept, so a handler added twice runs twice. Returns this so calls can be
     * chained.
     */
    fun addHandler(handler: DynamicLinkHandler): DynamicLinkDispatcher {
        handlers.add(handler)
        return this
    }
}

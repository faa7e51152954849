/*
 * Contract for analytics events: chain extra() calls to attach data, then submit() sends the
 * event.
 */
package analytics

interface EventBuilder {
    fun submit(vararg values: String)
    fun extra(key: String, value: Any?): EventBuilder
}

/*
 * Keeps a property value in memory and lets subclasses veto or react to each assignment through
 * two hooks.
 */
package delegate

import kotlin.reflect.KProperty

abstract class ObservableDelegate<V>(initialValue: V) : PropertyDelegate<Any?, V> {
    private var value = initialValue

    override fun getValue(thisRef: Any?, property: KProperty<*>): V = value

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: V) {
        val oldValue = this.value
        // A false from beforeChange leaves the stored value as it was and skips afterChange. Equal
        // values are not filtered out, so assigning the current value again still runs both hooks.
        if (!beforeChange(property, oldValue, value)) {
            return
        }
        this.value = value
        afterChange(property, oldValue, value)
    }

    protected open fun beforeChange(property: KProperty<*>, oldValue: V, newValue: V): Boolean {
        return true
    }

    protected open fun afterChange(property: KProperty<*>, oldValue: V, newValue: V) {
    }
}

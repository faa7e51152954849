/*
 * Stateless no-op () -> Unit for places that require an expand callback.
 */
package com.vallenix.android.solar.recyclerview

internal object ExpandableItemHelperDoDataExpand1 : () -> Unit {
    override fun invoke() {
    }
}

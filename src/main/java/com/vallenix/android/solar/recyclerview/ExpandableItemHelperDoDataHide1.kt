/*
 * Stateless no-op () -> Unit for places that require a hide callback.
 */
package com.vallenix.android.solar.recyclerview

internal object ExpandableItemHelperDoDataHide1 : () -> Unit {
    override fun invoke() {
    }
}

/*
 * Adapts a (Boolean) -> Unit callback to a no-argument callback that always passes true.
 */
package com.vallenix.android.solar.recyclerview

private class ExpandableItemHelperHandleGroupDataExpand3(private val callback: (Boolean) -> Unit) : () -> Unit {
    override fun invoke() {
        callback(true)
    }
}

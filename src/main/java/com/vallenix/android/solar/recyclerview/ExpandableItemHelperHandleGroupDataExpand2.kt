/*
 * Adapts a (Boolean) -> Unit callback to a no-argument callback that always passes false.
 */
package com.vallenix.android.solar.recyclerview

private class ExpandableItemHelperHandleGroupDataExpand2(private val callback: (Boolean) -> Unit) : () -> Unit {
    override fun invoke() {
        callback(false)
    }
}

/*
 * File-private no-op (Boolean) -> Unit that ignores its flag.
 */
package com.vallenix.android.solar.recyclerview

private object ExpandableItemHelperHandleGroupDataExpand1 : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
    }
}

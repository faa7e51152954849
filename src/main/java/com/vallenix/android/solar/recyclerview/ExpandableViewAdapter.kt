/*
 * Contract for views whose items expand, hide or show at an adapter position; each call states
 * whether the data changed inside and whether to notify, and a group container view is created for
 * each view type.
 */
package com.vallenix.android.solar.recyclerview

import android.view.View
import android.view.ViewGroup

interface ExpandableViewAdapter {

    fun onExpandItem(view: View, position: Int, dataChangeInside: Boolean, notifyChange: Boolean)

    fun onHideItem(view: View, position: Int, dataChangeInside: Boolean, notifyChange: Boolean)

    fun onShowItem(view: View, position: Int, dataChangeInside: Boolean, notifyChange: Boolean)

    fun createGroupView(parent: ViewGroup, viewType: Int): ViewGroup

}

/*
 * Supplies the placeholder page the adapter shows for unloaded positions.
 */
package com.bramenia.android.vgo.list.coordinator

interface LinkPageFactory {
    fun getPage(): LinkPage
}

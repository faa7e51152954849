/*
 * Extension helpers: one renders a RecyclerView item as JSON text, and the other visits every view
 * in a tree depth-first, parent before children.
 */
package ui.view

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import json.JsonSerializer
import ui.adapter.MultiTypeAdapter

fun RecyclerView.serializeItemAt(position: Int): String {
    val adapter = adapter
    return if (adapter is MultiTypeAdapter<*>) {
        // An out-of-range position or a serializer failure yields the error text instead of
        // throwing.
        try {
            JsonSerializer.getGson().toJson(adapter.getItems()[position])
        } catch (e: Exception) {
            "serialize error"
        }
    } else "unknown"
}

fun View.forEachView(processView: (View) -> Unit) {
    processView(this)
    if (this is ViewGroup) {
        for (index in 0 until this.childCount) {
            getChildAt(index).forEachView(processView)
        }
    }
}

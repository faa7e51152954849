package com.bramenia.android.vgo.list.coordinator

class LinkDetailPageHelper<T>(val listModel: ListModel<T>) {


    suspend fun fetchData(position: Int): T {
        val items = getItems()
        // Loads more items when the position lies beyond the loaded ones
        if ((position < 0 || items.size <= position) && listModel.hasMore()) {
            listModel.loadMore()
        }
        return getItems()[position]
    }

    fun getItem(position: Int): T? {
        val items = getItems()
        return items.getOrNull(position)
    }

    fun getItems(): List<T> {
        return listModel.getItems()
    }

    // One extra page stands for the items still to be loaded
    fun getCount(): Int {
        // For example 10 items with more available give 11 pages.
        return getItems().size + if (listModel.hasMore()) 1 else 0
    }

    /**
     * With no items this returns -1.
     */
    fun clampPosition(position: Int): Int {
        val items = getItems()
        return when {
            0 > position -> 0
            position >= items.size -> items.size - 1
            else -> position
        }
    }

    fun removeItem(position: Int) {
        listModel.removeItem(position)
    }
}

/*
 * The private constructor keeps the class from being instantiated, so the id is reached only as a
 * static field.
 */
package com.bramenia.android.vgo.list.coordinator;

/**
 * Id holder for the list coordinator: the view-tag key under which a page keeps its
 * LinkDetailPageHelper (ListCoordinator sets it, ViewPagerExt reads it back).
 */
public final class ListResources {
    public static final int vgo_list_coordinator_detail_tag =
            com.bramenia.android.leo.cm.R.id.vgo_list_coordinator_detail_tag;

    private ListResources() {
    }
}

/*
 * Implementations return their span count from getSpanSize, one value per item.
 */
package com.vallenix.android.leo.commonview.data;

/**
 * A list item that says how many grid spans it takes; items without it take the full row.
 */
public interface IGridLayout {
    int getSpanSize();
}

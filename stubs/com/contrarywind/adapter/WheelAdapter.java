// A stand-in for the Android-PickerView "wheelview" library (com.contrarywind), which is not served.
package com.contrarywind.adapter;

/** Supplies the items that a WheelView shows, one per row. */
public interface WheelAdapter<T> {
    /**
     * Unlike the library's adapter, this one declares no indexOf.
     */
    int getItemsCount();

    T getItem(int index);
}

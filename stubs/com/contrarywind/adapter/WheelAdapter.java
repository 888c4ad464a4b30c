// Stand-in for the Android-PickerView WheelView library (com.contrarywind), written for this project from its callers.
package com.contrarywind.adapter;

/** Supplies the rows of a WheelView. */
public interface WheelAdapter<T> {
    int getItemsCount();

    T getItem(int index);
}

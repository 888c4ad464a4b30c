// Stand-in for the Android-PickerView WheelView library (com.contrarywind), written for this project from its callers.
package com.contrarywind.listener;

/** Told the index of the row a WheelView settled on after the user scrolled it. */
public interface OnItemSelectedListener {
    void onItemSelected(int index);
}

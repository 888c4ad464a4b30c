/*
 * Callbacks that report one selected item or a selected range.
 */
package com.qiyukf;

public interface ItemSelectListener {

    void onItemSelected(Database2 item, int position);

    void onItemRangeSelected(Database2 item, int randomCode, int total);
}

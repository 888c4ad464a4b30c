/*
 * Callback for a photo grid: a click is reported with the grid adapter, and a removal with a
 * position.
 */
package com.qiyukf;

public interface PhotoActionListener {
    void clickPosition(MediaGridAdapter mediaGridAdapter);
    void removePhoto(int position);
}

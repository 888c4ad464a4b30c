/*
 * Single-method callback interface that hands three int values to implementers.
 */
package com.qiyukf;

public interface InfoListener {
    void onInfo(int mp, int what, int extra);
}

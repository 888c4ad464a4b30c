/*
 * Callback that receives a PacketWriter to write its payload into.
 */
package com.qiyukf;

public interface PayloadCallback {
    void onPayload(PacketWriter writer);
}

// Stand-in for the chat SDK's core (not in the tree, served by no registry), written from its callers:
// one pinned message of a pin sync: its key and its pin.
package com.qiyukf.nimlib.sdk.msg.model;

public interface MsgPinSyncResponseOption {
    MessageKey getKey();

    MsgPinOption getPinOption();
}

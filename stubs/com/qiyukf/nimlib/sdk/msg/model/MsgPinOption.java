// Stand-in for the chat SDK's core (not in the tree, served by no registry), written from its callers:
// the pin on a message: who pinned it, its extension and when it was made and changed.
package com.qiyukf.nimlib.sdk.msg.model;

public interface MsgPinOption {
    String getAccount();

    long getCreateTime();

    String getExt();

    long getUpdateTime();
}

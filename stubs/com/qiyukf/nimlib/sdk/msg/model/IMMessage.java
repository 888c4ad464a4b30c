// Stand-in for the chat SDK's core (not in the tree, served by no registry), written from its callers:
// a chat message; the files brought back only pass it on.
package com.qiyukf.nimlib.sdk.msg.model;

public interface IMMessage {
}

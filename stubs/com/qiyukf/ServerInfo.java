// Stand-in for the chat SDK's core (not in the tree, served by no registry), written from its callers:
// the server information a reply carries, kept as its property item.
package com.qiyukf;

public class ServerInfo {
    private final Item2 item;

    public ServerInfo(Item2 item) {
        this.item = item;
    }
}

// Stand-in for the chat SDK's core (not in the tree, served by no registry), written from its callers:
// read, acked and closed flags.
package com.qiyukf;

public interface StateHolder {
}

// Stand-in for the chat SDK's core (not in the tree, served by no registry), written from its callers:
// a request that the annotation describes in full.
package com.qiyukf;

public class CommandMessage {
}

// Stand-in for the chat SDK's core (not in the tree, served by no registry), written from its callers:
// the context a network channel writes its buffers in.
package com.qiyukf;

public class n5_2 {
}

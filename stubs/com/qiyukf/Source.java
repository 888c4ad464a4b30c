// Stand-in for the chat SDK's core (not in the tree, served by no registry), written from its callers:
// a source a holder points at.
package com.qiyukf;

public class Source {
}

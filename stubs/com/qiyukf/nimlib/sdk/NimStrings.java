// Stand-in for the chat SDK's core (not in the tree, served by no registry), written from its callers:
// the texts the SDK shows (notification titles and the like).
package com.qiyukf.nimlib.sdk;

public class NimStrings {
}

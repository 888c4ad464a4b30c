// Stand-in for the chat SDK's core (not in the tree, served by no registry), written from its callers:
// one call into the SDK, which its response completes.
package com.qiyukf;

public class MethodEvent {
}

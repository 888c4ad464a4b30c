// Stand-in for the chat SDK's core (not in the tree, served by no registry), written from its callers:
// marks a bean that the SDK's JSON binding fills.
package com.qiyukf;

public interface Identifiable {
}

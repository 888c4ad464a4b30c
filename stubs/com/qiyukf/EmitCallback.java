// Stand-in for the chat SDK's core (not in the tree, served by no registry), written from its callers:
// receives the values a service emits.
package com.qiyukf;

public interface EmitCallback<T> {
}

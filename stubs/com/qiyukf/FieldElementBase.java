// Stand-in for the chat SDK's core (not in the tree, served by no registry), written from its callers:
// the type of a field element.
package com.qiyukf;

public interface FieldElementBase {
}

// Stand-in for the chat SDK's markdown tree (not in the tree, served by no registry), written from
// its callers: a block that holds no other blocks; a visitor meets it through its own visit overload.
package com.qiyukf;

public class LeafNode extends Node2 {
    @Override
    public void accept(MessageVisitor visitor) {
        visitor.visit(this);
    }
}

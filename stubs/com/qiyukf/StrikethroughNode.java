// Stand-in for the chat SDK's markdown tree (not in the tree, served by no registry), written from
// its callers: struck-through text in a parsed message; a visitor walks its children.
package com.qiyukf;

public class StrikethroughNode extends Node2 {
    @Override
    public void accept(MessageVisitor visitor) {
        visitor.traverse(this);
    }
}

/*
 * A tree node that only accepts block nodes as parents, so its parent getters can cast to
 * BlockNode.
 */
package com.qiyukf;

public abstract class BlockNode extends Node2 {
    @Override
    public Node2 getParent() {
        return (BlockNode)super.getParent();
    }

    @Override
    public void setParent(Node2 parent) {
        if (parent instanceof BlockNode) {
            super.setParent(parent);
        } else {
            // Rejecting inline parents here is what lets both getters cast the parent to
            // BlockNode.
            throw new IllegalArgumentException("Parent of block must also be block (can not be inline)");
        }
    }

    public BlockNode getParentBlock() {
        return (BlockNode)super.getParent();
    }
}

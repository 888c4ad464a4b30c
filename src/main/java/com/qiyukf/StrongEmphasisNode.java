/*
 * Strong emphasis node that passes itself to a visitor; the constructor ignores its delimiter
 * argument.
 */
package com.qiyukf;

public class StrongEmphasisNode extends Node2 {
    public StrongEmphasisNode() {}

    @Override
    public void accept(MessageVisitor visitor) {
        visitor.visit(this);
    }

    public StrongEmphasisNode(String delimiter) {}
}

/*
 * Holds plain text as a block node and hands itself to a visitor, which picks the overload for
 * this type.
 */
package com.qiyukf;

public class TextMessage extends BlockNode {
    private String text;
    @Override
    public void accept(MessageVisitor visitor) {
        visitor.visit(this);
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}

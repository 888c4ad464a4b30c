/*
 * A node that holds one plain text string and passes itself to the visitor's visit overload.
 */
package com.qiyukf;

public class TextNode extends Node2 {
    private String text;

    @Override
    public void accept(MessageVisitor visitor) {
        visitor.visit(this);
    }

    public String getText() {
        return this.text;
    }

    public void setText(String text) {
        this.text = text;
    }
}

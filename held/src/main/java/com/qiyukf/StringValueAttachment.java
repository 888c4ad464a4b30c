/*
 * A Markdown node carrying one string value, which passes itself to the visitor's visit method for
 * this type.
 */
package com.qiyukf;

public class StringValueAttachment extends MarkdownNode {
    private String value;

    @Override
    public void accept(MessageVisitor visitor) {
        visitor.visit(this);
    }

    public String getValue() {
        return this.value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}

/*
 * Block node that carries a name. accept hands this node to the visitor's visit overload for this
 * type.
 */
package com.qiyukf;

public class TitledAttachment extends BlockNode {
    private String name;

    @Override
    public void accept(MessageVisitor visitor) {
        visitor.visit(this);
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}

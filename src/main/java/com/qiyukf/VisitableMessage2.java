/*
 * Block node that dispatches itself to the visitor's visit overload for this type.
 */
package com.qiyukf;

public class VisitableMessage2 extends BlockNode {

    @Override
    public void accept(MessageVisitor visitor) {
        visitor.visit(this);
    }
}

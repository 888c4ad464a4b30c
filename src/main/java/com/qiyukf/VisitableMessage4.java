/*
 * Double dispatch: accept hands this block to the visitor's matching visit overload.
 */
package com.qiyukf;

public class VisitableMessage4 extends BlockNode {
    @Override
    public void accept(MessageVisitor messageVisitor) {
        messageVisitor.visit(this);
    }
}

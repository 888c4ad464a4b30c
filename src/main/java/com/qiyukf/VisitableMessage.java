/*
 * Block node that hands itself to the visitor's visit overload for its own type.
 */
package com.qiyukf;

public class VisitableMessage extends BlockNode {

    @Override
    public void accept(MessageVisitor renderer) {
        renderer.visit(this);
    }

}

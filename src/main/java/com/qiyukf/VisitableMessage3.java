/*
 * BlockNode subclass whose accept calls visitor.visit with this node.
 */
package com.qiyukf;

public class VisitableMessage3  extends BlockNode {


    @Override
    public void accept(MessageVisitor visitor) {
        visitor.visit(this);
    }

}

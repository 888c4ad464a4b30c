/*
 * Node2 subclass whose accept passes the node itself to the visitor; neither constructor stores
 * any state.
 */
package com.qiyukf;

public class VisitableEvent extends Node2 {

    public VisitableEvent() {
    }

    @Override
    public void accept(MessageVisitor visitor) {
        visitor.visit(this);
    }

    public VisitableEvent(String text) {
    }
}

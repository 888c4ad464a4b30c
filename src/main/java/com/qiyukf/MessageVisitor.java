/*
 * Base visitor whose overloads all just walk the given node's children in order by default.
 * traverse hands this visitor to each child's accept. Subclasses override the overloads for the
 * node types they handle and call traverse to keep descending. A node with no children ends the
 * walk at once.
 */
package com.qiyukf;

public abstract class MessageVisitor {
    public void traverse(Node2 node) {
        Node2 next;
        for (Node2 child = node.getFirstChild(); child != null; child = next) {
            // The next sibling is read before accept runs, so the walk continues with the child
            // that followed originally, even if visiting detaches or moves the current one.
            next = child.getNextSibling();
            child.accept(this);
        }
    }

    public void visit(VisitableMessage visitableMessage) {
        traverse(visitableMessage);
    }

    public void visit(BlockNode visitableMessage) {
        traverse(visitableMessage);
    }

    public void visit(TextNode textNode) {
        traverse(textNode);
    }

    public void visit(InlineNode visitableMessage) {
        traverse(visitableMessage);
    }

    public void visit(VisitableEvent visitableEvent) {
        traverse(visitableEvent);
    }

    public void visit(ContainerNode visitableMessage) {
        traverse(visitableMessage);
    }

    public void visit(LeafNode visitableMessage) {
        traverse(visitableMessage);
    }

    public void visit(ListNode visitableMessage) {
        traverse(visitableMessage);
    }

    public void visit(VisitableMessage4 visitableMessage) {
        traverse(visitableMessage);
    }

    public void visit(LinkNode visitableMessage) {
        traverse(visitableMessage);
    }

    public void visit(TextMessage visitableMessage) {
        traverse(visitableMessage);
    }

    public void visit(DestinationInfoMessage visitableMessage) {
        traverse(visitableMessage);
    }

    public void visit(TitledAttachment visitableMessage) {
        traverse(visitableMessage);
    }

    public void visit(NavigationMessage visitableMessage) {
        traverse(visitableMessage);
    }

    public void visit(VisitableMessage3 visitableMessage) {
        traverse(visitableMessage);
    }

    public void visit(CodeNode visitableMessage) {
        traverse(visitableMessage);
    }

    public void visit(VisitableMessage2 visitableMessage) {
        traverse(visitableMessage);
    }

    public void visit(BreakNode visitableMessage) {
        traverse(visitableMessage);
    }

    public void visit(StrongEmphasisNode strongEmphasisNode) {
        traverse(strongEmphasisNode);
    }

    public void visit(TextNode2 visitableMessage) {
        traverse(visitableMessage);
    }
}

/*
 * Forms the base of a tree in which every node is linked to its parent, its first and last child,
 * and its previous and next sibling. Each insertion method first detaches the moving node and then
 * relinks it. It also updates the parent's first or last child pointer when the node lands at an
 * end. Each node can also carry a lazily created list of SpanInfo attachments, and subclasses
 * supply accept for visitor traversal.
 */
package com.qiyukf;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * <p>An abstract base class for tree nodes.</p>
 */
public abstract class Node2 {

    /**
     * These five links must stay consistent: a parent's first child has no previous sibling, and
     * its last child has no next sibling.
     */
    private Node2 parent = null;
    private Node2 firstChild = null;
    private Node2 lastChild = null;
    private Node2 previousSibling = null;
    private Node2 nextSibling = null;

    /**
     * Stays null until an attachment is added; the getter substitutes an empty list.
     */
    private List<SpanInfo> attachments = null;

    /**
     * @return the first child node
     */
    public Node2 getFirstChild() {
        return firstChild;
    }

    /**
     * @return the last child node
     */
    public Node2 getLastChild() {
        return lastChild;
    }

    /**
     * @return the next sibling node
     */
    public Node2 getNextSibling() {
        return nextSibling;
    }

    /**
     * @return the parent node
     */
    public Node2 getParent() {
        return parent;
    }

    /**
     * @param parent the new parent node
     */
    public void setParent(Node2 parent) {
        // Changes only the parent pointer and leaves the parent's child links untouched.
        this.parent = parent;
    }

    /**
     * node 的描述信息
     */
    public String getDescription() {
        return "";
    }

    /**
     * Repairs the neighbours and, when this node was at an end, the parent's first or last child.
     * For example, detaching an only child sets both to null. The node's own children stay
     * attached.
     */
    public void detach() {
        if (this.previousSibling != null) {
            this.previousSibling.nextSibling = this.nextSibling;
        } else if (this.parent != null) {
            this.parent.firstChild = this.nextSibling;
        }
        if (this.nextSibling != null) {
            this.nextSibling.previousSibling = this.previousSibling;
        } else if (this.parent != null) {
            this.parent.lastChild = this.previousSibling;
        }
        this.parent = null;
        this.nextSibling = null;
        this.previousSibling = null;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{" + getDescription() + "}";
    }

    public void appendChild(Node2 child) {
        // Detaching first keeps a child that moves from another place from being linked in two
        // places at once.
        child.detach();
        child.setParent(this);
        if (lastChild != null) {
            lastChild.nextSibling = child;
            child.previousSibling = lastChild;
            lastChild = child;
        } else {
            firstChild = child;
            lastChild = child;
        }
    }

    public abstract void accept(MessageVisitor visitor2);

    /**
     * Insert the node as next sibling.
     */
    public void insertAfter(Node2 sibling) {
        // Detaching before reading this.nextSibling matters: if the sibling was already next,
        // detach has already advanced this.nextSibling past it.
        sibling.detach();

        Node2 next = sibling.nextSibling = this.nextSibling;
        if (next != null) {
            next.previousSibling = sibling;
        }
        sibling.previousSibling = this;
        this.nextSibling = sibling;

        sibling.parent = this.parent;
        // When the sibling lands at the end, the shared parent's lastChild must point to it.
        if (sibling.nextSibling == null) {
            sibling.parent.lastChild = sibling;
        }
    }

    /**
     * Insert the node as previous sibling.
     */
    public void insertBefore(Node2 sibling) {
        sibling.detach();

        Node2 prev = sibling.previousSibling = this.previousSibling;
        if (prev != null) {
            prev.nextSibling = sibling;
        }
        sibling.nextSibling = this;
        this.previousSibling = sibling;

        sibling.parent = this.parent;
        // When the sibling lands at the front, the shared parent's firstChild must point to it.
        if (sibling.previousSibling == null) {
            sibling.parent.firstChild = sibling;
        }
    }

    public void prependChild(Node2 child) {
        child.detach();
        // The field is set directly, which has the same effect as setParent here.
        child.parent = this;
        if (this.firstChild != null) {
            firstChild.previousSibling = child;
            child.nextSibling = firstChild;
            firstChild = child;
        } else {
            firstChild = child;
            lastChild = child;
        }
    }

    public List<SpanInfo> getAttachments() {
        // Callers get a read-only view, so changes have to go through setAttachments or
        // addAttachment.
        return this.attachments != null
            ? Collections.unmodifiableList(this.attachments)
            : Collections.emptyList();
    }

    public void setAttachments(List<SpanInfo> attachments) {
        // An empty list returns storage to null. Otherwise the list is copied, so later changes to
        // the caller's list do not reach this node.
        if (attachments.isEmpty()) {
            this.attachments = null;
            return;
        }
        this.attachments = new ArrayList<>(attachments);
    }

    public void addAttachment(SpanInfo span) {
        if (this.attachments == null) {
            this.attachments = new ArrayList<>();
        }
        this.attachments.add(span);
    }
}

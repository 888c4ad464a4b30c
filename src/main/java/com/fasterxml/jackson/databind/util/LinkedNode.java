package com.fasterxml.jackson.databind.util;

/**
 * Simple generic container class that can be used to implement "linked
 * lists", i.e. chains of entries.
 */
public final class LinkedNode<T>
{
    public LinkedNode<T> next;

    public final T value;

    public LinkedNode(T v, LinkedNode<T> n) {
        value = v;
        next = n;
    }

    /**
     * @param node First node of linked list to check
     * @param value Value to check for
     *
     * @return Whether given "linked List" (possibly empty) contains <code>value</code>
     *    based on equality test (<code>===</code>, not <code>.equals()</code>)
     */
    public static <ST> boolean contains(LinkedNode<ST> node, ST value)
    {
        while (node != null) {
            // This is a reference comparison, so an equal but distinct object is not found. A null
            // value matches a node holding null.
            if (node.value() == value) {
                return true;
            }
            node = node.next();
        }
        return false;
    }

    public void linkNext(LinkedNode<T> n) {
        // Only a tail node may be linked. Relinking a node that already has a successor throws
        // instead of dropping the rest of the chain.
        if (next != null) { // sanity check
            throw new IllegalStateException();
        }
        next = n;
    }

    public LinkedNode<T> next() { return next; }

    public T value() { return value; }
}

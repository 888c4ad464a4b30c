/*
 * Holds one run of equal delimiter characters as a list of text nodes. It records whether the run
 * may open or close a span, and links to its neighbouring runs in a doubly linked chain. head and
 * tail give the first or last n nodes as list views.
 */
package com.qiyukf;

import java.util.List;

import lists.ListHelper;

public class DelimiterRun {

    private final boolean canOpen;
    private final boolean canClose;
    /**
     * Fixed from the list size at construction, while head and tail check the list's current size,
     * so the two differ if the list changes later.
     */
    private final int length;

    public final List<TextNode2> delimiters;

    public final char delimiterChar;

    public DelimiterRun next;

    public DelimiterRun previous;

    public DelimiterRun(List<TextNode2> delimiters, char delimiterChar, boolean canOpen, boolean canClose, DelimiterRun previous) {
        this.delimiters = delimiters;
        this.delimiterChar = delimiterChar;
        this.canOpen = canOpen;
        this.canClose = canClose;
        this.previous = previous;
        this.length = delimiters.size();
    }

    public boolean canClose() {
        return this.canClose;
    }

    public boolean canOpen() {
        return this.canOpen;
    }

    /**
     * On an empty list, get(0) throws IndexOutOfBoundsException.
     */
    public TextNode2 first() {
        return this.delimiters.get(0);
    }

    public TextNode2 last() {
        return (TextNode2) ListHelper.getFromEnd(1, this.delimiters);
    }

    public int size() {
        return this.length;
    }

    /**
     * Returns a subList view, so changes made through it show up in delimiters. With 3 nodes,
     * head(2) gives nodes 0 and 1, and head(0) or head(4) throws.
     */
    public Iterable<TextNode2> head(int length) {
        if (length >= 1 && length <= this.delimiters.size()) {
            return this.delimiters.subList(0, length);
        } else {
            throw new IllegalArgumentException("length must be between 1 and " + this.delimiters.size() + ", was " + length);
        }
    }

    /**
     * With 3 nodes, tail(2) is subList(1, 3), which gives nodes 1 and 2.
     */
    public Iterable<TextNode2> tail(int length) {
        if (length >= 1 && length <= this.delimiters.size()) {
            return this.delimiters.subList(this.delimiters.size() - length, this.delimiters.size());
        } else {
            throw new IllegalArgumentException("length must be between 1 and " + this.delimiters.size() + ", was " + length);
        }
    }
}

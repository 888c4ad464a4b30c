// Stand-in for the chat SDK's core (not in the tree, served by no registry), written from its callers:
// where a piece of text lies in its source: the source index, the start offset and the length.
package com.qiyukf;

public final class SpanInfo {

    private final int source;
    private final int start;
    private final int length;

    private SpanInfo(int source, int start, int length) {
        this.source = source;
        this.start = start;
        this.length = length;
    }

    public static SpanInfo of(int source, int start, int length) {
        return new SpanInfo(source, start, length);
    }

    public int getSource() {
        return source;
    }

    public int getStart() {
        return start;
    }
}

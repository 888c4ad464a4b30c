/*
 * Base BlockParser whose default answers come from instanceof checks. Only BlockQuoteParser
 * subclasses can contain children and count as quotes, and only LeafBlockParser subclasses are
 * leaves. Spans go to getBlock(); the marker, text and reset hooks do nothing here.
 */
package com.qiyukf;

public abstract class QueryAllContinuation implements BlockParser {

    @Override
    public boolean canContain(BlockNode t) {
        // The candidate node t is not inspected; only the parser's own class decides.
        return this instanceof BlockQuoteParser;
    }

    @Override
    public boolean isQuote() {
        return this instanceof BlockQuoteParser;
    }

    @Override
    public boolean isLeaf() {
        return this instanceof LeafBlockParser;
    }

    @Override
    public void onSpan(SpanInfo span) {
        getBlock().addSpan(span);
    }

    @Override
    public void handleMarker(Marker3 marker) {

    }

    @Override
    public void appendText(StyledText markerText) {

    }

    @Override
    public void reset() {

    }

}

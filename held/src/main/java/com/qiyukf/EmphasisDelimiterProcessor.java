/*
 * Pairs an opening and a closing run of the same delimiter character into an emphasis node. If
 * both runs hold at least two characters, the result is a strong node that uses two of them;
 * otherwise it is a plain node that uses one. process moves every node between the runs into the
 * new node, gathers their spans and the used delimiters, inserts the node after the opener's last
 * node and returns the count used, where 0 rejects the pair.
 */
package com.qiyukf;

public abstract class EmphasisDelimiterProcessor implements DelimiterProcessor {
    private final char delimiter;

    @Override
    public int getMinLength() {
        return 1;
    }

    @Override
    public char getCloseChar() {
        return this.delimiter;
    }

    @Override
    public char getOpenChar() {
        return this.delimiter;
    }

    public EmphasisDelimiterProcessor(char d) {
        this.delimiter = d;
    }

    @Override
    public int process(DelimiterRun opener, DelimiterRun closer) {
        int delimitersUsed;
        Node2 emphasis;
        // Rule of three: when either run can both open and close, a pair whose combined length is
        // a multiple of three is refused unless the closer's length is one too. For example, an
        // opener of 2 and a closer of 1 sum to 3 with 1 % 3 != 0, so 0 is returned.
        if ((opener.canClose() || closer.canOpen()) && closer.size() % 3 != 0 && (opener.size() + closer.size()) % 3 == 0) {
            return 0;
        }
        if (opener.delimiters.size() < 2 || closer.delimiters.size() < 2) {
            emphasis = new VisitableEvent(String.valueOf(this.delimiter));
            delimitersUsed = 1;
        } else {
            emphasis = new StrongEmphasisNode(String.valueOf(this.delimiter) + this.delimiter);
            delimitersUsed = 2;
        }
        SpanCollector text = new SpanCollector();
        text.addAll(opener.tail(delimitersUsed));
        Node2 last = opener.last();
        for (Node2 child : NodeUtils.between(last, closer.first())) {
            emphasis.appendChild(child);
            text.addAll(child.getSpans());
        }
        text.addAll(closer.head(delimitersUsed));
        emphasis.setSpans(text.getSpans());
        last.insertAfter(emphasis);
        return delimitersUsed;
    }
}

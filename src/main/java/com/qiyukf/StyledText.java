/*
 * Pairs a non-null character sequence with optional span information that points into a source
 * text at an offset.
 */
package com.qiyukf;

public class StyledText {

    private final CharSequence content;

    private final SpanInfo spans;

    private StyledText(CharSequence content, SpanInfo spans) {
        if (content == null) {
            throw new NullPointerException("content must not be null");
        }
        this.content = content;
        this.spans = spans;
    }

    public static StyledText of(CharSequence text, SpanInfo spans) {
        return new StyledText(text, spans);
    }

    public SpanInfo getSpans() {
        return spans;
    }

    public CharSequence getContent() {
        return content;
    }

    /**
     * Slicing shifts the span offset by start and sets its length to the slice length. For spans
     * starting at 10, slice(2, 5) gives offset 12 and length 3, and an empty slice drops the
     * spans.
     */
    public StyledText slice(int start, int end) {
        CharSequence sliceContent = content.subSequence(start, end);
        SpanInfo sliceSpans = null;
        if (spans != null) {
            int topIndex = spans.getStart() + start;
            int region = end - start;
            if (region != 0) {
                sliceSpans = SpanInfo.of(spans.getSource(), topIndex, region);
            }
        }
        return new StyledText(sliceContent, sliceSpans);
    }
}

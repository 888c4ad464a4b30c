/*
 * Gathers lines and spans in a RecordCollector and exposes a VisitableMessage as its block. On
 * close, collected spans are copied into that block if any content was gathered; otherwise the
 * block is detached. parseContent hands the same non-empty content and the block to a
 * ContentParser.
 */
package com.qiyukf;

import java.util.List;

public class ResultHolder extends NoopCallbackBase {

    private final VisitableMessage writer = new VisitableMessage();
    private final RecordCollector holder = new RecordCollector();

    @Override
    public FlowResult process(FlowEvent flowEvent) {
        // The event is cast without a check, so any other FlowEvent type throws
        // ClassCastException.
        final StreamRequest streamRequest = (StreamRequest) flowEvent;
        if (!streamRequest.isBlank()) {
            // A non-blank request yields a result carrying its index, and a blank one yields null.
            return FlowResult.of(streamRequest.getIndex());
        }
        return null;
    }

    @Override
    public BlockNode getBlock() {
        return writer;
    }

    public List<RecordEntry> getRecords() {
        return holder.getRecords();
    }

    public MessageList getState() {
        return holder.getContent();
    }

    @Override
    public void addLine(StyledText span) {
        holder.addLine(span);
    }

    @Override
    public void addSpan(SpanInfo log) {
        holder.addSpan(log);
    }

    @Override
    public void close() {
        // close and parseContent both act on whatever has been collected by the time they are
        // called.
        final MessageList f = holder.getContent();
        if (!f.isEmpty()) {
            writer.setSpans(holder.getSpans());
        } else {
            writer.detach();
        }
    }

    @Override
    public void parseContent(Marker3 parser) {
        MessageList f = holder.getContent();
        if (!f.isEmpty()) {
            ((ContentParser) parser).parse(f, writer);
        }
    }
}

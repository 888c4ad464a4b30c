/*
 * Ordered list of StyledText items that can be built from one item or a list and extended with
 * add. The items can be read back directly, as their non-null spans, or as their contents joined
 * with newlines.
 */
package com.qiyukf;

import java.util.ArrayList;
import java.util.List;

public class MessageList {
    private final List<StyledText> items;

    public MessageList() {
        this.items = new ArrayList<>();
    }

    public static MessageList fromList(List<StyledText> snippetList) {
        MessageList container = new MessageList();
        // The items are added into the container's own list, so later changes to snippetList do
        // not affect this container.
        container.items.addAll(snippetList);
        return container;
    }

    public static MessageList fromItem(StyledText snippet) {
        MessageList container = new MessageList();
        container.items.add(snippet);
        return container;
    }

    public List<SpanInfo> collectNotifications() {
        ArrayList<SpanInfo> collected = new ArrayList<>();
        for (StyledText snippet : this.items) {
            SpanInfo notification = snippet.getSpans();
            // Items whose getSpans returns null are skipped, so the result can be shorter than the
            // item list.
            if (notification != null) {
                collected.add(notification);
            }
        }
        return collected;
    }

    public boolean isEmpty() {
        return this.items.isEmpty();
    }

    public void add(StyledText item) {
        this.items.add(item);
    }

    public List<StyledText> getItems() {
        // Returns the internal list itself, so changes made through it change this MessageList.
        return this.items;
    }

    public String joinText() {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < this.items.size(); ++i) {
            // A newline goes between items only. Example: items "a" and "b" give "a\nb", one item
            // gives its content alone, and no items give "".
            if (i != 0) {
                builder.append('\n');
            }
            StyledText snippet = this.items.get(i);
            builder.append(snippet.getContent());
        }
        return builder.toString();
    }
}

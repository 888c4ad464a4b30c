/*
 * Pairs a list of delimiter processors with a resource index. The list is handed out as given, and
 * lookups pass the raw key straight to the index.
 */
package com.qiyukf;

import java.util.List;

public class ResourceProvider {

    private final List<DelimiterProcessor> items;
    private final ResourceIndex index;

    public ResourceProvider(List<DelimiterProcessor> items, ResourceIndex index) {
        this.items = items;
        this.index = index;
    }

    public List<DelimiterProcessor> getItems() {
        return items;
    }

    public ResourceEntry lookup(String raw) {
        return index.get(raw);
    }
}

/*
 * A BoundedLinkedQueue built with limit 2 that casts every handled value to UnusedMarker.
 */
package com.qiyukf;

public class ResponseAdapter extends BoundedLinkedQueue {
    private static final int CONCURRENCY_LEVEL = 2;

    public ResponseAdapter() {
        super(CONCURRENCY_LEVEL);
    }

    @Override
    public void handle(Object value) {
        super.handle((UnusedMarker) value);
    }
}

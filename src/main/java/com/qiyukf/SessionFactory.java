/*
 * Declares a single factory method that builds a Duplicable from a response event and a request
 * marker.
 */
package com.qiyukf;

public interface SessionFactory {
    Duplicable create(FlowEvent response, Marker5 request);
}

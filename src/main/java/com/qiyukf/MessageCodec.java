/*
 * Contract for building request parameters from XML and dispatching XML nodes.
 */
package com.qiyukf;

import java.util.Map;

public interface MessageCodec {
    Map<String, String> buildParams(Node2 xml, String username, Map<String, String> params);

    void dispatch(Node2 xml);

    XmlWriter getSession();
}

/*
 * A predicate pair that decides whether a request, or a parameter map, is accepted.
 */
package com.qiyukf;

import java.util.Map;

public interface RequestFilter {

    public boolean acceptsRequest(ProtocolRequest request);

    public boolean acceptsParams(Map<String, Object> params);

}

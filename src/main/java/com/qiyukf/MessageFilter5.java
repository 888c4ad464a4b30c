/*
 * Filter that decides whether to accept either a MessageEvent or a parameter map.
 */
package com.qiyukf;

import java.util.Map;

public interface MessageFilter5 {
    boolean accept(MessageEvent messageEvent);

    boolean accept(Map<String, Object> params);
}

/*
 * Predicate contract that tests either a content map or a login event.
 */
package com.qiyukf;

import java.util.Map;

public interface MessageFilter3 {
    boolean matches(Map<String, Object> content);
    boolean matches(LoginEvent option);
}

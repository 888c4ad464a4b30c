package com.qiyukf;

import java.util.Map;

/**
 * Checks whether an error, either an event or a key/value map, is one this filter matches.
 */
public interface MessageFilter2 {
    /**
     * 过滤是否包含指定的消息
     *
     * @param errorEvent ExceptionEvent
     * @return 是否包含
     */
    boolean matches2(ExceptionEvent errorEvent);

    /**
     * 是否包含错误
     *
     * @param errorMap Map<String, Object>
     * @return 是否包含
     */
    boolean matches3(Map<String, Object> errorMap);
}

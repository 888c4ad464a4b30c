package com.qiyukf;

import java.util.Map;

public interface MessageFilter4 {
    /**
     * 判断 IMMessageInfo 消息是否匹配
     * @param message 消息
     * @return true, 消息匹配; false，不匹配
     */
    boolean matches(MessageInfo message);

    /**
     * 判断表达式本身是否符合要求
     * @param data 表达式
     * @return true, 表达式符合要求，合法; false，不合法
     */
    boolean matches(Map<String, Object> data);
}

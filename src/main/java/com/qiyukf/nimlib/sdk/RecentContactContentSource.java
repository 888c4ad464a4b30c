package com.qiyukf.nimlib.sdk;

/**
 * 会话最后一条消息内容的来源
 */
public enum RecentContactContentSource {
    /**
     * 优先使用消息类型提示，没有时再使用消息内容
     */
    MessageTypeTipPreferred,
    /**
     * 优先使用消息内容，没有时再使用消息类型提示
     */
    MessageContentPreferred,
    /**
     * 使用消息类型提示
     */
    MessageTypeTip,
    /**
     * 使用消息内容
     */
    MessageContent
}

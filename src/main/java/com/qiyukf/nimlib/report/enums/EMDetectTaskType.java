/*
 * Gives each detection task type a fixed int code; the codes skip numbers (2, 4, 5, 7), so
 * ordinal() cannot stand in for getValue().
 */
package com.qiyukf.nimlib.report.enums;

/**
 * 探测任务类型
 * Internet Detect Task Type
 */
public enum EMDetectTaskType {
    UDP_PING(2),
    TELNET(4),
    TRACEROUTE(5),
    DIG(7);

    final int value;

    EMDetectTaskType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}

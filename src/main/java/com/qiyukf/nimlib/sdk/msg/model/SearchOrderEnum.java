/*
 * Maps an integer search order code to DESC (0) or ASC (1) and back.
 */
package com.qiyukf.nimlib.sdk.msg.model;

/**
 * 检索顺序
 */
public enum SearchOrderEnum {

    /**
     * 降序
     */
    DESC(0),

    /**
     * 升序
     */
    ASC(1),
    ;

    private int value;

    SearchOrderEnum(int value) {
        this.value = value;
    }

    public static SearchOrderEnum typeOfValue(int value) {
        for (SearchOrderEnum soe : SearchOrderEnum.values()) {
            if (soe.getValue() == value) {
                return soe;
            }
        }
        // A code that matches no constant, such as 2, returns null, so callers must check the
        // result before use.
        return null;
    }

    public int getValue() {
        return value;
    }
}

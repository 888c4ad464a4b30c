/*
 * Lists four popup kinds; each constant stores a value equal to its own name, so getValue()
 * returns the same text as name().
 */
package com.ld.smile.bean;

import org.jetbrains.annotations.NotNull;

/**
 * @Description: 弹窗类型
 */
public enum PopupsType {
    NONE("NONE"),
    TOAST("TOAST"),
    POPUPS("POPUPS"),
    OUT_LINK("OUT_LINK"),
    ;

    @NotNull
    private final String value;

    PopupsType(String value) {
        this.value = value;
    }

    public final @NotNull String getValue() {
        return value;
    }
}

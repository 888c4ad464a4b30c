/*
 * Wraps an int and reports whether it equals exactly 1.
 */
package com.qiyukf;

public class OneFlag {
    private int value;

    public OneFlag(int i) {
        this.value = i;
    }

    public boolean isOne() {
        return this.value == 1;
    }
}

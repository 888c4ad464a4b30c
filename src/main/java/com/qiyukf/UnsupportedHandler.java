/*
 * Every call to handle throws a NullPointerException, because throw null raises one.
 */
package com.qiyukf;

public class UnsupportedHandler {
    public void handle(MessageRecord record) {
        throw null;
    }
}

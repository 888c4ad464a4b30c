/*
 * Integer identifier for one array resource; the private constructor blocks instances.
 */
package com.ld.help;

public final class R$array {
    public static final int array_transparent_white = 2130903052;

    private R$array() {}
}

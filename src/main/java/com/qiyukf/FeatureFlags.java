/*
 * Holds one process-wide switch, on by default, that any code may change.
 */
package com.qiyukf;

public class FeatureFlags {
    public static boolean enabled = true;
}

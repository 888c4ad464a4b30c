/*
 * Declares an empty marker interface that has no methods.
 */
package com.qiyukf;

public interface Tag2 {
}

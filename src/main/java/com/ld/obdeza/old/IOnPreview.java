/*
 * Declares an empty interface with no methods to implement.
 */
package com.ld.obdeza.old;

public interface IOnPreview {
}

/*
 * Empty logging interface that declares no methods for implementers to supply.
 */
package com.ld.network.logging;

public interface Logger {
}

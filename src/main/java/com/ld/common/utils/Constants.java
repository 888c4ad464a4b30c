/*
 * Declares Constants, an interface that has no fields or methods.
 */
package com.ld.common.utils;

public interface Constants {
}

/*
 * Declares no members and serves only as a type that other classes can implement.
 */
package com.qiyukf;

public interface Marker5 {
}

/*
 * Empty marker interface; it declares no methods.
 */
package com.qiyukf;

public interface Marker2 {}

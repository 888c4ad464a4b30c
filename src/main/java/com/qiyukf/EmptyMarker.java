/*
 * Declares a memberless interface that classes can implement as a type marker.
 */
package com.qiyukf;

public interface EmptyMarker {}

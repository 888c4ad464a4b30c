/*
 * Declares an empty final class with no fields or methods.
 */
package com.qiyukf;

public final class EmptyHolder {}

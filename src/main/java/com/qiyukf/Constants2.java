/*
 * Empty final class; it declares no fields, constructors or methods.
 */
package com.qiyukf;

public final class Constants2 {}

/*
 * Abstract base for objects that return a copy of themselves.
 */
package com.qiyukf;

public abstract class Duplicable {

    public abstract Duplicable copy();
}

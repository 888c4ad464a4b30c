/*
 * Empty abstract class with no fields or methods of its own.
 */
package com.qiyukf;

public abstract class BaseModel2 {}

/*
 * Abstract SessionFactory adding nothing; concrete subclasses supply the interface's methods.
 */
package com.qiyukf;

public abstract class AbstractHandler implements SessionFactory {
}

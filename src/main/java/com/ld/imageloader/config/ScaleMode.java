/*
 * Declares an empty interface that carries no constants or methods.
 */
package com.ld.imageloader.config;

public interface ScaleMode {
}

/*
 * Declares an empty interface; it defines no constants or methods.
 */
package com.ld.imageloader.config;

public interface Contants {
}

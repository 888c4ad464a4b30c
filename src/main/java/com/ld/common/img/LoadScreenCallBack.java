/*
 * Declares an empty interface with no methods to implement.
 */
package com.ld.common.img;

public interface LoadScreenCallBack {
}

/*
 * An empty interface that declares no methods or constants.
 */
package com.qiyukf;

public interface MarkerInterface2 {

}

/*
 * Generic interface with no members, so implementing it requires no methods.
 */
package com.ld.base.rvadapter.diff;

public interface DifferImp<T> {

}

/*
 * Interface with no members, so implementing it requires no methods.
 */
package com.ld.base.rvadapter.listener;

public interface GridSpanSizeLookup {

}

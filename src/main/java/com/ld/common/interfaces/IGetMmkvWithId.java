/*
 * Declares an empty interface; implementers gain no methods from it.
 */
package com.ld.common.interfaces;

public interface IGetMmkvWithId {
}

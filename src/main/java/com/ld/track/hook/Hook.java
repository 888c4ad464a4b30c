/*
 * Empty interface with no members; implementers gain only the type.
 */
package com.ld.track.hook;

public interface Hook {
}

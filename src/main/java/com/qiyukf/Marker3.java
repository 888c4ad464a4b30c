/*
 * Empty interface with no members, usable only as a type tag.
 */
package com.qiyukf;

public interface Marker3 {
}

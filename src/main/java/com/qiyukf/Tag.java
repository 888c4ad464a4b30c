/*
 * An empty interface that declares no members, so it serves only as a type.
 */
package com.qiyukf;

public interface Tag {


}

/*
 * Interface with no members that types implement only as a tag.
 */
package com.qiyukf;

public interface SdkTagInterface {
}

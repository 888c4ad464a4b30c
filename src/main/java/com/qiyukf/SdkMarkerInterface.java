/*
 * Interface with no members that types implement only as a marker.
 */
package com.qiyukf;

public interface SdkMarkerInterface {
}

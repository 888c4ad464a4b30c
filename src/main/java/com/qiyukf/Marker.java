/*
 * An empty marker interface. It declares no methods, so implementing it adds only a type.
 */
package com.qiyukf;

public interface Marker {

}

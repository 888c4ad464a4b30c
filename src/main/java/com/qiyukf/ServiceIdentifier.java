/*
 * Marker interface with no members; only its type parameter tells uses apart.
 */
package com.qiyukf;

public interface ServiceIdentifier<ServiceUniqueId> {
}

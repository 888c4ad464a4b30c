/*
 * Immutable pairing of an integer id with a location string.
 */
package com.ld.common.bean

data class LocationBean (
    val id : Int,
    val location: String
)

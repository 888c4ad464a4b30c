/*
 * Immutable flags reporting which device features a controller host supports.
 */
package com.ld.lib_sdk.controller

data class ControllerCapabilities(
    val media: Boolean,
    val input: Boolean,
    val events: Boolean,
    val rotation: Boolean,
    val group: Boolean
)

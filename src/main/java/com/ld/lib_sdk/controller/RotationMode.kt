/*
 * Selects how DeviceRotationController treats rotations: pass them through, replace them with a
 * fixed value, or ignore them.
 */
package com.ld.lib_sdk.controller

enum class RotationMode {
    AUTO,
    FIXED,
    DISABLED,
}

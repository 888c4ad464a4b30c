/*
 * Filters rotation updates through a RotationMode and passes the resulting value to a Listener.
 */
package com.ld.lib_sdk.controller

internal class DeviceRotationController(
    private val mode: RotationMode = RotationMode.AUTO,
    private val fixedRotation: Int = 0,
    private val listener: Listener,
) {
    interface Listener {
        fun onRotationChanged(rotation: Int)
    }

    fun updateRotation(rotation: Int) {
        // Values outside 0..3 are dropped in every mode, so 4 or -1 never reach the listener, even
        // in FIXED.
        if (rotation !in 0..3) {
            return
        }
        when (mode) {
            RotationMode.AUTO -> listener.onRotationChanged(rotation)
            RotationMode.FIXED -> listener.onRotationChanged(fixedRotation)
            RotationMode.DISABLED -> Unit
        }
    }
}

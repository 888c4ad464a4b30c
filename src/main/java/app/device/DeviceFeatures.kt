package app.device

/**
 * Stand-in: the virtual engine's device-feature probe (not in the tree). No probe runs here, so
 * no blocked hook feature is reported.
 */
object DeviceFeatures {
    @JvmStatic
    fun isHookBlockedFeature(): Boolean = false
}

package app.area

/**
 * Areas a device can be placed in when no remote list is at hand.
 */
class DeviceAreaRegistry {
    companion object {
        /**
         * The local default areas ([AreaInfo.DEFAULT_AREAS]), built on first use.
         */
        @JvmField
        val areaList: Lazy<List<AreaInfo>> = lazy { AreaInfo.DEFAULT_AREAS }
    }
}

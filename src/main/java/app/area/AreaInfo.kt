package app.area

/**
 * 云手机机房地区。code 为服务端使用的两位小写地区码（如 "sg"）。
 *
 * area.AreaInfo and app.region.AreaInfo are aliases of this enum.
 */
enum class AreaInfo(val code: String) {
    SINGAPORE("sg"),
    HONG_KONG("hk"),
    TAI_WAN("tw"),
    KOREA("kr"),
    US("us"),
    NETHERLANDS("nl"),
    CHILE("cl"),
    JAPAN("jp"),
    THAILAND("th");

    /**
     * 地区码，同 [code]
     */
    val regionCode: String
        get() = code

    companion object {
        /**
         * 没有可用地区数据时使用的默认地区列表（不含 THAILAND）
         */
        @JvmField
        val DEFAULT_AREAS: List<AreaInfo> = listOf(
            SINGAPORE, US, TAI_WAN, KOREA, HONG_KONG, NETHERLANDS, CHILE, JAPAN
        )
    }
}

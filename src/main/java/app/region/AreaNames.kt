package app.region

import com.blankj.utilcode.util.StringUtils
import com.ld.common.R

/**
 * 机房地区的显示名（随应用语言）
 */
object AreaNames {
    @JvmStatic
    fun nameOf(area: AreaInfo): String = StringUtils.getString(
        when (area) {
            AreaInfo.SINGAPORE -> R.string.sgp_server
            AreaInfo.HONG_KONG -> R.string.hk_server
            AreaInfo.TAI_WAN -> R.string.tw_server
            AreaInfo.KOREA -> R.string.kr_server
            AreaInfo.US -> R.string.us_server
            AreaInfo.NETHERLANDS -> R.string.nl_server
            AreaInfo.CHILE -> R.string.cl_server
            AreaInfo.JAPAN -> R.string.jp_server
            AreaInfo.THAILAND -> R.string.th_server
        }
    )
}

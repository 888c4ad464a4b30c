/*
 * Turns server area codes into localized display names, looking up a string resource for nine
 * known codes and falling back to the code itself.
 */
package app.region

import android.content.Context
import app.util.BusinessKit
import com.blankj.utilcode.util.StringUtils
import com.ld.common.R

fun AreaInfo.localizeRegion(): String {
    return when (code) {
        "hk" -> StringUtils.getString(
            R.string.hk_server, null
        )
        "tw" -> StringUtils.getString(
            R.string.tw_server, null
        )
        "us" -> StringUtils.getString(
            R.string.us_server, null
        )
        "jp" -> StringUtils.getString(
            R.string.jp_server, null
        )
        "kr" -> StringUtils.getString(
            R.string.kr_server, null
        )
        "sg" -> StringUtils.getString(
            R.string.sgp_server, null
        )
        "cl" -> StringUtils.getString(
            R.string.cl_server, null
        )
        "nl" -> StringUtils.getString(
            R.string.nl_server, null
        )
        "th" -> StringUtils.getString(
            R.string.th_server, null
        )
        else -> code
    }
}

/**
 * Parses the string into an area first; if parsing yields null, the original string is returned,
 * otherwise the area's localized name, so "sg" gives the sgp_server string.
 */
fun String.resolveServerName(context: Context): String {
    return BusinessKit.parseArea(this, null)?.localizeRegion() ?: this
}

/**
 * 机房地区的显示名，供列表、搜索和选择器使用。
 */
object AreaNames {

    /** The localized name of [area]; null when there is no area. */
    @JvmStatic
    fun nameOf(area: AreaInfo?): String? = area?.localizeRegion()

    /**
     * Same result as nameOf, for a caller that already holds a non-null area.
     */
    @JvmStatic
    fun name(area: AreaInfo): String = area.localizeRegion()

    @JvmStatic
    fun displayName(area: AreaInfo): String = area.localizeRegion()

    /** The localized name of a server area code such as "sg"; an unknown code is shown as it is. */
    @JvmStatic
    fun displayName(code: String?): String {
        // Null and empty codes give an empty string without calling the parser.
        if (code.isNullOrEmpty()) return ""
        return BusinessKit.parseArea(code, null)?.localizeRegion() ?: code
    }
}

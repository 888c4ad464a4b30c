package app.region

import android.content.Context
import app.util.BusinessKit
import com.blankj.utilcode.util.StringUtils
import com.ld.common.R

/**
 * Codes match case-sensitively; any unknown code is returned unchanged instead of a localized
 * name.
 */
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
 * When countryFromCode returns null, the raw code string itself is shown.
 */
fun String.resolveServerName(context: Context): String {
    return BusinessKit.countryFromCode(this, null)?.localizeRegion() ?: this
}

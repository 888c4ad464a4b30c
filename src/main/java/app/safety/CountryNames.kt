/*
 * Maps a two-letter country code to a fixed Chinese display name, and falls back to a
 * language-country tag when the code is not in the table.
 */
package app.safety

object CountryNames {
    @JvmField
    val COUNTRY_NAMES = mapOf(
        "ID" to "印度尼西亚",
        "US" to "美国",
        "TH" to "泰国",
        "KR" to "韩国",
        "TW" to "台湾",
        "GB" to "英国",
        "VN" to "越南",
        "MY" to "马来西亚",
        "PH" to "菲律宾",
        "IN" to "印度",
        "HK" to "香港",
        "CN" to "中国",
        "BR" to "巴西",
        "AU" to "澳大利亚",
        "SG" to "新加坡",
        "PK" to "巴基斯坦",
        "DE" to "德国",
        "RU" to "俄罗斯联邦",
        "CA" to "加拿大",
        "ES" to "西班牙",
        "TR" to "土耳其",
        "MX" to "墨西哥",
        "FR" to "法国",
        "CO" to "哥伦比亚",
        "IT" to "意大利",
        "EG" to "埃及",
        "PL" to "波兰",
        "NP" to "尼泊尔",
        "JP" to "日本",
        "PE" to "秘鲁",
        "UA" to "乌克兰",
        "AE" to "阿联酋",
        "NL" to "荷兰",
        "RO" to "罗马尼亚",
        "SE" to "瑞典",
        "NZ" to "新西兰",
        "AR" to "阿根廷",
        "KH" to "柬埔寨",
        "MO" to "澳门",
        "BD" to "孟加拉国",
        "ZA" to "南非",
        "DK" to "丹麦",
        "DO" to "多米尼加",
        "PT" to "葡萄牙",
        "MM" to "缅甸",
        "EC" to "厄瓜多尔",
        "VE" to "委内瑞拉",
        "CZ" to "捷克",
        "IQ" to "伊拉克",
        "SA" to "沙特阿拉伯"
    )

    @JvmStatic
    fun countryName(languageCode: String?, countryCode: String?): String {
        if (countryCode.isNullOrEmpty()) {
            // A null or empty country code returns a fixed placeholder and ignores the language
            // code.
            return "未知"
        }

        val upperCode = countryCode.uppercase()
        COUNTRY_NAMES[upperCode]?.let { return it }

        return "$languageCode-$countryCode"
    }

}

/*
 * Maps region and country codes to AreaInfo values, display names and the entries of a fixed
 * LocationBean list, and decides which entry is the current one. getSelectedLocation and
 * loadSelectedLocation read a stored id. When that id is negative, they detect a country from the
 * config service's IP country or the device locale, normalize it and map it to an id; neither
 * method stores the result. The code methods then turn an entry's id back into a short string and
 * differ only in their fallback text.
 */
package app.util

import android.content.Context
import android.content.ContextWrapper
import android.text.TextUtils
import app.config.KeyValueStore
import app.log.ServiceLocator
import app.region.AreaInfo
import app.region.AreaNames
import com.blankj.utilcode.util.SPUtils
import com.ld.common.bean.LocationBean
import com.ld.common.server.IConfigServer
import java.util.Locale

object LocationUtils {
    @JvmStatic
    fun parseRegion(region: String?): AreaInfo = when (region) {
        "hk" -> AreaInfo.HONG_KONG
        "tw" -> AreaInfo.TAI_WAN
        "kr" -> AreaInfo.KOREA
        "us" -> AreaInfo.US
        "nl" -> AreaInfo.NETHERLANDS
        "cl" -> AreaInfo.CHILE
        "jp" -> AreaInfo.JAPAN
        else -> AreaInfo.SINGAPORE
    }

    @JvmStatic
    fun getRegionName(region: String?) = when (region) {
        "hk" -> AreaNames.nameOf(AreaInfo.HONG_KONG)
        "tw" -> AreaNames.nameOf(AreaInfo.TAI_WAN)
        "kr" -> AreaNames.nameOf(AreaInfo.KOREA)
        "sg" -> AreaNames.nameOf(AreaInfo.SINGAPORE)
        "us" -> AreaNames.nameOf(AreaInfo.US)
        "nl" -> AreaNames.nameOf(AreaInfo.NETHERLANDS)
        "cl" -> AreaNames.nameOf(AreaInfo.CHILE)
        "jp" -> AreaNames.nameOf(AreaInfo.JAPAN)
        else -> ""
    }

    /**
     * Trims and lowercases with the root locale, returns null for null or whitespace-only input,
     * and folds any EU_COUNTRIES member into "eu": " DE " gives "eu", while "Jp" gives "jp".
     */
    fun normalizeCountry(country: String?): String? = when (val normalized = country?.trim()?.lowercase(Locale.ROOT)) {
        null, "" -> null
        in EU_COUNTRIES -> "eu"
        else -> normalized
    }

    /**
     * normalizeCountry turns each of these into "eu", so a detected "nl" picks the Europe entry
     * rather than an entry of its own.
     */
    val EU_COUNTRIES = setOf(
        "de", "fr", "it", "es", "nl", "be", "at", "pt", "gr", "ie",
        "fi", "sk", "cz", "pl", "hu", "ro", "bg", "hr", "se", "dk",
        "si", "lt", "lv", "ee", "lu", "mt", "cy"
    )

    /** 返回可选地区列表。 */
    fun getLocations(): ArrayList<LocationBean> {
        // Ids are not in list order; "Other areas", id 3, is last, and every lookup falls back to
        // it through locations[size - 1].
        val locations = ArrayList<LocationBean>()
        locations.add(LocationBean(2, "Indonesia"))
        locations.add(LocationBean(1, "ประเทศไทย"))
        locations.add(LocationBean(0, "台灣"))
        locations.add(LocationBean(4, "Malaysia"))
        locations.add(LocationBean(5, "Pilipinas"))
        locations.add(LocationBean(6, "대한민국"))
        locations.add(LocationBean(7, "Brazil"))
        locations.add(LocationBean(8, "Việt Nam"))
        locations.add(LocationBean(9, "Singapura"))
        locations.add(LocationBean(10, "香港"))
        locations.add(LocationBean(11, "الإمارات العربية المتحدة"))
        locations.add(LocationBean(12, "Europe"))
        locations.add(LocationBean(13, "Pakistan"))
        locations.add(LocationBean(14, "Россия"))
        locations.add(LocationBean(15, "中国大陆"))
        locations.add(LocationBean(3, "Other areas"))
        return locations
    }

    /** 获取当前选择的地区 */
    fun getSelectedLocation(context: Context): LocationBean {
        val locations = getLocations()
        // A negative id means nothing was stored; the value is read from KeyValueStore here but
        // from SPUtils in loadSelectedLocation.
        var id = KeyValueStore.getInstance().getInt(-1, "key_wallet_select_location")
        ServiceLocator.logWithTag(null, "上次选择id:$id")
        if (id < 0) {
            val countryCodes = listOf("tw", "th", "id", "my", "ph", "kr", "br", "vn", "sg", "hk", "ae", "eu", "pk", "ru", "cn")
            val iipCode = ServiceLocator.getService(IConfigServer::class.java).obtainCurrentIPCountry()
                .lowercase(Locale.ROOT)
            // The IP country wins when it is not empty; otherwise the device country is used.
            // Example: an IP country of "FR" becomes "fr", normalizes to "eu" and picks id 12,
            // Europe.
            val countryCode = normalizeCountry(if (TextUtils.isEmpty(iipCode)) LocaleUtils.getCountry2(context) else iipCode)
            countryCode?.let {
                // A country outside the list leaves id at -1, so the fallback below returns "Other
                // areas".
                countryCodes.find { code -> it.equals(code, ignoreCase = true) }?.let { code ->
                    id = when (code) {
                        "id" -> 2
                        "th" -> 1
                        "tw" -> 0
                        "my" -> 4
                        "ph" -> 5
                        "kr" -> 6
                        "br" -> 7
                        "vn" -> 8
                        "sg" -> 9
                        "hk" -> 10
                        "ae" -> 11
                        "eu" -> 12
                        "pk" -> 13
                        "ru" -> 14
                        "cn" -> 15
                        else -> id
                    }
                }
            }
        }
        // A stored id with no matching entry also falls back to the last entry.
        return locations.firstOrNull { it.id == id } ?: locations[locations.size - 1]
    }

    /**
     * 获取当前地区代码
     */
    fun getSelectedCode(context: ContextWrapper): String {
        // Id 3 and any unknown id give "en" here.
        val region = loadSelectedLocation(context)
        return when (region.id) {
            0 -> "tw"
            1 -> "th"
            2 -> "id"
            4 -> "my"
            5 -> "ph"
            6 -> "kr"
            7 -> "br"
            8 -> "vn"
            9 -> "sg"
            10 -> "hk"
            11 -> "ae"
            12 -> "eu"
            13 -> "pk"
            14 -> "ru"
            15 -> "cn"
            else -> "en"
        }
    }

    fun loadSelectedLocation(context: Context): LocationBean {
        val locations = getLocations()
        var index = SPUtils.getInstance("").getInt("key_wallet_select_location", -1)
        ServiceLocator.logWithTag(null, "上次选择id:$index")
        // Uses the same detection as getSelectedLocation, except that an unlisted country sets
        // index to 3 directly; both paths end at "Other areas".
        if (index < 0) {
            val countryCodes = listOf("tw", "th", "id", "my", "ph", "kr", "br", "vn", "sg", "hk", "ae", "eu", "pk", "ru", "cn")
            val iipCode = ServiceLocator.getService(IConfigServer::class.java).obtainCurrentIPCountry()
                .lowercase(Locale.ROOT)
            val countryCode = normalizeCountry(if (TextUtils.isEmpty(iipCode)) LocaleUtils.getCountry2(context) else iipCode)
            countryCode?.let {
                val code = countryCodes.find { code -> it.equals(code, ignoreCase = true) }
                index = when (code) {
                    "id" -> 2
                    "th" -> 1
                    "tw" -> 0
                    "my" -> 4
                    "ph" -> 5
                    "kr" -> 6
                    "br" -> 7
                    "vn" -> 8
                    "sg" -> 9
                    "hk" -> 10
                    "ae" -> 11
                    "eu" -> 12
                    "pk" -> 13
                    "ru" -> 14
                    "cn" -> 15
                    else -> 3
                }
            }
        }
        val location = locations.find { it.id == index }
        return location ?: locations[locations.size - 1]
    }

    fun getSelectedRegionCode(context: Context): String {
        // Uses the same mapping as getSelectedCode, but id 3 gives "us"; getLocationCode applies
        // this mapping to a bean passed in.
        return when (loadSelectedLocation(context).id) {
            0 -> "tw"
            1 -> "th"
            2 -> "id"
            4 -> "my"
            5 -> "ph"
            6 -> "kr"
            7 -> "br"
            8 -> "vn"
            9 -> "sg"
            10 -> "hk"
            11 -> "ae"
            12 -> "eu"
            13 -> "pk"
            14 -> "ru"
            15 -> "cn"
            else -> "us"
        }
    }

    fun getLocationCode(location: LocationBean): String {
        return when (location.id) {
            0 -> "tw"
            1 -> "th"
            2 -> "id"
            4 -> "my"
            5 -> "ph"
            6 -> "kr"
            7 -> "br"
            8 -> "vn"
            9 -> "sg"
            10 -> "hk"
            11 -> "ae"
            12 -> "eu"
            13 -> "pk"
            14 -> "ru"
            15 -> "cn"
            else -> "us"
        }
    }
}

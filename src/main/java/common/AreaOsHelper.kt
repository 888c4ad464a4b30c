package common

import app.area.AreaInfo
import app.log.ServiceLocator
import com.ld.common.bean.DeviceOSVersion
import java.util.Locale

/**
 * 购买配置里的地区码、系统名称与 [AreaInfo] / [DeviceOSVersion] 之间的转换
 */
object AreaOsHelper {

    /**
     * 地区码（如 "sg"、"HK"）转 [AreaInfo]，不区分大小写；null 或未知地区码返回 fallback
     */
    @JvmStatic
    fun parseArea(area: String?, fallback: AreaInfo?): AreaInfo? {
        val code = area?.lowercase(Locale.ROOT) ?: return fallback
        return AreaInfo.entries.firstOrNull { it.code == code } ?: fallback
    }

    /**
     * 系统名称转 [DeviceOSVersion]，如 "Android 12" -> ANDROID_12；只认整数版本号，
     * 任何含 "ios" 的名称都视为 IOS_14；空或无法识别返回 null
     */
    @JvmStatic
    fun parseOsVersion(os: String?): DeviceOSVersion? {
        if (os.isNullOrEmpty()) return null
        val versionNumber = os.replace("Android", "").trim().toIntOrNull()
        val android = versionNumber?.let { number ->
            DeviceOSVersion.entries.firstOrNull { it.osType == com.ld.common.bean.DeviceTypeTabBean.ANDROID && it.os == number }
        }
        return android ?: if (os.contains("ios", ignoreCase = true)) DeviceOSVersion.IOS_14 else null
    }

    /**
     * 卡类型对应的系统版本；fromServer 为 true 时取策略配置（远端设备参数）里的映射
     */
    @JvmStatic
    fun cardTypeToOs(cardType: Int, fromServer: Boolean): DeviceOSVersion? {
        if (!fromServer) return null
        return runCatching {
            ServiceLocator.getStrategyCompatServer().cardTypeMappingOs(cardType)
        }.getOrNull()
    }
}

/*
 * Maps between card types and Android versions through the strategy compatibility server and
 * BusinessKit. mapCardTypeOrFallback turns a group into a card type for an area and version, while
 * findOsVersion and cardTypeToOsVersion go the other way.
 */
package device.version

import app.area.AreaInfo
import app.log.ServiceLocator
import app.util.BusinessKit
import com.ld.common.bean.DeviceOSVersion

/**
 * 机型 <-> Android 版本 双向映射器
 */
object CardTypeMapper {
    /** 先查远程策略分组，再按地区与版本映射机型；未命中时记录错误并使用 fallback */
    fun mapCardTypeOrFallback(
        groupId: Int,
        area: AreaInfo,
        androidVer: DeviceOSVersion,
        fallback: () -> Int
    ): Int {
        // An exception here counts as no remote type and leads to the fallback branch.
        val remoteMappedType = runCatching {
            ServiceLocator.strategyCompatServer.typeMappingMain(groupId)
        }.getOrNull()
        return if (remoteMappedType != null) {
            // -1 means no mapping, and a thrown exception or a null result becomes -1 too; e.g. a
            // result of 5 is logged and returned, while -1 calls fallback.
            val remoteMappedRet = runCatching {
                ServiceLocator.strategyCompatServer.mappingCardTypeWithLocal(
                    remoteMappedType, area, androidVer)
            }.getOrNull() ?: -1
            if (remoteMappedRet != -1) {
                ServiceLocator.logBusinessLdap("remote strategy group:$groupId,($area,$androidVer) mapping->$remoteMappedRet")
                remoteMappedRet
            } else {
                ServiceLocator.logErrorMessage("remote strategy mapping fail.")
                fallback()
            }
        } else {
            ServiceLocator.logErrorMessage("区域+版本映射类型 没有命中 请检查是否有新类型没有适配")
            fallback()
        }
    }

    /** 机型 → Android 版本 */
    fun findOsVersion(groupId: Int): DeviceOSVersion? =
        // 先以 true 查询，失败或为空时再以 false 查询
        runCatching {
            BusinessKit.cardTypeToOsType(groupId, true)
        }.getOrNull() ?: runCatching {
            // The result is null only when both lookups throw or return null.
            BusinessKit.cardTypeToOsType(groupId, false)
        }.getOrNull()

    /** 机型 → 系统版本，命中时记录日志 */
    fun cardTypeToOsVersion(type1: Int): DeviceOSVersion? {
        // Unlike the other lookups, exceptions from cardTypeMappingOs are not caught here and
        // reach the caller.
        val typeVersionEnum = ServiceLocator.strategyCompatServer.cardTypeMappingOs(type1) ?: return null
        ServiceLocator.logBusinessLdap("parseToAndroidVersionMapping:$type1 -> os:$typeVersionEnum")
        return typeVersionEnum
    }
}

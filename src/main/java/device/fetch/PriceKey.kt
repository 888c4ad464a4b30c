/*
 * Identifies one price query; as a data class, keys with equal fields are equal, both for cache
 * lookups and for stale-render checks.
 */
package device.fetch

import app.area.AreaInfo
import com.ld.common.bean.DeviceOSVersion
import com.ld.common.bean.DeviceTypeTabBean

data class PriceKey(
    val tabType: DeviceTypeTabBean,
    val realType: Int,
    val area: AreaInfo,
    val os: DeviceOSVersion
)

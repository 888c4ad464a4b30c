/*
 * Builds the rows of cores, RAM and storage shown for a card type. It prefers the card-type info
 * from the strategy server, then falls back to package info for the area and OS version, and
 * finally to "-" placeholders. A support row is always appended last, so the list always has four
 * entries.
 */
package app.device4

import android.content.Context
import app.area.AreaInfo
import app.log.ServiceLocator
import com.ld.common.R
import com.ld.common.bean.DeviceOSVersion
import com.ld.obdeza.bean.YunFunctionBean
import java.math.BigDecimal
import kotlin.text.toBigDecimalOrNull

/** 设备配置列表工具类 */
object DeviceSpecList {

    @JvmStatic
    fun getDeviceSpecs(
        context: Context,
        cardTypeId: Int,
        area: AreaInfo,
        osVersion: DeviceOSVersion?
    ): ArrayList<YunFunctionBean> {
        val storageLabel = context.getString(R.string.storage)
        val coresLabel = context.getString(R.string.cores_buy)
        val ramLabel = context.getString(R.string.ram)

        val list = ArrayList<YunFunctionBean>()

        // 1. 优先从 CardTypeInfo 获取规格信息
        val cardInfo = ServiceLocator.getStrategyCompatServer().getDeviceInfoByCardType(cardTypeId)

        if (cardInfo != null) {
            // The cores row is formatted as the core count followed by "x", for example "8x".
            list.add(YunFunctionBean("${cardInfo.core}x", coresLabel))

            // Handle RAM (total + extended)
            val ramVValue = cardInfo.ramV.toBigDecimalOrNull() ?: BigDecimal.ZERO
            val ramDisplay = if (ramVValue.compareTo(BigDecimal.ZERO) > 0) {
                "${cardInfo.ramM}+${cardInfo.ramV}"
            } else {
                "${cardInfo.ramM}"
            }
            list.add(YunFunctionBean("${ramDisplay}GB", ramLabel))

            // Handle ROM
            list.add(YunFunctionBean("${cardInfo.rom}GB", storageLabel))
        } else {
            // 2. 兜底：从 DevicePackageInfo 获取规格信息
            val packageInfo = ServiceLocator.getStrategyCompatServer().getDevicePackageInfo(cardTypeId, area, osVersion)

            if (packageInfo != null) {
                list.add(YunFunctionBean("${packageInfo.core}x", coresLabel))
                list.add(YunFunctionBean("${packageInfo.ram}GB", ramLabel))
                list.add(YunFunctionBean("${packageInfo.rom}GB", storageLabel))
            } else {
                // 3. 都获取不到时，使用默认值
                list.add(YunFunctionBean("-", coresLabel))
                list.add(YunFunctionBean("-", ramLabel))
                list.add(YunFunctionBean("-", storageLabel))
            }
        }

        // 购买支持都显示
        list.add(YunFunctionBean(null, context.getString(R.string.buy_support), "support"))

        return list
    }
}

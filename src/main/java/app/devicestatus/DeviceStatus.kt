package app.devicestatus

import androidx.annotation.Keep
import java.io.Serializable

/**
 * 设备选择列表项：一台云手机在选择页（续费/按区域选择）展示所需的状态
 *
 * Instances are also sent between pages as json (续费选择), so the field names are part of that
 * format. [isSelect] is page state only and is not part of equals/hashCode.
 *
 * @param deviceId 设备id
 * @param name 展示名称（备注 > 别名 > 默认名）
 * @param cardType 卡类型
 * @param remainTime 剩余时间
 * @param area 设备所在区域(ip area)
 * @param isAutoRenew 是否订阅设备（自动续费）
 * @param userArea 用户区域
 * @param os 设备OS
 * @param deviceIcon 设备图标
 */
@Keep
data class DeviceStatus @JvmOverloads constructor(
    @JvmField val deviceId: String,
    @JvmField val name: String,
    @JvmField val cardType: Int,
    @JvmField val remainTime: Long,
    @JvmField val area: String?,
    @JvmField val isAutoRenew: Boolean,
    @JvmField val userArea: String?,
    @JvmField val os: String?,
    @JvmField val deviceIcon: String? = null
) : Serializable {

    /**
     * 是否已选中
     */
    @JvmField
    var isSelect: Boolean = false

    /**
     * Same as the primary constructor, with the initial selection state given before the
     * auto-renew flag.
     */
    constructor(
        deviceId: String,
        name: String,
        cardType: Int,
        remainTime: Long,
        area: String?,
        isSelect: Boolean,
        isAutoRenew: Boolean,
        userArea: String?,
        os: String?,
        deviceIcon: String?
    ) : this(deviceId, name, cardType, remainTime, area, isAutoRenew, userArea, os, deviceIcon) {
        this.isSelect = isSelect
    }
}

/*
 * Gives an IP type's display text: values "1", "2" and "3" map to fixed string resources, and any
 * other value shows the option's own text, or "-" when that is null.
 */
package app.device4

import android.content.Context
import com.ld.comm.api.bean.ipproxy.IpTypeOption
import com.ld.common.R

/**
 * IP类型展示（按 value 映射文案）
 */
object IpTypeFormatter {
    fun IpTypeOption.format(context: Context): String {
        return when (value) {
            "1" -> context.getString(R.string.ip_proxy_ip_type_static_residential_native)
            "2" -> context.getString(R.string.ip_proxy_ip_type_static_residential_normal)
            "3" -> context.getString(R.string.ip_proxy_ip_type_static_datacenter)
            else -> text ?: "-"
        }
    }
}

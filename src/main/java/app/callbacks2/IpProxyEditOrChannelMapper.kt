/*
 * Type 0 opens the proxy edit screen for an IpProxyBean and returns Unit; other types turn a
 * PayChannel into a code:type:sel=flag string.
 */
package app.callbacks2

import com.ld.comm.api.bean.ipproxy.IpProxyBean
import com.ld.common.arouter.LauncherArouterHelper
import com.ld.common.bean.PayChannel

/** 代理列表：编辑 / 支付渠道列表 → 选中后缀字符串 */
class IpProxyEditOrChannelMapper(
    val type: Int,
) : Function1<Any?, Any> {
    override fun invoke(value: Any?): Any =
        when (type) {
            0 -> {
                val bean = value as IpProxyBean
                LauncherArouterHelper.launchIpProxyEdit(bean)
                Unit
            }
            else -> {
                // A null channel gives null:null:sel=null rather than failing.
                val channel = value as PayChannel?
                "${channel?.payChannelCode}:${channel?.inAppPurchaseType}:sel=${channel?.isSelect}"
            }
        }
}

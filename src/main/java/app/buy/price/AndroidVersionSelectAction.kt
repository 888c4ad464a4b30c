/*
 * Click callback for choosing an Android version. On each call it reads the type currently
 * selected in the server list. It passes that type to the strategy server's card-type mapping,
 * together with the device's main type and the chosen version's type.
 */
package app.buy.price

import android.view.View
import app.log.ServiceLocator
import com.ld.common.ui.view.AndroidVersionBean
import com.ld.obdeza.adapter.SelectWithAreaAdapter
import com.ld.obdeza.bean.DeviceInfo
import ui.binding3.ServerInfoBinding

class AndroidVersionSelectAction(
    adapter: SelectWithAreaAdapter,
    val deviceInfo: DeviceInfo,
    val serverInfo: ServerInfoBinding
) : (View, AndroidVersionBean) -> Unit {
    override fun invoke(view: View, version: AndroidVersionBean) {
        val type = serverInfo.serverList.getCurrentSelectType()
        ServiceLocator.getStrategyCompatServer().mappingCardTypeWithLocal(
            deviceInfo.mainType,
            type,
            version.type
        )
    }
}

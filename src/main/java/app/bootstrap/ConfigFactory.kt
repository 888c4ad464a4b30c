/*
 * Maps the integer kind, fixed at construction, to a value produced on each call: ROM info, an
 * empty LiveData or ObservableValue, two adapters, a side effect, or a table of area lists keyed
 * by vip level.
 */
package app.bootstrap

import androidx.collection.arrayMapOf
import androidx.lifecycle.MutableLiveData
import area.AreaInfo
import com.blankj.utilcode.util.RomUtils
import com.ld.common.arouter.LauncherArouterHelper
import com.ld.obdeza.adapter.TransferHistoryAdapter
import com.ld.obdeza.view.ListAnnouncementView
import observable.ObservableValue

/**
 * Lazy initializers, the created object selected by [kind].
 */
class ConfigFactory(@JvmField val kind: Int) : () -> Any? {

    override fun invoke(): Any? =
        when (kind) {
            0 -> RomUtils.getRomInfo()
            // Kinds 2 and 3 both return an empty holder typed Any?, one a MutableLiveData and one
            // an ObservableValue.
            2 -> MutableLiveData<Any?>()
            1 -> ListAnnouncementView.createNoticeAdapter()
            3 -> ObservableValue<Any?>()
            // Kind 5 is run for its effect, calling launchIpProxyPurchase and returning Unit, so
            // the caller gets no object back.
            5 -> {
                LauncherArouterHelper.launchIpProxyPurchase()
                Unit
            }
            // Any unmatched kind, such as 6 or a negative number, yields the vip-key map, in which
            // only kvip lists HONG_KONG.
            4 -> TransferHistoryAdapter()
            else -> arrayMapOf(
                "xvip" to listOf(AreaInfo.SINGAPORE, AreaInfo.TAI_WAN, AreaInfo.US),
                "svip" to listOf(AreaInfo.SINGAPORE, AreaInfo.KOREA),
                "kvip" to listOf(AreaInfo.SINGAPORE, AreaInfo.TAI_WAN, AreaInfo.KOREA, AreaInfo.HONG_KONG, AreaInfo.US),
                "vip" to listOf(AreaInfo.SINGAPORE, AreaInfo.TAI_WAN, AreaInfo.KOREA),
            )
        }
}

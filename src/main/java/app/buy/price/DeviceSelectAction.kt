/*
 * Runs one of two callbacks chosen by kind. With kind 0 it treats target as a
 * DeviceSelectUnbindAdapter and adds or removes an id in that adapter's selected set. With any
 * other value it treats target as a SelectDeviceWithAreaFragment: it stores the chosen OS version
 * for the fragment's main type, then rebuilds the list from that type's area data.
 */
package app.buy.price

import app.devicelist.DeviceSelectViewModel
import app.log.ServiceLocator
import com.ld.common.ui.view.AndroidVersionBean
import com.ld.obdeza.adapter.DeviceSelectUnbindAdapter
import com.ld.obdeza.fragment.SelectDeviceWithAreaFragment

class DeviceSelectAction(val target: Any, val kind: Int) :
    Function2<Any, Any, Unit> {
    override fun invoke(firstArg: Any, secondArg: Any) {
        when (kind) {
            0 -> {
                val id = firstArg as Int
                val isChecked = secondArg as Boolean
                // Adding an id that is already in the set, or removing one that is not there,
                // leaves the set unchanged.
                val selectedSet = (target as DeviceSelectUnbindAdapter).selectedSet as MutableSet<Int>
                if (isChecked) {
                    selectedSet.add(id)
                } else {
                    selectedSet.remove(id)
                }
            }

            else -> {
                val fragment = target as SelectDeviceWithAreaFragment
                val versionBean = secondArg as AndroidVersionBean
                val selectedVersion = versionBean.type
                fragment.viewModel.setOsVersion(
                    fragment.mainType, selectedVersion
                )
                // The area data comes from the view model's LiveData value, which can be null
                // before it is loaded.
                val currentAreaInfo =
                    (fragment.viewModel as DeviceSelectViewModel).getAreaTypes().value
                        ?.get(fragment.mainType)
                if (currentAreaInfo != null) {
                    fragment.refreshList(currentAreaInfo, selectedVersion, false)
                } else {
                    // When no area data exists for the main type, the version is still stored but
                    // the list is not refreshed.
                    ServiceLocator.logBusinessLdap("更改版本冲渲染列表失败, 区域数据获取失败")
                }
            }
        }
    }
}

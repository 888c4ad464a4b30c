package app.callbacks2

import app.devicelist.DeviceListViewModel3
import app.devicelist.PhoneListViewModel4
import app.log.ServiceLocator
import app.util.DeviceGroupChecker
import ads.impl.PayServiceImpl
import com.ld.common.R
import com.ld.common.bean.PhoneRsp
import com.ld.help.fragment.DiscoveryFragment
import com.ld.obdeza.activity.SelectAuthorizeDeviceActivity
import com.ld.obdeza.activity.SelectTransferDeviceActivity

class ListCallback(private val target: Any, private val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(p: Any?): Any? = when (kind) {
        0 -> {
            val activity = target as SelectAuthorizeDeviceActivity
            val phoneRsp = p as PhoneRsp?
            val vm = activity.mViewModel as PhoneListViewModel4
            // Page 1 replaces the list and shows the empty layout when nothing is left; later
            // pages append only when records are present.
            if (vm.page == 1) {
                // While loading, page 1 shows the records unfiltered; otherwise lent phones are
                // filtered out.
                if (vm.loading) {
                    activity.adapter.J(phoneRsp?.records)
                } else {
                    activity.adapter.J(DeviceGroupChecker.filterLendPhone(phoneRsp?.records))
                }
                if (activity.adapter.u.isEmpty()) {
                    activity.adapter.G(R.layout.item_empty_common)
                }
            } else {
                val records = phoneRsp?.records
                if (records != null) {
                    activity.adapter.d(DeviceGroupChecker.filterLendPhone(records))
                }
            }
            // Below page 1000 this calls u(); from then on v() gets whether fewer than 15 items
            // are loaded.
            if (vm.page < 1000) {
                activity.adapter.u()
            } else {
                activity.adapter.v(activity.adapter.u.size < 15)
            }
            Unit
        }
        1 -> {
            val activity = target as SelectTransferDeviceActivity
            val phoneRsp = p as PhoneRsp?
            val vm = activity.mViewModel as DeviceListViewModel3
            ServiceLocator.logBusinessLdap("curPage:" + vm.pageNum + ", record-size:" + phoneRsp?.records?.size)
            // Same paging rules as kind 0, but page 1 is always filtered.
            if (vm.pageNum == 1) {
                vm.adapter.J(DeviceGroupChecker.filterLendPhone(phoneRsp?.records))
                if (vm.adapter.u.isEmpty()) {
                    vm.adapter.G(R.layout.item_empty_common)
                }
            } else {
                val records = phoneRsp?.records
                if (records != null) {
                    vm.adapter.d(DeviceGroupChecker.filterLendPhone(records))
                }
            }
            if (vm.pageNum < 1000) {
                vm.adapter.u()
            } else {
                vm.adapter.v(vm.adapter.u.size < 15)
            }
            Unit
        }
        2 -> {
            val service = target as PayServiceImpl
            val hasUnfinished = p as Boolean?
            if (hasUnfinished == true) service.repairUnfinishedOrders()
            Unit
        }
        else -> {
            // Any kind above 2 forwards to the discovery list handler, whose return value is
            // passed back.
            DiscoveryFragment.onListLoaded(target as DiscoveryFragment, p as List<*>)
        }
    }
}

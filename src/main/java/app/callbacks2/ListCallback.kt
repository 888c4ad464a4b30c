/*
 * Applies results to screens according to the constructor's kind. Kinds 0 and 1 page device lists
 * into an adapter. Page 1 sets the list and shows the empty layout if nothing remains, later pages
 * add only non-null records, and load-more completes or ends depending on the server's page count.
 * Kind 2 repairs unfinished orders. The last branch adds article categories and returns whatever
 * addArticleCategory returns.
 */
package app.callbacks2

import app.devicelist.TransferDeviceListViewModel
import app.devicelist.AuthorizeDeviceListViewModel
import app.log.ServiceLocator
import app.util.DeviceGroupChecker
import ads.impl.PayServiceImpl
import com.ld.common.R
import com.ld.common.bean.PhoneRsp
import com.ld.help.fragment.DiscoveryFragment
import com.ld.help.bean.ArticleCategoryBean
import com.ld.obdeza.activity.SelectAuthorizeDeviceActivity
import com.ld.obdeza.activity.SelectTransferDeviceActivity

class ListCallback(private val target: Any, private val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(p: Any?): Any? = when (kind) {
        0 -> {
            val activity = target as SelectAuthorizeDeviceActivity
            val phoneRsp = p as PhoneRsp?
            val vm = activity.mViewModel as AuthorizeDeviceListViewModel
            if (vm.page == 1) {
                // On page 1, records are shown unfiltered while vm.loading is set. Otherwise lent
                // phones are removed, and appended pages are always filtered.
                if (vm.loading) {
                    activity.adapter.setList(phoneRsp?.records)
                } else {
                    activity.adapter.setList(DeviceGroupChecker.filterLendPhone(phoneRsp?.records))
                }
                // The empty check runs after filtering, so a first page holding only lent phones
                // still shows the empty layout.
                if (activity.adapter.data.isEmpty()) {
                    activity.adapter.setEmptyView(R.layout.item_empty_common)
                }
            } else {
                val records = phoneRsp?.records
                if (records != null) {
                    activity.adapter.addData(DeviceGroupChecker.filterLendPhone(records))
                }
            }
            // Below the server's last page this calls u(); from then on v() gets whether fewer than 15 items
            // are loaded.
            if (vm.page < (phoneRsp?.pages ?: 0)) {
                activity.adapter.loadMoreModule.loadMoreComplete()
            } else {
                // A null response counts as 0 pages, so it always ends load-more. The flag passed
                // is true only when fewer than 15 items are loaded in total; for example, 12 items
                // gives true and 40 gives false.
                activity.adapter.loadMoreModule.loadMoreEnd(activity.adapter.data.size < 15)
            }
            Unit
        }
        1 -> {
            val activity = target as SelectTransferDeviceActivity
            val phoneRsp = p as PhoneRsp?
            val vm = activity.mViewModel as TransferDeviceListViewModel
            // The record size is logged as null when the response or its records are missing.
            ServiceLocator.logBusinessLdap("curPage:" + vm.pageNum + ", record-size:" + phoneRsp?.records?.size)
            // Page 1 replaces the list, later pages append; lent phones are always filtered out.
            if (vm.pageNum == 1) {
                vm.getAdapter().setList(DeviceGroupChecker.filterLendPhone(phoneRsp?.records))
                if (vm.getAdapter().data.isEmpty()) {
                    vm.getAdapter().setEmptyView(R.layout.item_empty_common)
                }
            } else {
                val records = phoneRsp?.records
                if (records != null) {
                    vm.getAdapter().addData(DeviceGroupChecker.filterLendPhone(records))
                }
            }
            // Load-more goes on below the server's last page and ends on it.
            if (vm.pageNum < (phoneRsp?.pages ?: 0)) {
                vm.getAdapter().loadMoreModule.loadMoreComplete()
            } else {
                vm.getAdapter().loadMoreModule.loadMoreEnd(vm.getAdapter().data.size < 15)
            }
            Unit
        }
        2 -> {
            val service = target as PayServiceImpl
            // Only an explicit true starts order repair; both null and false do nothing.
            val hasUnfinished = p as Boolean?
            if (hasUnfinished == true) service.repairUnfinishedOrders()
            Unit
        }
        else -> {
            (target as DiscoveryFragment).addArticleCategory(p as List<ArticleCategoryBean>)
        }
    }
}

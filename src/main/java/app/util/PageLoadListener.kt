/*
 * Listens for load-more on a SmartRefreshLayout and also serves as SelectPtAdapDialog's
 * timer-finish type. On load-more it casts its two untyped fields and returns while a refresh is
 * running; otherwise it cancels the activity's pending load, calls initPage(false) and requests a
 * page.
 */
package app.util

import com.ld.common.ui.SelectPtAdapDialog
import com.ld.obdeza.activity.IpProxyListActivity
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener

class PageLoadListener(
    @JvmField val refreshLayout: Any,
    @JvmField val activity: Any
) : SelectPtAdapDialog.TimerFinishLister, OnLoadMoreListener {
    override fun onLoadMore(layout: RefreshLayout) {
        val refreshLayout = this.refreshLayout as SmartRefreshLayout
        val activity = this.activity as IpProxyListActivity
        if (refreshLayout.isRefreshing) {
            return
        }
        activity.cancelPendingLoad()
        activity.viewModel.initPage(false)
        activity.requestPage()
    }
}

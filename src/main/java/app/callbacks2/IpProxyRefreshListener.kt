package app.callbacks2

import com.ld.obdeza.activity.IpProxyListActivity
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener

/**
 * Pull-to-refresh of the IP proxy list: drops any pending load, goes back to the first page and
 * requests it. Skipped while a load-more is running so the two requests do not overlap.
 */
class IpProxyRefreshListener(
    private val refreshLayout: SmartRefreshLayout,
    private val activity: IpProxyListActivity
) : OnRefreshListener {
    override fun onRefresh(layout: RefreshLayout) {
        if (refreshLayout.isLoading) {
            refreshLayout.finishRefresh()
            return
        }
        activity.cancelPendingLoad()
        activity.viewModel.initPage(true)
        activity.requestPage()
    }
}

package com.ld.obdeza.view

import app.devicelist.AuthorizeDeviceListViewModel
import com.ld.common.R
import com.ld.help.fragment.ArticleFragment
import com.ld.obdeza.activity.SelectAuthorizeDeviceActivity

/**
 * Shared no-argument callback; kind picks the branch and fixes the target's type.
 */
class ActionInvoker(private val target: Any, private val kind: Int) : Function0<Unit> {
    override fun invoke() {
        when (kind) {
            2 -> {
                // The phone list came back empty: page 1 clears the list and shows the empty
                // layout; every page ends load-more.
                val activity = target as SelectAuthorizeDeviceActivity
                if ((activity.mViewModel as AuthorizeDeviceListViewModel).page == 1) {
                    activity.adapter.setList(null)
                    activity.adapter.setEmptyView(R.layout.item_empty_common)
                }
                activity.adapter.loadMoreModule.loadMoreEnd()
            }
            4 -> (target as ArticleFragment).adapter.loadMoreModule.loadMoreEnd()
            else -> throw IllegalArgumentException("ActionInvoker: no branch for kind $kind")
        }
    }
}

/*
 * Bridges one target to four callback interfaces with no kind switch. Each method casts target to
 * the single type that interface is used with. onLoadMore paginates the transfer history.
 */
package com.ld.smile.login.bridge

import android.view.View
import com.google.android.gms.tasks.OnSuccessListener
import com.ld.base.rvadapter.BaseQuickAdapter
import com.ld.base.rvadapter.listener.OnItemClickListener
import com.ld.base.rvadapter.listener.OnLoadMoreListener
import com.ld.obdeza.activity.NewYunGroupActivity
import com.ld.obdeza.activity.TransferHistoryActivity
import com.ld.obdeza.view.ListAnnouncementView
import io.reactivex.functions.Consumer

internal class ViewListener(
    val target: Any
) : OnSuccessListener<Any>, OnItemClickListener, Consumer<Any>, OnLoadMoreListener {
    /**
     * The target must be a one-argument function; it and the result go to
     * GoogleManager.invokeOnResult.
     */
    override fun onSuccess(result: Any) {
        @Suppress("UNCHECKED_CAST")
        GoogleManager.invokeOnResult(target as (authCode: String?) -> Unit, result)
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        target.let { (target as ListAnnouncementView).onNoticeItemClick(adapter, view, position) }
    }

    /**
     * Any emission, whatever its value, reloads the groups.
     */
    override fun accept(it: Any) {
        target.let { (target as NewYunGroupActivity).mViewModel.loadGroups() }
    }

    override fun onLoadMore() {
        target.let {
            val viewModel = (target as TransferHistoryActivity).mViewModel
            // Nothing happens while the history LiveData or its data is null.
            viewModel.transferHistory.value?.data?.let {
                // The page number is compared with the reported page count. At page 2 of 3, it
                // advances to 3 and loads. At 3 of 3, loading ends, with a flag that is true when
                // under 15 rows are shown (for example, 12).
                if (viewModel.page < it.pages) {
                    viewModel.page++
                    viewModel.loadTransferHistory()
                } else {
                    viewModel.adapter.loadMoreModule.loadMoreEnd(viewModel.adapter.data.size < 15)
                }
            }
        }
    }
}

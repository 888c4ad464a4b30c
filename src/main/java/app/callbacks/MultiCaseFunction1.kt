/*
 * Implements one-argument callbacks whose behavior depends on kind. Each case casts target to the
 * type it expects, may cast the argument p1, and returns Unit. The cases finish a logout, mark an
 * article load as failed, refill device and file lists, start a recharge, or attach success and
 * empty handlers to an ApiLiveData listener builder.
 */
package app.callbacks

import app.livedata.ApiLiveData
import app.article.ArticleViewModel
import app.dispatch2.ResultDispatcher
import app.callbacks2.ActivityActionSupplier
import app.log.ServiceLocator
import app.state.LoadState
import com.ld.common.R
import com.ld.common.bean.PhoneRsp
import com.ld.help.fragment.NewDiscoverFragment
import com.ld.mine.activity.AccountLogoutActivity
import com.ld.mine.fragment.AccountLogoutFragment3
import com.ld.pay.ui.RechargeBalanceDialog
import com.ld.obdeza.activity.IpProxyBatchUnbindDeviceActivity
import com.ld.obdeza.fragment.PushFilesFragment

/**
 * Consolidated function(1) case-based thunks, selected by [kind].
 */
class MultiCaseFunction1(
    val target: Any,
    val kind: Int,
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? = when (kind) {
        // p1 is ignored here, and a detached fragment or a host other than AccountLogoutActivity
        // makes this a no-op.
        0 -> { with(target as AccountLogoutFragment3) { val logoutActivity = try { requireActivity() as? AccountLogoutActivity } catch (e: Exception) { null }; logoutActivity?.handleLogoutResult(); Unit } }
        1 -> with(target as ArticleViewModel) { ServiceLocator.logWithTag(null, "comment load failed"); loadStateLiveData.value = LoadState.Fail; Unit }
        2 -> with(target as IpProxyBatchUnbindDeviceActivity) {
            @Suppress("UNCHECKED_CAST")
            val list = p1 as List<Nothing>
            selectDeviceAdapter.setList(list); updateBottomBar()
            Unit }
        3 -> with(target as RechargeBalanceDialog) { rechargeWithAmount(mViewModel.selectedDiscount); Unit }
        4 -> with(target as NewDiscoverFragment) {
            @Suppress("UNCHECKED_CAST")
            val handler = p1 as ApiLiveData<Any?>.ListenerBuilder
            // Success and empty outcomes are delegated to other kind-selected helpers built around
            // the same fragment.
            handler.onSuccess = { ResultDispatcher(this, 5).invoke(it) }
            handler.onEmpty = { ActivityActionSupplier(this, 2).invoke() }
            Unit }
        else -> with(target as PushFilesFragment) {
            val response = p1 as? PhoneRsp
            // Page 1 replaces the list and shows the empty layout when there are no records, and
            // later pages append. A null response counts as zero pages, so paging ends.
            if (mViewModel.currentPage == 1) {
                mAdapter.setList(response?.records)
                if (response?.records.isNullOrEmpty()) { mAdapter.setEmptyView(R.layout.item_empty_push_files_common) }
                updateSelectionState()
            } else response?.records?.let { mAdapter.addData(it) }
            // Example: on page 2 of 3, loadMoreComplete is called. On page 3 of 3, paging ends,
            // and true is passed to loadMoreEnd when fewer than 15 items are loaded.
            if (mViewModel.currentPage < (response?.pages ?: 0)) mAdapter.loadMoreModule.loadMoreComplete()
            else mAdapter.loadMoreModule.loadMoreEnd(mAdapter.data.size < 15)
            Unit }
    }
}

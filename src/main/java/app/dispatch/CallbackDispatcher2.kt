/*
 * Implements four callback interfaces in one class, but only item clicks read kind. then,
 * onLoadMore and onImpression each cast target to the single type they expect. then copies a
 * finished task's result or exception into a shared TaskCompletionSource. Because it uses the
 * try-set calls, completions after the first leave the source unchanged.
 */
package app.dispatch

import android.view.View
import app.devicelist.AuthorizePhoneViewModel
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.ld.base.rvadapter.BaseQuickAdapter
import com.ld.base.rvadapter.listener.OnItemClickListener
import com.ld.base.rvadapter.listener.OnLoadMoreListener
import com.ld.common.bean.AuthorizePhoneRsp
import com.ld.obdeza.fragment.AuthorizePhoneListFragment
import com.ld.obdeza.fragment.SelectDeviceNewFragment
import com.ld.obdeza.pop.PopBuyConfirmOrder
import com.vungle.ads.VungleBannerView
import com.vungle.ads.internal.ImpressionTracker

/** 同时充当列表点击、加载更多、Task 续接与曝光回调的分发器. */
class CallbackDispatcher2(val target: Any, val kind: Int) : OnItemClickListener, Continuation<Any?, Any?>,
        ImpressionTracker.ImpressionListener, OnLoadMoreListener {
    override fun then(task: Task<Any?>): Any? {
        // Crashlytics' Utils.race step: the first task to finish settles the shared source.
        val source = target as TaskCompletionSource<Any?>
        // A failed task whose exception is null leaves the source untouched.
        if (task.isSuccessful) source.trySetResult(task.result) else task.exception?.let { source.trySetException(it) }
        // The outcome travels only through the source, not through this return value.
        return null
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        when (kind) {
            0 -> PopBuyConfirmOrder.onPreInstallAppClick(target as PopBuyConfirmOrder, adapter, view, position)
            else -> {
                val fragment = target as AuthorizePhoneListFragment
                // Outside edit mode, item clicks do nothing. In edit mode the row's isCheck flips,
                // only that row is redrawn, and the selected count is refreshed.
                if (fragment.mViewModel.adapter.isEditMode) {
                    val rsp: AuthorizePhoneRsp = fragment.mViewModel.adapter.data[position]
                    rsp.isCheck = !rsp.isCheck
                    fragment.mViewModel.adapter.notifyItemChanged(position)
                    fragment.updateSelectCount()
                }
            }
        }
    }

    override fun onLoadMore() {
        val fragment = target as SelectDeviceNewFragment
        // Loads the next page for this fragment's own tab type.
        fragment.viewModel.loadPage(fragment.tabType)
    }

    override fun onImpression(view: View) {
        VungleBannerView.a(target as VungleBannerView, view)
    }
}

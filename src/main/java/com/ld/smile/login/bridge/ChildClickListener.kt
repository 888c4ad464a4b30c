/*
 * Routes several unrelated UI and SDK callbacks to the screens that own them. Each callback casts
 * the untyped target to the type it expects, so an instance only works for the interfaces that
 * match the target it was built with. A mismatch throws ClassCastException when that callback
 * fires. Only onItemChildClick reads kind: 2 handles timer-task rows, and any other value handles
 * order rows.
 */
package com.ld.smile.login.bridge

import android.view.View
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.tasks.OnSuccessListener
import com.ld.base.rvadapter.BaseQuickAdapter
import com.ld.base.rvadapter.listener.OnItemChildClickListener
import com.ld.base.rvadapter.listener.OnLoadMoreListener
import com.ld.cloudsdk.callback.RequestCallback
import com.ld.common.bean.OrderItemThis
import com.ld.device.timer.DeviceTimerTaskActivity
import com.ld.device.timer.R
import com.ld.device.timer.bean.TimerTaskBean
import com.ld.mine.activity.BuyRecordActivity
import com.ld.obdeza.activity.NewYunGroupActivity
import com.ld.obdeza.fragment.HomeFragment
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import app.log.ServiceLocator
import app.util.ClipboardUtils

internal class ChildClickListener(
    val target: Any,
    val kind: Int
) : OnSuccessListener<Any>, RequestCallback, OnItemChildClickListener, OnRefreshListener, OnLoadMoreListener {
    /**
     * The cast only checks that target is a one-argument function, not its parameter type. The
     * target and the raw result are handed to GoogleManager.invokeOnSuccess.
     */
    override fun onSuccess(result: Any) {
        @Suppress("UNCHECKED_CAST")
        GoogleManager.invokeOnSuccess(target as (googleSignInAccount: GoogleSignInAccount?) -> Unit, result)
    }

    /**
     * The numeric result is not used. Only errMsg and the target, read as a String, go into the
     * log line.
     */
    override fun onResult(result: Long, errMsg: String) {
        val body: String
        target.let { body = (target as String) }
        ServiceLocator.logBusinessLdap("onRestoreFileInfo res:$errMsg, cur:$body")
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        when (kind) {
            2-> {
                val activity = target as DeviceTimerTaskActivity
                // The safe cast skips rows that are not TimerTaskBean, and only taps on the enable
                // container act.
                val bean = activity.adapter.data[position] as? TimerTaskBean
                if (bean != null && view.id == R.id.task_enable_container) {
                    // The current flag picks the opposite action: an enabled task gets
                    // disableTask, and a disabled one gets enableTask.
                    if (bean.isEnable) {
                        activity.viewModel.disableTask(bean)
                    } else {
                        activity.viewModel.enableTask(bean)
                    }
                }
            }
            else-> {
                val activity = target as BuyRecordActivity
                (activity.adapter?.data?.getOrNull(position) as OrderItemThis?)?.let {
                    // Taps on any other child view are ignored. Cancelling and copying both use
                    // the order id.
                    when (view.id) {
                        com.ld.mine.R.id.tv_cancel_order -> {
                            activity.mViewModel.cancelOrder(it.id)
                        }
                        com.ld.mine.R.id.iv_order_copy -> {
                            ClipboardUtils.copyText(view.context, it.id)
                        }
                    }
                }
            }
        }
    }

    /**
     * Each pull-to-refresh reloads the group list through the activity's view model.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        target.let { (target as NewYunGroupActivity).mViewModel.loadGroups() }
    }

    override fun onLoadMore() {
        HomeFragment.loadNextPage(target as HomeFragment)
    }
}

/*
 * One class implements several callback interfaces, and each override casts target to the single
 * type that callback needs. An instance therefore only works for the callback that matches the
 * object it was built with. Item clicks branch on kind, either making a single card-type choice or
 * toggling a device's selection. The other callbacks cover long clicks, load-more,
 * pull-to-refresh, order cancellation, bridging a Task into a deferred, and chaining remote-config
 * activation.
 */
package app.callbacks

import android.view.View
import androidx.arch.core.util.Function
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.devicelist.OrderViewModel
import app.devicestatus.DeviceStatus
import app.log.ServiceLocator
import app.util.CardTypePattern
import com.applovin.impl.tl_2
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.ld.base.rvadapter.BaseQuickAdapter
import com.ld.base.rvadapter.listener.OnItemClickListener
import com.ld.base.rvadapter.listener.OnItemLongClickListener
import com.ld.base.rvadapter.listener.OnLoadMoreListener
import com.ld.common.bean.ChangeDeviceBean
import com.ld.common.bean.DeviceItemBean
import com.ld.common.bean.DeviceItemType
import com.ld.help.adapter.ChangeDeviceAdapter
import com.ld.mine.fragment.MineFragment
import com.ld.obdeza.activity.SyncOperationActivity
import com.ld.obdeza.activity.ObdeZaBuyNewActivity
import com.ld.obdeza.fragment.SelectDeviceWithAreaFragment
import com.ld.obdeza.fragment.UploadFileFragment
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import io.reactivex.functions.Consumer
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Only onItemClick reads kind: the value 6 picks the card-type branch, and any other value picks
 * the device branch.
 */
class ItemClickListener(val target: Any,
                        val kind: Int): OnItemClickListener,
    OnItemLongClickListener, OnLoadMoreListener, Function<Any?, Any?>,
    OnRefreshListener, OnCompleteListener<Any?>,
    SuccessContinuation<Any?, Any?>, Consumer<Any?> {

    /**
     * With kind 6, the clicked card type becomes the only selected one and is copied into every
     * new-device bean; otherwise the clicked device's selection is toggled.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        when (kind) {
            6 -> {
                val caster = target as ChangeDeviceAdapter
                val adx = caster.cardTypeAdapter
                // Clearing every bean before marking the clicked one leaves only that card type
                // selected.
                for (bean in adx.data!!) if (bean != null) bean.isSelect = false
                adx.data!![position].isSelect = true
                adx.notifyDataSetChanged()
                for (bean in caster.data!!)
                    if (bean is ChangeDeviceBean && bean.mDeviceItemType == DeviceItemType.NEW_DEVICE_ITEM_TYPE) {
                        val ntb = adx.data!![position]
                        val ntp = ntb.cardType
                        val crd = caster.crashReporter
                        // crashReporter is optional; when it is set, it receives whether the
                        // chosen card type exists.
                        crd?.invoke(ntb.isExist)

                        // Only a card type matching CardTypePattern.pattern is passed to toInt;
                        // otherwise the bean keeps its previous value.
                        if (ntp != null && CardTypePattern.pattern.matcher(ntp).matches()) bean.mDeviceItemBean =
                            DeviceItemBean(null, ntp.toInt())
                    }
            }
            else -> {
                val fg = target as SelectDeviceWithAreaFragment
                val deviceStatus =
                    fg.adapter.data!![position] as? DeviceStatus
                if (deviceStatus != null) {
                    deviceStatus.isSelect = !deviceStatus.isSelect

                    // The cache and the count are refreshed after the flag flips, so both reflect
                    // the new state before the list redraws.
                    fg.updateSelectedCache()

                    fg.updateSelectCount()
                    fg.adapter.notifyDataSetChanged()
                }
            }
        }
    }

    override fun onItemLongClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ): Boolean {
        // The Boolean returned by MineFragment's static handler is passed back unchanged.
        return MineFragment.onMultiItemLongClick(target as MineFragment,
            adapter, view, position)
    }

    override fun apply(p0: Any?): Any {
        return com.applovin.impl.sdk.ad.b_2.H(target as com.applovin.impl.sdk.ad.b_2, p0 as tl_2)
    }

    override fun onLoadMore() {
        val fr = target as UploadFileFragment
        val vm = fr.mViewModel
        // Runs loadMoreFiles on the Default dispatcher in the view model's scope, so the load is
        // cancelled when the view model is cleared.
        vm.viewModelScope.launch(Dispatchers.Default) {
            vm.loadMoreFiles()
        }
    }

    override fun accept(p0: Any?) {
        val a = target as ObdeZaBuyNewActivity
        // Only a String payload is treated as an order id; any other value is logged and nothing
        // is cancelled.
        if (p0 is String) (a.viewModel as OrderViewModel).cancelOrder(p0)
        else ServiceLocator.logErrorMessage("err: can not cancel order" +
                    " because order-id is err")
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        val a = target as SyncOperationActivity
        a.refreshDevices()
        // Cancelling the earlier timer means only the most recent pull controls when the spinner
        // closes.
        a.deviceLoadJob?.cancel()
        // The spinner closes after REFRESH_RESET_MS whatever the outcome of the load.
        a.deviceLoadJob = a.lifecycleScope.launch {
            delay(SyncOperationActivity.REFRESH_RESET_MS)
            a.binding().refreshLayout.finishRefresh()
        }
    }

    override fun onComplete(task: Task<Any?>) {
        // Completes the awaiting deferred with the task's outcome (failure, cancellation or result).
        val deferred = target as CompletableDeferred<Any?>
        val e = task.exception
        // The exception is checked before cancellation, so a failed task always completes the
        // deferred exceptionally, and a successful task's result, even null, completes it
        // normally.
        if (e != null) deferred.completeExceptionally(e)
        else if (task.isCanceled) deferred.cancel()
        else deferred.complete(task.result)
    }

    @Suppress("UNCHECKED_CAST")
    override fun then(p0: Any?): Task<Any?> {
        // Ignores the incoming value and chains into activating the remote config; the cast only
        // changes the Task's generic type.
        return (target as FirebaseRemoteConfig).activate() as Task<Any?>
    }
}

/*
 * Lets one object serve as a scroll, deferred-provider, Rx consumer, refresh or item-click
 * listener. Only accept() looks at kind. The other methods cast target to the one type they serve,
 * so an instance is only meaningful for the interface whose target it was built with. Depending on
 * kind, accept() delivers a byte array to a callback, closes a preview, reloads cloud-disk files
 * or forwards a stop event to the home fragment.
 */
package app.callback

import android.view.View
import androidx.core.widget.NestedScrollView
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponentDeferredProxy
import com.google.firebase.inject.Deferred
import com.google.firebase.inject.Provider
import com.ld.base.rvadapter.BaseQuickAdapter
import com.ld.base.rvadapter.listener.OnItemClickListener
import com.ld.common.bean.CustomAppBean
import com.ld.common.listener.SmileCallback
import com.ld.welfare.WelfareFragment
import com.ld.obdeza.activity.BathPhoneActivity
import com.ld.obdeza.activity.CustomMachineSearchActivity
import com.ld.obdeza.activity.PreViewActivity
import com.ld.obdeza.fragment.CloudDiskFragment
import com.ld.obdeza.fragment.HomeFragment
import com.ld.obdeza.service.HWFactory
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import io.reactivex.functions.Consumer

// Shared listener implementation; each interface method serves its own caller, accept() selects by kind.
class MultiListener(val target: Any?, val kind: Int) :
    NestedScrollView.OnScrollChangeListener, Deferred.DeferredHandler<Any?>, Consumer<Any?>,
    OnRefreshListener, OnItemClickListener {

    override fun accept(p1: Any?) {
        when (kind) {
            2 -> {
                val callback = target as SmileCallback<ByteArray>
                // The callback gets the bytes with null as its second argument; p1 must be a
                // ByteArray or the cast throws.
                callback.done(p1 as ByteArray, null)
            }

            5 -> {
                val activity = target as PreViewActivity
                PreViewActivity.DEFAULT_INDEX
                activity.finish()
            }

            6 -> {
                val fragment = target as CloudDiskFragment
                // The reload is skipped once the fragment has been detached.
                if (!fragment.isDetached) {
                    fragment.viewModel.loadMineFiles(true)
                }
            }

            else -> HomeFragment.onNotifyStopEvent(target as HomeFragment, p1)
        }
    }

    override fun handle(p1: Provider<Any?>) {
        // CrashlyticsNativeComponentDeferredProxy.b(target, p1) is R8's name; the served
        // firebase-crashlytics' CrashlyticsNativeComponentDeferredProxy has no member b (this handler
        // is its private lambda$new$0(Provider)), so the call can't be made.
        target as CrashlyticsNativeComponentDeferredProxy
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val activity = target as CustomMachineSearchActivity
        CustomMachineSearchActivity.DEFAULT_FLAG

        val items = activity.recommendAdapter.data
        // getOrNull together with the safe cast gives null for an out-of-range position or an item
        // that is not a CustomAppBean, so such clicks are ignored instead of throwing.
        val item = items.getOrNull(position) as? CustomAppBean

        if (item != null) activity.onGameSelected(item, position)
    }

    override fun onRefresh(p1: RefreshLayout) {
        val activity = target as BathPhoneActivity
        // pageNum is reset to 1 before it is read below, so a pull-to-refresh always requests the
        // first page, using the current page size and group id.
        activity.pageNum = 1

        val vm = activity.mViewModel
        val size = activity.pageSize
        val num = activity.pageNum
        val groupId = activity.pageId

        vm.fetchDevices(size, num, groupId)
    }

    override fun onScrollChange(
        scrollView: NestedScrollView,
        scrollX: Int,
        scrollY: Int,
        oldScrollX: Int,
        oldScrollY: Int
    ) {
        (target as WelfareFragment).onScrollChanged(scrollY)
    }
}

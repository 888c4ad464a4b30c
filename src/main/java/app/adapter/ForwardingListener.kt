/*
 * Forwards callbacks from several listener interfaces to one target object, casting the target to
 * a fixed type for each callback. Only onLoadMore and onItemClick read kind. In onLoadMore, kind 0
 * means a CommentView and any other kind an ArticleFragment. In onItemClick, kind 2 means a
 * NewPhoneLeftDialog and any other kind a YunLeftDIUILandDialog. All other callbacks ignore kind,
 * so the caller must pass a target of the matching type or the cast throws ClassCastException. No
 * state is kept beyond target and kind.
 */
package app.adapter

import android.view.View
import androidx.arch.core.util.Function
import com.applovin.impl.sdk.ad.b_2
import com.applovin.impl.tl_2
import com.ld.base.arch.base.android.refresh.BaseRefreshActivity
import com.ld.base.rvadapter.BaseQuickAdapter
import com.ld.base.rvadapter.listener.OnItemClickListener
import com.ld.base.rvadapter.listener.OnItemLongClickListener
import com.ld.base.rvadapter.listener.OnLoadMoreListener
import com.ld.comm.api.bean.device.VideoQualityInfo
import com.ld.comment.view.CommentView
import com.ld.common.bean.PhoneRsp
import com.ld.help.fragment.ArticleFragment
import com.ld.pay.ui.WalletActivity
import com.ld.obdeza.dialog.YunLeftDIUILandDialog
import com.ld.obdeza.fragment.HomeFragment
import com.ld.obdeza.view.ActionInvoker
import com.ld.obdeza.view.NewPhoneLeftDialog
import com.qiyukf.a7_2
import com.qiyukf.k6_2
import com.qiyukf.nimlib.sdk.msg.model.SessionAckInfo
import com.scwang.smart.refresh.layout.api.RefreshLayout
import app.callbacks2.OrderIconUpdater
import app.article.ArticleListViewModel
import app.device2.DeviceTrack
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener as SmartLoadMoreListener
import io.reactivex.functions.Consumer

/**
 * 共用的监听器：按 [kind] 将各接口回调转发给 [target]。
 */
class ForwardingListener(private val target: Any,private val kind:Int) :
    OnLoadMoreListener,
    Function<Any?, Any?>,
    OnItemClickListener,
    k6_2.a_2,Consumer<Any?>,
    SmartLoadMoreListener,
    OnItemLongClickListener {

    override fun onLoadMore() {
        // With kind 0 the work is handed to CommentView; any other kind pages through the
        // fragment's article list.
        if (kind == 0) { CommentView.checkRegistered(target as CommentView) }
        else {
            val fragment = target as ArticleFragment
            val viewModel = fragment.mViewModel as ArticleListViewModel
            // ActionInvoker(fragment, 4) is built before the page check but is invoked only once
            // the last page has been reached.
            val onEnd = ActionInvoker(fragment, 4)
            val value = viewModel.articles.value
            // If articles or its data is null, nothing is loaded and onEnd is not called.
            if (value != null) {
                val data = value.data
                if (data != null) {
                    // 未到最后一页则加载下一页，否则结束加载
                    if (viewModel.currentPage < data.pages) {
                        // Example: currentPage 2 with pages 3 moves to page 3 and then calls
                        // refresh(false); currentPage 3 with pages 3 calls onEnd instead.
                        viewModel.currentPage++
                        viewModel.refresh(false)
                    } else {
                        onEnd.invoke()
                    }
                }
            }
        }
    }

    override fun accept(t: Any?) {
        // First reports the completed payment, then either closes the screen or refreshes the
        // wallet, never both.
        val activity = target as WalletActivity
        activity.onPayCompleted()
        val from = activity.from
        // A null or empty from falls through to the wallet refresh; the early return stops the
        // refresh after finish().
        if (!from.isNullOrEmpty() && from.contains("yun_phone_pay_activity")) {
            activity.finish()
            return
        }
        activity.mViewModel.refreshWallet()
    }

    override fun apply(input: Any?): Any? {
        // The input is cast to a nullable type, so a null input is passed on as null rather than
        // failing the cast.
        return b_2.S(target as b_2, input as tl_2?)
    }

    override fun a_5(input: Any?): Any? {
        // Same pattern as apply, with the input cast to SessionAckInfo? and passed on together
        // with the target.
        return a7_2.b(target as a7_2, input as SessionAckInfo?)
    }

    override fun onItemLongClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int): Boolean {
        // The Boolean from the fragment is returned to the adapter unchanged.
        return HomeFragment.onDeviceItemLongClick(target as HomeFragment, adapter, view, position)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // This is the smart-refresh overload, separate from the no-argument onLoadMore, and it
        // ignores kind.
        BaseRefreshActivity.onLoadMoreEvent(target as BaseRefreshActivity<*, *>, refreshLayout)
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        when (kind) {
            2 -> {
                // 仅取出对应条目，不做其他处理
                val bean: PhoneRsp.RecordsBean = (target as NewPhoneLeftDialog).phoneAdapter.data[position]
            }
            else -> {
                val dialog = target as YunLeftDIUILandDialog
                // runCatching swallows any failure, such as a bad cast or an out-of-range
                // position, so the click then has no effect.
                runCatching {
                    val info = dialog.fpsAdapter.value.data[position] as VideoQualityInfo
                    val levelDesc = info.levelDesc
                    DeviceTrack.menuClick(info.level, "resolution", levelDesc)
                    // 取消其他画质的选中状态，只保留当前点击项
                    val others = dialog.fpsAdapter.value.data.filter { (it as VideoQualityInfo).level != info.level }
                    for (item in others) {
                        (item as VideoQualityInfo).isSelect = false
                    }
                    info.isSelect = true
                    // Dismissal happens after the selection flags are updated, and it passes the
                    // chosen info on to OrderIconUpdater.
                    dialog.dismissWith(OrderIconUpdater(1, dialog, info))
                }
            }
        }
    }


}

/*
 * Serves as a one-argument callback whose branch is picked by the id given at construction, and
 * each branch casts both target and the incoming value to the types it expects. Most branches
 * update a screen from observed data: a recall payment result, an ad reward state, a proxy status
 * string, proxy options or discover banners. Id 4 instead compares two accounts and returns a
 * Boolean, while every other branch returns Unit. The last branch takes any id outside 0 to 5 and
 * fills a listener builder's success, empty and failure handlers.
 */
package app.dispatch2

import com.ld.welfare.WelfareViewModel.AdRewardState
import app.callback.ResultHandler1
import app.coroutine.hideView
import app.coroutine.showView
import app.fragment.FragmentCallback
import app.livedata.ApiLiveData
import app.util.DialogUtils
import app.util.LocationUtils
import com.ld.comm.api.bean.device.ObdeZaPayBean
import com.ld.comm.api.bean.ipproxy.IpProxyOptionRespV2
import com.ld.common.arouter.LauncherArouterHelper
import com.ld.common.bean.AccountBean
import com.ld.help.fragment.NewDiscoverFragment
import com.ld.welfare.delegate.NewAdDelegate
import com.ld.obdeza.activity.IpProxyBatchUnbindDeviceActivity
import com.ld.obdeza.activity.IpProxyRenewActivity
import com.ld.obdeza.fragment.UploadApkFragment
import com.brireria.cloudphonenet.R
import com.brireria.cloudphonenet.ui.recall.RecallActivity
import com.brireria.cloudphonenet.ui.recall.RecallBody
import me.kang.engine.http.Result

class ResultDispatcher(val target: Any?, val id: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        return when (id) {
            // RecallActivity pay LiveData 观察
            0 -> {
                val activity = target as RecallActivity
                val result = p1 as Result<*>
                val mLoadingDialog = activity.loadingPopup
                // The loading popup is dismissed before the result is looked at, whatever the
                // outcome.
                if (mLoadingDialog.isShow) {
                    mLoadingDialog.dismiss()
                }
                // The data is cast to a nullable pay bean, so a missing body does not throw here;
                // a successful result with null data shows a generic error instead.
                val payResultBean = result.data as ObdeZaPayBean?
                if (result.isOk) {
                    if (payResultBean == null) {
                        activity.showMessageDialog("server error")
                    } else {
                        val vm = activity.getViewModel()
                        // Takes the first RecallBody in the list; if the list is null or holds
                        // none, a successful payment leads to no navigation.
                        val adapter = vm.recallListData.value.value?.firstOrNull { it is RecallBody } as? RecallBody
                        if (adapter != null) {
                            LauncherArouterHelper.launchBuyDevice(
                                adapter.name,
                                adapter.price.toFloat(),
                                adapter.cardType,
                                1,
                                adapter.id,
                                0f,
                                101,
                                LocationUtils.parseRegion(adapter.area),
                                payResultBean.id,
                                "",
                            )
                        }
                    }
                } else if (result.code == 3001) {
                    // Code 3001 gets an invite dialog instead of the server message; any other
                    // failure shows result.msg.
                    DialogUtils.showSelectDialog(
                        activity.getString(R.string.share_invite_commissions),
                        activity.getString(R.string.device_remind_invite_friend_hint),
                        activity.getString(R.string.device_remind_invite_friend_content),
                        activity.getString(R.string.invite_free),
                    )
                } else {
                    activity.showMessageDialog(result.msg)
                }
                Unit
            }
            // NewAdDelegate 按钮状态
            1 -> {
                val delegate = target as NewAdDelegate
                val status = p1 as AdRewardState?
                val button = delegate.binding.rtvWelAdBtn
                // A null state applies style 1 and returns early, the same style as the first case
                // below.
                val adConfig = status ?: run {
                    delegate.applyButtonStyle(1, button)
                    return Unit
                }
                val total = adConfig.total
                val remain = adConfig.remaining
                // Style 1 applies when total is 0, or when remaining is known (not -1) and below
                // total. For example, total 5 with remaining 3 gives style 1, while remaining 5 or
                // -1 goes on to the cooldown check.
                if (total == 0 || (remain != -1 && remain < total)) {
                    delegate.applyButtonStyle(1, button)
                    Unit
                } else {
                    // During cooldown the button keeps whatever style it already has.
                    if (delegate.viewModel.isInCooldown()) return Unit
                    delegate.applyButtonStyle(0, button)
                    Unit
                }
            }
            // IpProxyBatchUnbindDeviceActivity 状态监听
            2 -> {
                val activity = target as IpProxyBatchUnbindDeviceActivity
                val mLoadingDialog = activity.loadingPopup
                val status = p1 as String?
                if (!status.isNullOrEmpty()) {
                    activity.proxyId = status
                    if (!mLoadingDialog.isShow) {
                        mLoadingDialog.show()
                    }
                }
                Unit
            }
            // IpProxyRenewActivity option response → re-render
            3 -> {
                val activity = target as IpProxyRenewActivity
                val option = p1 as IpProxyOptionRespV2?
                activity.renderFilters()
                Unit
            }
            // same account when the uids match
            4 -> {
                val oldData = target as AccountBean
                val newData = p1 as AccountBean
                // Fields other than uid play no part in the comparison.
                newData.uid == oldData.uid
            }
            // NewDiscoverFragment banner data
            5 -> {
                val fragment = target as NewDiscoverFragment
                val banners = p1 as MutableList<*>
                // An empty list hides the banner container and does not refresh the banner.
                if (banners.isEmpty()) {
                    fragment.mBinding.clDiscBannerContainer.hideView()
                } else {
                    fragment.mBinding.clDiscBannerContainer.showView()
                    // The cast only changes the static type so the star-projected list can be
                    // passed on; its elements are not checked here.
                    @Suppress("UNCHECKED_CAST")
                    fragment.mBinding.discBanner.refreshData(banners as MutableList<Any?>)
                }
                Unit
            }
            // UploadApkFragment success, empty and failure handlers
            else -> {
                val fragment = target as UploadApkFragment
                @Suppress("UNCHECKED_CAST")
                val builder = p1 as ApiLiveData<Any?>.ListenerBuilder
                // The empty handler uses ThunkInvoker with method 7, which lands in that class's
                // last branch and cancels the fragment's loading dialog.
                builder.onSuccess = { ResultHandler1(fragment, 8)(it) }
                builder.onEmpty = { ThunkInvoker(fragment, 7)() }
                builder.onFailed = FragmentCallback(fragment)
                Unit
            }
        }
    }
}

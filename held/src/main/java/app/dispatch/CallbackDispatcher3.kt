package app.dispatch

import com.ld.comm.api.bean.device.ChangeDeviceRsp
import com.ld.common.R
import com.ld.common.bean.PhoneRsp
import com.ld.common.bean.getAndroidVersionName
import com.ld.help.activity.ChangeDeviceActivity
import com.ld.help.fragment.DiscoveryFragment
import com.ld.mine.activity.NewMineDeviceActivity
import com.ld.obdeza.activity.IpProxyPurchaseActivity
import com.ld.obdeza.activity.ObdeZaControlActivity
import com.ld.obdeza.pop.PopLeftDialog
import me.kang.engine.http.Result
import app.livedata.ApiLiveData
import app.buy.price.RetryPriceBinder
import app.comment.action.ReplyInsertAction
import app.log.ServiceLocator

class CallbackDispatcher3(val target: Any, val branch: Int) : (Any?) -> Any? {
    override fun invoke(it: Any?): Any? = when (branch) {
        0 -> PopLeftDialog.onDeviceListUpdated(target as PopLeftDialog, it as PhoneRsp)
        1 -> (target as ReplyInsertAction).run {
                    val result = it as Result<*>
                    ServiceLocator.logWithTag(null, "回复一级评论失败. cause: ${result.msg}")
                    // The failure is logged, then the action is completed with null.
                    invoke(null)
                    Unit
                }
        2 -> (target as IpProxyPurchaseActivity).updatePackageList(it as List<String>)
        3 -> (target as ObdeZaControlActivity).run {
            onClick(mBinding.frameInput)
            Unit
        }
        4 -> (target as RetryPriceBinder).run {
                    retryAction?.invoke()
                    Unit
                }
        5 -> (target as ChangeDeviceActivity).run {
                val rsp = it as ChangeDeviceRsp?
                val r = buildResult(rsp, "", false)
                // A missing new card type is passed as -1 to the OS mapping.
                val os = ServiceLocator.getStrategyCompatServer().cardTypeMappingOs(r.newDeviceCardType ?: -1)
                ServiceLocator.getPayServer().showChangeDeviceOrderPop(
                    this, this,
                    rsp!!,
                    Triple(r.oldDeviceCardType ?: -1, mViewModel.deviceId.orEmpty(), mViewModel.deviceId.orEmpty()),
                    Triple(r.newDeviceCardType ?: -1, mViewModel.newDeviceArea.code, os.getAndroidVersionName())
                )
                Unit
            }
        6 -> DiscoveryFragment.bindArticleState(target as DiscoveryFragment, it as ApiLiveData.ListenerBuilder<*>)
        else -> (target as NewMineDeviceActivity).run {
            // The title at index 1 shows the count of expiring items, and a null list counts as
            // "0".
            titles.set(1, getString(R.string.expire_soon_title, (it as List<*>?)?.size?.toString() ?: "0"))
            navigator?.notifyDataSetChanged()
            Unit
        }
    }
}

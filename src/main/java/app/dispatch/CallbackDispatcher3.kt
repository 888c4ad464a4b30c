/*
 * Routes single-argument callbacks to screens and helpers: target is the receiver, branch picks
 * the handler, and invoke casts the incoming value to what that handler expects, returning Unit or
 * the handler's result. Branch 6 differs: its argument is a listener builder, which it fills with
 * handlers bound to the fragment held in target.
 */
package app.dispatch

import com.ld.comm.api.bean.device.ChangeDeviceRsp
import com.ld.comm.api.bean.ipproxy.IpProxyPackageBean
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
import app.bootstrap.ToastUtils2
import com.ld.help.bean.ArticleCategoryBean
import app.buy.price.RetryPriceBinder
import app.comment.action.ReplyInsertAction
import app.log.ServiceLocator

/**
 * Any branch other than 0 to 6 is handled as the device-list title update.
 */
class CallbackDispatcher3(val target: Any, val branch: Int) : (Any?) -> Any? {
    override fun invoke(it: Any?): Any? = when (branch) {
        0 -> (target as PopLeftDialog).onDeviceListUpdated(it as PhoneRsp)
        1 -> (target as ReplyInsertAction).run {
                    val result = it as Result<*>
                    ServiceLocator.logWithTag(null, "回复一级评论失败. cause: ${result.msg}")
                    invoke(null)
                    Unit
                }
        2 -> (target as IpProxyPurchaseActivity).updatePackageList(it as List<IpProxyPackageBean>)
        3 -> (target as ObdeZaControlActivity).run {
            onClick(binding.frameInput)
            Unit
        }
        4 -> (target as RetryPriceBinder).run {
                    retryAction?.invoke()
                    Unit
                }
        5 -> (target as ChangeDeviceActivity).run {
                // The response is cast as nullable, but rsp!! below throws when it is null, so
                // this branch needs a non-null response.
                val rsp = it as ChangeDeviceRsp?
                val r = buildResult(rsp, "", false)
                // A missing new card type is passed as -1 to the OS mapping, and both card types
                // default to -1 the same way in the two triples below.
                val os = ServiceLocator.getStrategyCompatServer().cardTypeMappingOs(r.newDeviceCardType ?: -1)
                ServiceLocator.getPayServer().showChangeDeviceOrderPop(
                    this, this,
                    rsp!!,
                    Triple(r.oldDeviceCardType ?: -1, mViewModel.deviceId.orEmpty(), mViewModel.deviceId.orEmpty()),
                    Triple(r.newDeviceCardType ?: -1, mViewModel.newDeviceArea.code, getAndroidVersionName(os))
                )
                Unit
            }
        6 -> (it as ApiLiveData<List<ArticleCategoryBean>>.ListenerBuilder).run {
            // The article categories fill the discovery tabs; a failure only shows its message.
            val fragment = target as DiscoveryFragment
            onSuccess = { list -> fragment.addArticleCategory(list ?: emptyList()) }
            onFailed = { _, msg -> ToastUtils2.showToast(msg ?: "") }
            Unit
        }
        else -> (target as NewMineDeviceActivity).run {
            (titles as MutableList<String>).set(1, getString(R.string.expire_soon_title, (it as List<*>?)?.size?.toString() ?: "0"))
            navigator?.notifyDataSetChanged()
            Unit
        }
    }
}

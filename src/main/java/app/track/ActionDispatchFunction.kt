/*
 * Adapts several callbacks to one (Any?) -> Any? function: the `$id` given at construction picks a
 * branch, which casts the captured p0 to its expected owner and p1 to the incoming value. Branches
 * add fields to a tracking JSONObject, push observed data into a view model or view, or start
 * coroutines in a view model's scope. A mismatched `$id` and p0 pair fails with ClassCastException
 * on first invocation. Any id outside 0 to 7 falls to the else branch, which expects an
 * UploadPictureFragment.
 */
package app.track

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.callback.MiscActionFunction
import app.callbacks2.ListCallback
import app.callbacks2.SelectAuthorizeToastCallback
import app.devicelist.DevicePurchaseViewModel
import app.devicelist.UploadPictureViewModel
import app.devicelist.ImageScanCoroutine
import app.livedata.ApiLiveData
import app.log.ServiceLocator
import com.ld.common.R
import com.ld.common.bean.ApiMyBalanceBean
import com.ld.common.bean.PhoneRsp
import com.ld.comm.api.bean.global.CardRsp
import com.ld.comm.api.bean.third_party.LdShopCommodity
import com.ld.help.fragment.DiscoveryFragment
import com.ld.smile.internal.LDException
import com.ld.welfare.DiamondBalanceRefresher
import com.ld.welfare.delegate.MainLayerCpiDelegate
import com.ld.welfare.shop.LdShopCommodityActivity
import com.ld.obdeza.activity.IpProxyListActivity
import com.ld.obdeza.activity.NewbieOfferActivity
import com.ld.obdeza.activity.SelectAuthorizeDeviceActivity
import com.ld.obdeza.fragment.HomeFragment
import com.ld.obdeza.fragment.UploadPictureFragment
import com.ld.obdeza.view.ActionInvoker
import shop.CommodityFilterViewModel
import org.json.JSONObject

class ActionDispatchFunction(private val p0: Any, private val `$id`: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (`$id`) {
            0 -> return run {
                val pageName2 = `p0` as String
                p1 as JSONObject
                // Mutates the caller's JSONObject in place; the Unit result means there is nothing
                // to hand back.
                p1.put("page_name", pageName2)
                Unit
            }

            1 -> return run {
                val this_ = `p0` as MainLayerCpiDelegate
                val unread = p1 as String
                ServiceLocator.logInfo("main-layer notify: $unread")
                val vm = this_.viewModel
                // The refresh runs in viewModelScope, so it is cancelled if the view model is
                // cleared before it finishes.
                vm.viewModelScope.launch {
                    DiamondBalanceRefresher(vm, "").refresh()
                }
                Unit
            }

            2 -> return run {
                val this_ = `p0` as LdShopCommodityActivity
                val data = p1 as List<LdShopCommodity>?
                ServiceLocator.log("ldshop commodity detail observe call! data:$data")
                val viewModel2 = this_.viewModel

                // Null and an empty list are treated alike: the filtered result is cleared while
                // the collected commodities are left as they are.
                if (data.isNullOrEmpty()) {
                    // 空数据，重置 filteredCommodities 为 null
                    (viewModel2 as CommodityFilterViewModel).filteredCommodities.value = null
                } else {
                    // 有数据，添加到列表并过滤
                    (viewModel2 as CommodityFilterViewModel).commodities.addAll(data)
                    (viewModel2 as CommodityFilterViewModel).filter(null)
                }
            }

            3 -> return run {
                val this_ = `p0` as IpProxyListActivity
                val it = p1 as LDException
                this_.finishLoading()
                // Falls back to a string resource when the exception has no message, so the toast
                // never gets a null text.
                val message = it.message ?: this_.getString(R.string.toast_succeed)
                this_.showToast(message)
                Unit
            }

            4 -> return run {
                val this_ = `p0` as NewbieOfferActivity
                val data = p1 as ApiMyBalanceBean
                val viewModel1 = this_.mViewModel
                (viewModel1 as DevicePurchaseViewModel).balance = data.usableDiamond
            }

            5 -> return run {
                val this_ = `p0` as SelectAuthorizeDeviceActivity
                val cpiJob = `p1` as ApiLiveData<PhoneRsp>.ListenerBuilder
                // Fills all four listener slots on the builder, each forwarding to a helper bound
                // to the same activity; the failure slot passes both code and msg.
                cpiJob.onSuccess = { ListCallback(this_, 0).invoke(it) }
                cpiJob.onEmpty = { ActionInvoker(this_, 2).invoke() }
                cpiJob.onFailed = { code, msg -> SelectAuthorizeToastCallback(this_).invoke(code, msg) }
                cpiJob.onComplete = { MiscActionFunction(this_, 5).invoke() }
            }

            6 -> return run {
                val this_ = `p0` as DiscoveryFragment
                val bannerList = p1 as MutableList<CardRsp>
                this_.mBinding.discBanner.refreshData(bannerList)
            }

            7 -> return run {
                val this_ = `p0` as HomeFragment
                val hasText = p1 as Boolean
                val result = this_.onSearchModeChanged(hasText)
                result
            }

            else -> return run {
                val this_ = `p0` as UploadPictureFragment
                val hasResult = p1 as Boolean?
                if (hasResult == true) {
                    this_.showLoadingDialog()
                    val vm = this_.mViewModel as UploadPictureViewModel
                    // Dispatchers.IO moves the scan off the main thread; `this` here is the
                    // launched coroutine's scope, not the fragment.
                    vm.viewModelScope.launch(Dispatchers.IO) {
                        ImageScanCoroutine(this, vm).scan()
                    }
                }
            }
        }
    }
}

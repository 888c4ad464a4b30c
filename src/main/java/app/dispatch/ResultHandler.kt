/*
 * Acts as one observer callback shared by several screens, where kind picks how the emitted value
 * is cast and applied to target. The values handled are a preview remark result, a shop commodity
 * list, an IP proxy page, a device-change result, per-tab loading states and an upload file list.
 * Each branch casts target and the value to its own screen's types, so a handler must be built
 * with a matching pair. Only kind 0 returns a delegate's result; every other branch returns Unit.
 */
package app.dispatch

import android.util.SparseArray
import app.article.DeviceChangeViewModel
import ui.binding3.AnimatedListBinding
import app.devicelist.IpProxyListViewModel
import app.log.ServiceLocator
import app.util.DialogUtils
import views.getStringFromRes
import views.hideView
import views.invisibleView
import views.showView
import com.ld.comm.api.bean.LdDataPage
import com.ld.comm.api.bean.third_party.LdShopCommodity
import com.ld.common.R
import com.ld.common.arouter.LauncherArouterHelper
import com.ld.common.bean.ShareResultBean
import com.ld.common.bean.UploadFileInfo
import com.ld.common.bean.WrapMsgChangeDeviceRsp
import com.ld.help.activity.ChangeDeviceActivity
import com.ld.lib_sdk.manager.DeviceManager
import com.ld.network.entity.ApiResponse
import com.ld.welfare.delegate.LdShopDelegate
import com.ld.obdeza.activity.IpProxyListActivity
import com.ld.obdeza.fragment.SelectDeviceWithTabFragment
import com.ld.obdeza.fragment.UploadPictureFragment
import com.ld.obdeza.pop.PopPreview
import me.kang.engine.http.UiStateModel

/** Observer callbacks for several screens; [kind] selects the screen. */
class ResultHandler(
    val target: Any,
    val kind: Int,
) : (Any?) -> Any? {

    override fun invoke(p: Any?): Any? {
        when (kind) {
            0 -> return PopPreview.remarkFlow(target as PopPreview, p as ApiResponse<*>?)

            1 -> {
                val owner = target as LdShopDelegate
                val items = p as List<LdShopCommodity?>?
                ServiceLocator.log("ldshop obseve calll. size: ${items?.size}, data:$items")
                val adapter = owner.adapter
                val morePanel = owner.shopMoreView
                val container = owner.shopContainer
                // Null entries are dropped before the list reaches the adapter.
                adapter.setNewInstance(items?.filterNotNullTo(mutableListOf<Any>()))
                // With nothing to show, the whole shop container is hidden and the more panel is
                // left as it was.
                if (owner.adapter.data.isEmpty()) {
                    hideView(container)
                } else {
                    showView(container)
                    // The more panel appears only when the router's full commodity count exceeds
                    // the shown preview; for example, 8 commodities with 4 shown make it visible,
                    // while 4 with 4 hide it. A null router value counts as zero.
                    val total = LdShopDelegate.ShopRouter.getInstance().commodityLiveData.value.value?.size ?: 0
                    if (total > owner.adapter.data.size) {
                        showView(morePanel)
                    } else {
                        ServiceLocator.log("ldshop: total:$total, preview:${owner.adapter.data.size}, hide more")
                        hideView(morePanel)
                    }
                }
            }

            2 -> {
                val activity = target as IpProxyListActivity
                // A null page leaves the view model's totalPages unchanged.
                val page = p as LdDataPage<*>?

                page?.let {
                    (activity.viewModel as IpProxyListViewModel).totalPages = it.pages
                }
            }

            3 -> {
                val activity = target as ChangeDeviceActivity
                val response = p as WrapMsgChangeDeviceRsp?
                val device = response?.bean
                val message = response?.msg.orEmpty()
                val failed = response?.failed
                val statusCode = response?.code

                // The built result is stored on the activity before any status-code branch runs,
                // so it is set even for the error and out-of-stock codes.
                val output = activity.buildResult(device, message, failed)
                activity.changeResult = output

                // Code -10086 opens the generic result page with a failure bean carrying the
                // message, and 2102 shows an out-of-stock dialog; neither of them removes devices
                // or opens the change-result page.
                when (statusCode) {
                    -10086 -> {
                        val errorOutput = ShareResultBean(-1, message)
                        LauncherArouterHelper.launcherNormalResult(
                            errorOutput,
                            getStringFromRes(R.string.change_result),
                            "${getStringFromRes(R.string.change_result)}:",
                            "${getStringFromRes(R.string.change_fail)}:",
                        )
                    }

                    2102 -> {
                        DialogUtils.showSelectDialog(
                            activity.getString(R.string.change_fail),
                            activity.getString(R.string.replace_device_out_of_stock),
                            "",
                            activity.getString(R.string.good),
                            0,
                            0,
                            0.0f,
                            // The OK button only closes the dialog.
                            {},
                        )
                    }

                    else -> {
                        val finalOutput = output
                        if (device != null && finalOutput != null) {
                            val noFailedPhones = finalOutput.failedPhoneList.isNullOrEmpty()
                            val transferFailed = finalOutput.isFailed
                            // Only a fully successful change drops the old devices locally
                            if (noFailedPhones && !transferFailed) {
                                // deviceId may hold several comma-separated ids; for example, "a,
                                // b" removes "a" and "b" after trimming.
                                val ids = device.deviceId?.split(",")
                                if (!ids.isNullOrEmpty()) {
                                    ids.forEach {
                                        // Each removal failure is logged, and the loop goes on to
                                        // the next id.
                                        kotlin.runCatching {
                                            DeviceManager.removeDevice(it.trim())
                                        }.onFailure { error ->
                                            ServiceLocator.logErrorMessage("remove device fail, reason:${error.message}")
                                        }
                                    }
                                }
                            }
                        }

                        // The change-result page opens whether or not a device came back, and it
                        // may receive a null result; only when a device exists is its id first
                        // kept as the view model's pendingDeviceId.
                        if (device != null) {
                            val deviceId = device.id
                            val vm = activity.mViewModel as DeviceChangeViewModel
                            vm.pendingDeviceId = deviceId
                            LauncherArouterHelper.launcherChangeResultPage(finalOutput)
                        } else {
                            LauncherArouterHelper.launcherChangeResultPage(finalOutput)
                        }
                    }
                }
            }

            4 -> {
                val fragment = target as SelectDeviceWithTabFragment
                val states = p as SparseArray<UiStateModel>
                // States are keyed by tab type; when this fragment's tab has no entry, the views
                // are left untouched.
                val state = states.get(fragment.tabType) ?: return Unit
                when (state) {
                    // While loading, the list is hidden and the animation shown; any other state
                    // reverses this.
                    UiStateModel.LOADING -> {
                        val binding = fragment.binding as AnimatedListBinding
                        binding.list.invisibleView()
                        val animation = (fragment.binding as AnimatedListBinding).loadingAnimation
                        showView(animation)
                    }

                    else -> {
                        val animation = (fragment.binding as AnimatedListBinding).loadingAnimation
                        hideView(animation)
                        showView((fragment.binding as AnimatedListBinding).list)
                    }
                }
            }

            else -> {
                // Every kind not matched above, not only 5, lands here and is treated as an upload
                // picture list.
                val fragment = target as UploadPictureFragment
                @Suppress("UNCHECKED_CAST")
                val data = p as MutableList<UploadFileInfo>?
                fragment.cancelLoadingDialog()
                fragment.mViewModel.adapter.setNewInstance(data)
                // The empty view comes from the fragment's lazy binding, so it is created only the
                // first time it is accessed.
                if (fragment.mViewModel.adapter.data.isEmpty()) {
                    fragment.mViewModel
                        .adapter
                        .setEmptyView(fragment.emptyViewLazy.value.root)
                }
            }
        }
        return Unit
    }
}

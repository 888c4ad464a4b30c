/*
 * Routes one callback value to one of six screen handlers, chosen by the constructor's kind, and
 * casts both target and argument without checks. Kinds 0 to 4 handle an IP-proxy option choice, a
 * wallet country price list, an account action result, a device sort order and the listener hooks
 * of a cloud-disk request. Any other kind passes uploaded files to the transfer screen. Every
 * branch returns Unit, so callers get nothing useful back.
 */
package app.callbacks2

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.account.list.AccountFilterType
import app.callbacks.DispatchFunction1
import app.device4.IpProxyFilter
import app.devicelist.IpProxyPurchaseViewModel
import app.caldevel.CallbackDispatcher
import app.fragment.DefaultFailureAction
import app.livedata.ApiLiveData
import app.log.ServiceLocator
import app.mine.listener.ActionLambda
import app.pay.ui.PayChannelAdapter
import app.pay3.WalletTrackInfo
import app.sync.preview.DispatchThunk
import app.util.LocationUtils
import app.wallet3.WalletViewModel2
import com.blankj.utilcode.util.ActivityUtils
import com.ld.comm.api.bean.ipproxy.IpProxyOptionRespV2
import com.ld.comm.api.bean.ipproxy.IpTypeOption
import com.ld.comm.api.bean.ipproxy.OptionItem
import com.ld.common.R
import com.ld.common.arouter.LauncherArouterHelper
import com.ld.common.bean.UploadFileInfo
import com.ld.common.bean.CountryAmountData
import com.ld.common.bean.DeviceOrderBy
import com.ld.common.bean.Grade
import com.ld.common.bean.GoogleLocalPrice
import com.ld.common.server.IConfigServer
import com.ld.common.server.IBrireRiaSdkServer
import com.ld.common.server.IPopQueueServer
import com.ld.mine.activity.NewMineDeviceActivity
import com.ld.pay.ui.WalletActivity
import com.ld.obdeza.activity.IpProxyPurchaseActivity
import com.ld.obdeza.fragment.CloudDiskFragment
import com.ld.obdeza.fragment.UploadApkFragment
import com.brireria.cloudphonenet.ui.activity.manager.AccountManagerActivity
import ui.binding2.BindingWrapper

class CallbackDispatch(private val target: Any, private val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(p: Any?): Any? = when (kind) {
        0 -> {
            val activity = target as IpProxyPurchaseActivity
            val item = p as OptionItem
            val viewModel = activity.viewModel
            // Picking the option that is already selected skips every state change and the price
            // reload, but the option views are still refreshed below.
            if (!IpProxyFilter.valuesEqual(viewModel.selectedOption, item)) {
                viewModel.selectedOption = item
                // Provider, IP type and bandwidth are reconciled only when the option response has
                // loaded; otherwise only the package is cleared and prices are reloaded.
                val value = viewModel.getOptionResp().value as IpProxyOptionRespV2?
                if (value != null) {
                    val option = IpProxyFilter.resolveProvider(value, viewModel.selectedIpType?.value, item.value, viewModel.selectedProvider)
                    // If resolveProvider finds nothing for the new option, the previous provider
                    // is kept.
                    viewModel.selectedProvider = option ?: viewModel.selectedProvider
                    // Bandwidths are read from selectedProvider, so the provider has to be updated
                    // first. Then IP type and bandwidth are each passed to resolveSelection
                    // together with the lists available now.
                    viewModel.selectedIpType = IpProxyPurchaseViewModel.resolveSelection(IpProxyFilter.uniqueIpTypes(value), viewModel.selectedIpType) as IpTypeOption?
                    viewModel.selectedValue = IpProxyPurchaseViewModel.resolveSelection(with(IpProxyFilter) { viewModel.selectedProvider.bandWidths() }, viewModel.selectedValue) as String?
                }
                // A package chosen under the old option is cleared before the prices reload.
                viewModel.selectedPackage = null
                viewModel.loadPrices()
            }
            activity.refreshOptionViews()
            Unit
        }
        1 -> {
            val activity = target as WalletActivity
            val list = p as List<CountryAmountData>
            // If no country matches the selected region, grades is null. The total list then holds
            // only the custom-price grade, which becomes the selected one, and no pay channels are
            // added.
            val country = list.find {
                val countryName = it.countryCode
                LocationUtils.normalizeCountry(countryName).equals(LocationUtils.getSelectedRegionCode(activity), true)
            }
            // The total list is the country grades plus one blank Grade appended at the
            // end; only its first entry is marked selected.
            val grades = country?.grades
            (activity.mViewModel as WalletViewModel2).gradeList.clear()
            (activity.mViewModel as WalletViewModel2).gradeList.addAll(grades ?: arrayListOf())
            (activity.mViewModel as WalletViewModel2).currentGrade = Grade(isSelect = false, isCustomPrice = true)
            (activity.mViewModel as WalletViewModel2).totalGradeList.clear()
            (activity.mViewModel as WalletViewModel2).totalGradeList.addAll((activity.mViewModel as WalletViewModel2).gradeList)
            (activity.mViewModel as WalletViewModel2).totalGradeList.add((activity.mViewModel as WalletViewModel2).currentGrade)
            (activity.mViewModel as WalletViewModel2).totalGradeList.firstOrNull()?.isSelect = true
            (activity.mViewModel as WalletViewModel2).payChannelList.clear()
            (activity.mViewModel as WalletViewModel2).payChannelList.addAll(grades?.firstOrNull()?.supportPayChannels ?: listOf())
            // Channels come only from the first grade, and the first channel is marked selected
            // right after this adapter is built.
            activity.payTypeAdapter = PayChannelAdapter((activity.mViewModel as WalletViewModel2).payChannelList, { DispatchFunction1(activity, 6)() as GoogleLocalPrice? }, { CallbackDispatcher(activity, 7)(it) })
            (activity.mViewModel as WalletViewModel2).payChannelList.firstOrNull()?.isSelect = true
            // toList copies the channel list, so later changes to payChannelList are not reflected
            // in the logged info.
            activity.logOnBackground(WalletTrackInfo(
                LocationUtils.getSelectedRegionCode(activity),
                list,
                grades,
                (activity.mViewModel as WalletViewModel2).gradeList.size,
                (activity.mViewModel as WalletViewModel2).payChannelList.toList()
            ))
            (activity.mBinding as BindingWrapper).rvPayChannel.layoutManager =
                LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
            (activity.mBinding as BindingWrapper).rvPayChannel.adapter = activity.payTypeAdapter
            activity.updatePriceText()
            activity.queryGoogleProducts(grades)
            activity.rechargeAdapter?.notifyDataSetChanged()
            // The loading dialog is dismissed only after the price text, the product query and the
            // adapter refresh have been started.
            activity.cancelLoadingDialog()
            Unit
        }
        2 -> {
            val activity = target as AccountManagerActivity
            val mode = p as AccountFilterType?
            activity.loadingPopup?.dismiss()
            activity.loadingPopup = null

            // The filter type becomes ordinal + 1. The first two enum constants (ordinals 0 and 1)
            // map to 1 and 2 and only refresh the list in place. Any later constant, or null
            // (which maps to -1), releases SDK, pop-queue and config state and restarts the app.
            when (mode?.ordinal?.plus(1) ?: -1) {
                1, 2 -> {
                    activity.showToastRes(R.string.ld_toast_6)
                    activity.refreshAccountList()
                }
                else -> {
                    activity.showToastRes(R.string.ld_toast_8)
                    (ServiceLocator.get(IBrireRiaSdkServer::class.java) as IBrireRiaSdkServer).onRelease()
                    (ServiceLocator.get(IPopQueueServer::class.java) as IPopQueueServer).onRelease()
                    (ServiceLocator.get(IConfigServer::class.java) as IConfigServer).removeReceiveState()
                    // Every activity is finished before main is launched, so none of the old
                    // screens stay on the stack behind it.
                    ActivityUtils.finishAllActivities()
                    LauncherArouterHelper.launchMain()
                    activity.finish()
                }
            }
            Unit
        }
        3 -> {
            val activity = target as NewMineDeviceActivity
            val q = p as DeviceOrderBy
            // Only ascending device-time order shows the ascending icon. Every other DeviceOrderBy
            // value shows the descending one.
            val imgRes = if (q == DeviceOrderBy.ORDER_BY_DEVICE_TIME_ASC) {
                R.mipmap.ic_right_ascending_order
            } else {
                R.mipmap.ic_right_descending_order
            }
            activity.sortButton?.setImageResource(imgRes)
            Unit
        }
        4 -> {
            val fragment = target as CloudDiskFragment
            @Suppress("UNCHECKED_CAST")
            val ldListener = p as ApiLiveData<Any?>.ListenerBuilder
            // This only installs hooks on the builder. Success, completion and empty results go
            // back to the fragment through dispatch objects keyed by kind, and failure uses the
            // default action.
            ldListener.onSuccess = ActionLambda(fragment, 2)
            ldListener.onFailed = DefaultFailureAction()
            ldListener.onComplete = { DispatchThunk(fragment, 10).invoke() }
            ldListener.onEmpty = { MultiTaskCallback(fragment, 3).invoke() }
            Unit
        }
        else -> {
            val fragment = target as UploadApkFragment
            val files = p as ArrayList<UploadFileInfo>
            // The loading dialog is dismissed first, then the transfer screen opens with the
            // files. The host activity is finished only if the fragment is still attached to one.
            fragment.cancelLoadingDialog()
            LauncherArouterHelper.launcherTransmission(files)
            fragment.activity?.finish()
            Unit
        }
    }
}

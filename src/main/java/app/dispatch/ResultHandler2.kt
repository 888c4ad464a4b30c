/*
 * Delivers one-argument results to the screen that owns them, with kind choosing the target type
 * and what the value means. The branches refill lists and empty views, show toasts and update a
 * selection count. Any kind not in 0..5 checks cloud disk space before starting an upload.
 */
package app.dispatch

import app.bootstrap.ResourceStrings
import app.bootstrap.ToastUtils2
import app.callback.DialogActionFunction
import app.coroutine.hideView
import app.coroutine.invisibleView
import app.coroutine.showView
import com.ld.obdeza.viewmodel.UploadPictureViewModel
import app.log.ServiceLocator
import com.ld.common.arouter.LauncherArouterHelper
import com.ld.common.bean.PhoneRsp
import com.ld.common.server.IConfigServer
import com.ld.welfare.delegate.MainLayerCpiDelegate
import com.ld.welfare.shop.LdShopCommodityActivity
import com.ld.obdeza.activity.IpProxyBatchUnbindActivity
import com.ld.obdeza.activity.IpProxyListActivity
import com.ld.obdeza.bean.YunPanBean
import com.ld.obdeza.fragment.HomeFragment
import com.ld.obdeza.fragment.UploadPictureFragment
import com.ld.obdeza.pop.PopPreview
import com.ld.obdeza.service.HWFactory
import kotlin.jvm.functions.Function1

/**
 * One-argument callbacks shared by several screens; [kind] selects which one runs.
 * kind 0..6.
 */
class ResultHandler2(
    val target: Any,
    val kind: Int
) : Function1<Any?, Any?> {
    /**
     * Each kind casts target and p1 to its own types, so a mismatched kind fails with a
     * ClassCastException. Kinds other than 0 return Unit.
     */
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                return PopPreview.remarkCallback(target as PopPreview, p1)
            }
            1 -> {
                val shell = target as MainLayerCpiDelegate
                val items = p1 as ArrayList<*>?
                val vm = shell.viewModel
                // The SDK's CPI games are kept in the view model's game list.
                @Suppress("UNCHECKED_CAST")
                val cpiItems = vm.gameList as MutableList<Any?>
                // The list is cleared first, so a null or empty update leaves the view model with
                // no CPI games and saves a size of zero.
                cpiItems.clear()
                if (!items.isNullOrEmpty()) {
                    cpiItems.addAll(items as Collection<Any>)
                }
                // The saved count is the size after the refill, so it matches what the view model
                // now holds.
                ServiceLocator.logDebug("监听到sdk-cpi数据变化:" + cpiItems.size)
                (ServiceLocator.getService(IConfigServer::class.java) as IConfigServer).saveEnableCpiSize(cpiItems.size)
            }
            2 -> {
                val activity = target as LdShopCommodityActivity
                val commodity = p1 as List<*>?
                if (commodity.isNullOrEmpty()) {
                    activity.binding.rvCommodityList.invisibleView()
                    activity.binding.ivCommodityEmpty.showView()
                } else {
                    activity.binding.rvCommodityList.showView()
                    activity.binding.ivCommodityEmpty.hideView()
                }
                // The list goes to the adapter in both cases, null included, after the views are
                // switched.
                @Suppress("UNCHECKED_CAST")
                (activity.commodityAdapter).setList(commodity as List<Any>?)
            }
            3 -> {
                val activity = target as IpProxyBatchUnbindActivity
                // p1 is cast to a non-null Int, so this kind needs a count and never null.
                val list = p1 as Int
                activity.updateSelectedCount(list)
            }
            4 -> {
                val activity = target as IpProxyListActivity
                val listResult = p1 as Result<Int?>
                // A success shows a toast and refreshes the list; a failure shows the exception
                // message, or a fixed failure string when the message is null. Only one of the two
                // can run for a given Result.
                if (listResult.isSuccess) {
                    listResult.getOrNull()
                    activity.showToast(activity.getString(com.ld.common.R.string.toast_succeed))
                    activity.refreshList()
                }
                listResult.exceptionOrNull()?.let {
                    activity.showToast(it.message ?: activity.getString(com.ld.common.R.string.ip_proxy_operation_failed))
                }
            }
            5 -> {
                val fragment = target as HomeFragment
                @Suppress("UNCHECKED_CAST")
                val list = p1 as List<PhoneRsp.RecordsBean>?
                // Search results are shown only while the fragment is still in search mode.
                if (list != null && fragment.mViewModel?.searchMode?.value == true) {
                    fragment.homeDeviceAdapter?.setItems(list)
                }
            }
            else -> {
                val fragment = target as UploadPictureFragment
                val disk = p1 as YunPanBean
                // The loading dialog is dismissed before any check, so it closes whether the
                // upload goes ahead or a toast is shown.
                fragment.cancelLoadingDialog()
                val vm: UploadPictureViewModel = fragment.mViewModel as UploadPictureViewModel
                // This callback is built up front but only invoked once there is enough space.
                val uploadCallBack = DialogActionFunction(fragment, 5)
                val selectFiles = vm.adapter.getCheckedItems()
                if (selectFiles.isEmpty()) {
                    ToastUtils2.show(ResourceStrings.getString(com.ld.common.R.string.toast_choose_picture1))
                } else {
                    // Free space must cover uploads already in progress plus the selected files.
                    // Example: size 1000 and used 600 give 400 free; with 150 uploading and 300
                    // selected, the 450 needed exceeds it, so the storage toast is shown.
                    val availableSize = disk.size - disk.used
                    val approximate = vm.getTotalSize(selectFiles)
                    if (availableSize < HWFactory.getInstance().getCurrentUploadSize().toLong() + approximate) {
                        ToastUtils2.show(ResourceStrings.getString(com.ld.common.R.string.upload_not_enough_storage_space))
                    } else {
                        // The callback runs before the transmission screen is opened with the
                        // checked files.
                        uploadCallBack()
                        LauncherArouterHelper.launcherTransmission(selectFiles)
                    }
                }
            }
        }
        return Unit
    }
}

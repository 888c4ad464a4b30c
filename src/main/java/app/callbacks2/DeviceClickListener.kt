/*
 * Handles clicks for three device screens chosen by mode, with target holding the binding or
 * button that branch needs. Mode 0 requires a non-empty account field before it launches the
 * select-transfer-device route. Mode 1 and the default branch flip the device-time sort between
 * ascending and descending. They then reset paging to the first page, update the sort icon, and
 * reload from their own view model.
 */
package app.callbacks2

import android.view.View
import ui.binding3.EditTopBarBinding
import app.bootstrap.ResourceStrings
import app.bootstrap.ToastUtils2
import com.ld.base.arch.base.android.ViewBindingActivity
import com.ld.base.mui.customui.alphaview.MUIAlphaImageButton
import com.ld.common.R
import com.ld.common.arouter.LauncherArouterHelper
import com.ld.common.bean.DeviceOrderBy
import com.ld.obdeza.activity.InitiateActivity
import com.ld.obdeza.activity.SelectAuthorizeDeviceActivity
import com.ld.obdeza.activity.SelectTransferDeviceActivity
import app.sync.preview.PreviewActionDispatcher
import app.devicelist.AccountViewModel
import app.devicelist.TransferDeviceListViewModel
import app.devicelist.AuthorizeDeviceListViewModel

/**
 * mode 0: InitiateActivity 校验账号输入后跳转选择转移设备页；
 * 1: SelectAuthorizeDeviceActivity 切换设备时间排序并重新加载；
 * 其余: SelectTransferDeviceActivity 切换设备时间排序并重新加载。
 */
class DeviceClickListener(
    val activity: ViewBindingActivity<*, *>?,
    val target: Any?,
    val mode: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (mode) {
            0 -> {
                val a = activity as InitiateActivity
                val binding = target as EditTopBarBinding
                val id = InitiateActivity.DEFAULT_INDEX
                val mViewModel = a.mViewModel as AccountViewModel
                // Empty text shows a toast and returns, so no navigation happens. Whitespace-only
                // text is not empty and passes this check.
                if (binding.editText.text.toString().isEmpty()) {
                    ToastUtils2.show(ResourceStrings.getString(R.string.trans_enter_account_hint))
                    return
                }
                LauncherArouterHelper.launcherSelectTransferDevice()
            }
            1 -> {
                val a = activity as SelectAuthorizeDeviceActivity
                val imageBtn = target as MUIAlphaImageButton
                val id = SelectAuthorizeDeviceActivity.defaultValue
                val mViewModel = a.mViewModel as AuthorizeDeviceListViewModel
                val updateIcon = PreviewActionDispatcher(1, imageBtn, a)
                // Ascending becomes descending, and any other current value, descending included,
                // becomes ascending.
                mViewModel.orderBy = if (mViewModel.orderBy == DeviceOrderBy.ORDER_BY_DEVICE_TIME_ASC) {
                    DeviceOrderBy.ORDER_BY_DEVICE_TIME_DESC
                } else {
                    DeviceOrderBy.ORDER_BY_DEVICE_TIME_ASC
                }
                // The page is reset before the icon update and the reload, so the query with the
                // new order starts again at page 1.
                mViewModel.page = 1
                updateIcon()
                mViewModel.queryPhoneLd(true)
            }
            else -> {
                val a = activity as SelectTransferDeviceActivity
                val imageBtn = target as MUIAlphaImageButton
                val id = SelectTransferDeviceActivity.defaultValue
                val mViewModel = a.mViewModel as TransferDeviceListViewModel
                // This branch uses OrderIconUpdater with 0, where mode 1 uses
                // PreviewActionDispatcher with 1. In both branches the updater is invoked only
                // after orderBy has been flipped.
                val updateIcon = OrderIconUpdater(0, imageBtn, a)
                mViewModel.orderBy = if (mViewModel.orderBy == DeviceOrderBy.ORDER_BY_DEVICE_TIME_ASC) {
                    DeviceOrderBy.ORDER_BY_DEVICE_TIME_DESC
                } else {
                    DeviceOrderBy.ORDER_BY_DEVICE_TIME_ASC
                }
                mViewModel.pageNum = 1
                updateIcon()
                mViewModel.refresh(true)
            }
        }
    }
}

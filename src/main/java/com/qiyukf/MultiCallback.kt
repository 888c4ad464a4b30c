/*
 * Holds one target plus an index and exposes them through seven callback interfaces, each of which
 * casts the target to the type its callback expects. Only onRefresh reads the index. Every other
 * method assumes the target already matches, so whoever creates an instance must pair the target,
 * the index and the interface it registers.
 */
package com.qiyukf

import android.util.Pair
import android.view.View
import com.blankj.utilcode.util.KeyboardUtils
import com.ld.base.arch.base.android.refresh.BaseRefreshActivity
import com.ld.base.rvadapter.BaseQuickAdapter
import com.ld.base.rvadapter.listener.OnItemClickListener
import com.ld.cloudsdk.callback.RequestCallback
import com.ld.obdeza.activity.DeviceTransferActivity
import com.ld.obdeza.dialog.YunLeftDIUILandDialog
import com.ld.obdeza.fragment.HomeFragment
import com.qiyukf.nimlib.push.net.lbs.LinkAddress
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.ld.obdeza.databinding.ActDeviceTransferBinding
import app.dialog.tabs.YunLeftDeviceBean
import handlers.ValueHandler
import io.reactivex.functions.Consumer
import app.util.AppLogger
import app.pay3.DialogInvokeTask

class MultiCallback(@JvmField val target: Any?, @JvmField val index: Int) : ResultListener, CollectionUtils2.Transformer,
    RequestCallback, Consumer<Any?>, KeyboardUtils.OnSoftInputChangedListener, OnRefreshListener, OnItemClickListener {

    override fun transform(obj: Any?): Any? {
        return SessionEntryList.mapEntry(target as SessionEntryList, obj as Pair<*, *>)
    }

    override fun accept(obj: Any?) {
        (target as ValueHandler).invoke(obj)
    }

    override fun onItemClick(baseQuickAdapter: BaseQuickAdapter<*, *>, view: View, i: Int) {
        val yunLeftDIUILandDialog = target as YunLeftDIUILandDialog
        // A row that is not a YunLeftDeviceBean does nothing and leaves the dialog open.
        val data = yunLeftDIUILandDialog.deviceAdapter.value.data[i] as? YunLeftDeviceBean ?: return
        // Choosing the device already shown just dismisses. Any other device is passed to
        // DialogInvokeTask, which runs through dismissWith.
        if (data.deviceBean.deviceId == yunLeftDIUILandDialog.deviceId) {
            yunLeftDIUILandDialog.dismissSafely()
            return
        }
        yunLeftDIUILandDialog.dismissWith(DialogInvokeTask(yunLeftDIUILandDialog, data, 1)::invoke)
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        when (index) {
            // Index 5 goes to BaseRefreshActivity. Any other value is treated as a HomeFragment
            // target.
            5 -> BaseRefreshActivity.onRefreshEvent(target as BaseRefreshActivity<*, *>, refreshLayout)
            else -> HomeFragment.onRefreshRequested(target as HomeFragment, refreshLayout)
        }
    }

    override fun onResult(j: Long, str: String?) {
        // Here the target must be a String. It is only logged next to the result text, and j is
        // not used.
        val current = target as String
        AppLogger.log("onRestoreFileInfo res:" + str + ", cur:" + current)
    }

    override fun onSoftInputChanged(i: Int) {
        val activity = target as DeviceTransferActivity
        // A height of zero or less means the soft keyboard is hidden, so both input fields drop
        // focus. A keyboard appearing changes nothing.
        if (i <= 0) {
            val binding = activity.mBinding as ActDeviceTransferBinding
            binding.etRecipientAccount.clearFocus()
            binding.etSecurityPassword.clearFocus()
        }
    }

    override fun onResult(z: Boolean) {
        // Nothing else happens here; LinkAddressHandler decides what the result means for that
        // address.
        LinkAddressHandler.handleResult(target as LinkAddress, z)
    }
}

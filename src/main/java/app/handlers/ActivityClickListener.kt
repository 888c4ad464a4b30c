package app.handlers

import android.view.View
import androidx.lifecycle.viewModelScope
import app.devicelist.IpProxyBindBatch
import com.ld.common.R
import com.ld.obdeza.activity.IpProxyBatchBindActivity

/**
 * Shared click listener; [caseId] selects which screen's handler runs on [target]. Case 7 is the
 * batch bind button of [IpProxyBatchBindActivity].
 */
class ActivityClickListener(@JvmField val target: Any, @JvmField val caseId: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (caseId) {
            7 -> {
                val activity = target as IpProxyBatchBindActivity
                val proxyIds = activity.getAdapter().selectedIds.toList()
                val deviceIds = activity.viewModel.devices.map { it.deviceId.toString() }
                // The button is only enabled with a selection; a missing device list is told.
                if (proxyIds.isEmpty()) {
                    activity.showToastRes(R.string.ip_proxy_error_please_select_proxy)
                } else if (deviceIds.isEmpty()) {
                    activity.showToastRes(R.string.ip_proxy_please_select_bind_device)
                } else {
                    activity.viewModel.flag.value = true
                    IpProxyBindBatch(ArrayList(deviceIds), proxyIds, activity.viewModel).bind(activity.viewModel.viewModelScope)
                }
            }
            else -> throw IllegalArgumentException("unknown click case $caseId")
        }
    }
}

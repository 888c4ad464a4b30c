package app.dispatch

import android.view.View
import androidx.lifecycle.viewModelScope
import com.ld.pay.widget.PayTypeView
import com.ld.obdeza.activity.IpProxyBatchBindActivity
import com.ld.obdeza.pop.PopIpProxyBatch
import app.devicelist.DeviceListViewModel
import app.devicelist.IpProxyLoader
import kotlinx.coroutines.launch
import app.log.ServiceLocator

/**
 * Dispatches a click to one of several handlers chosen by kind; target must be the type that
 * branch casts to, otherwise onClick throws ClassCastException.
 */
class PopClickListener(val target: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                PopIpProxyBatch.onActionClick(target as PopIpProxyBatch, v)
            }
            1 -> {
                // AppLovin mediation debugger stand-in: its own (private) view click has no public
                // counterpart here.
            }
            2 -> {
                // Qiyu customer-service SDK stand-in: its own view click has no counterpart here.
            }
            3 -> {
                val activity = target as IpProxyBatchBindActivity
                // The retry is logged before the reload so the log shows it even if loading fails.
                ServiceLocator.logBusinessLdap("[IpProxyBatchBind] 空态点击重试，重新加载代理列表")
                // 空态重试：在 viewModelScope 内重新加载代理列表。
                val viewModel = activity.viewModel as DeviceListViewModel
                // The reload runs in viewModelScope, so it is cancelled together with the
                // ViewModel, not with this view.
                viewModel.viewModelScope.launch {
                    IpProxyLoader(viewModel)
                }
            }
            else -> {
                PayTypeView.onPayTypeClick(target as PayTypeView, v)
            }
        }
    }
}

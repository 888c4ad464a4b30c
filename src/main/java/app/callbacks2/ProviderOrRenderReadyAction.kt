/*
 * Runs one of two actions chosen by kind, casting target and arg to the types that kind expects; a
 * mismatched pair throws ClassCastException. For kind 0, a changed provider is stored, regionKey
 * is matched again against the provider's bandwidths, the package is cleared and prices are
 * reloaded. The filters are then rendered and the proxy list loaded in either case. For any other
 * kind, the device's render view is unbound, the given view is bound, and real play starts with
 * realPlayParam.
 */
package app.callbacks2

import app.base.BaseActivity2
import app.device4.IpProxyFilter
import app.devicelist.CloudPlayViewModel
import app.devicelist.IpProxyRenewViewModel
import app.devicelist.IpProxyRenewPageViewModel
import app.log.ServiceLocator
import com.ld.cloudsdk.view.AVPlayerView
import com.ld.comm.api.bean.ipproxy.ProviderOption
import com.ld.obdeza.activity.IpProxyRenewActivity
import com.ld.obdeza.activity.ObdeZaControlActivity

/**
 * provider-select / onRenderViewReady 两个 ()->Unit 场景共用的单类。
 *
 * 用 [kind] 区分行为：
 *  - kind == 0: IpProxyRenewActivity 选择 ProviderOption（入参为 ProviderOption）
 *  - else: ObdeZaControlActivity 视频渲染视图就绪（入参为 AVPlayerView，重新绑定并开始播放）
 */
class ProviderOrRenderReadyAction(
    private val target: BaseActivity2<*, *>,
    private val arg: Any,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                val activity = target as IpProxyRenewActivity
                val option = arg as ProviderOption
                val k2 = activity.viewModel as IpProxyRenewPageViewModel
                // When valuesEqual returns true, none of the view-model fields change.
                if (!IpProxyFilter.valuesEqual(k2.providerOption, option)) {
                    k2.providerOption = option

                    // City choices depend on the new provider, so the region key is re-corrected and the package cleared.
                    val city = with(IpProxyFilter) { option.bandWidths() }
                    k2.regionKey = IpProxyRenewViewModel.findMatch(
                        city,
                        k2.regionKey
                    )
                    k2.selectedPackage = null
                    // loadPrices is called only after the provider, region key and package have
                    // all been updated.
                    k2.loadPrices()
                }
                activity.renderFilters()
                (activity.viewModel as IpProxyRenewPageViewModel).loadProxyList()
            }

            else -> {
                val activity = target as ObdeZaControlActivity
                val videoView = arg as AVPlayerView
                (activity.viewModel as CloudPlayViewModel).device?.unbindRenderView()
                (activity.viewModel as CloudPlayViewModel).device?.bindRenderView(videoView)
                (activity.viewModel as CloudPlayViewModel).device?.startRealPlay((activity.viewModel as CloudPlayViewModel).realPlayParam)
                // This line is logged even when device is null and the three calls above were
                // skipped.
                ServiceLocator.logWithTag(null, "OnViewLifeCallback.onReady, startRealPlay")
            }
        }
    }
}

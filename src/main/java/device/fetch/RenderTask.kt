/*
 * Posts loaded price data to the loader's render state after the subscription price wait, unless
 * the loader has since moved to another price key.
 */
package device.fetch

import app.log.ServiceLocator
import com.ld.common.bean.ObdeZaPriceBean

class RenderTask(
    private val viewModel: DeviceLoader,
    private val priceKey: PriceKey,
    private val mainType: Int,
    private val data: List<ObdeZaPriceBean>,
) : () -> Unit {
    override fun invoke() {
        // PriceKey data-class equality decides staleness; on a mismatch, only a debug log is
        // written and the render state is left untouched.
        if (viewModel.currentPriceKey == priceKey) {
            viewModel.renderState.value = RenderState.RenderData(
                mainType, priceKey, priceKey.realType, data
            )
        } else {
            run {
                val msg = "skip stale render for $priceKey after subs price wait"
                runCatching {
                    ServiceLocator.logDebug(msg)
                }
            }
        }
    }
}

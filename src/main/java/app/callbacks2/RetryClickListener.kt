/*
 * Restarts the price tab load after an error. The retry count and priceTabLoaded are reset first,
 * so PriceTabListObserver accepts the next delivery. The error view then gives way to the loading
 * animation, the remote strategy is reloaded, and loadPriceTabList runs with listRef's element.
 */
package app.callbacks2

import android.view.View
import app.coroutine.hideView
import app.coroutine.showView
import app.log.ServiceLocator
import com.ld.obdeza.activity.SelectDeviceWithAreaActivity
import kotlin.jvm.internal.Ref

class RetryClickListener(
    private val activity: SelectDeviceWithAreaActivity,
    private val listRef: Ref.ObjectRef<List<Int>>
) : View.OnClickListener {
    override fun onClick(view: View) {
        activity.autoRetryCount = 0
        activity.priceTabLoaded.set(false)
        activity.binding.rllErrorState.hideView()
        activity.binding.rflLoadingLottie.showView()
        ServiceLocator.logBusinessWithTag("选择设备页", "用户点击重试")
        ServiceLocator.getStrategyCompatServer().loadRemoteStrategy()
        activity.loadPriceTabList(listRef.element)
    }
}

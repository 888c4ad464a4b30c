/*
 * Serves as the floating button click listener for an ObdeZaControlActivity. As an RxJava
 * Consumer, it also handles a value according to type, casting instance to the class that type
 * needs.
 */
package app.callbacks2

import app.wallet3.WalletViewModel2
import app.bootstrap.ToastUtils2
import app.util.AppLogger
import app.device2.DeviceTrack
import com.ld.network.entity.Result
import com.ld.obdeza.activity.ObdeZaControlActivity
import com.ld.obdeza.fragment.HomeFragment
import com.ld.obdeza.view.DragFloatActionButton
import io.reactivex.functions.Consumer

/**
 * 悬浮按钮点击与订单记录结果处理
 */
class ObdeZaEventHandler(
    val instance: Any,
    val type: Int
) : DragFloatActionButton.OnClickListener, Consumer<Any?> {

    /**
     * onClick assumes instance is a ObdeZaControlActivity whatever the type is.
     */
    override fun onClick() {
        val activity = instance as ObdeZaControlActivity
        DeviceTrack.floatingBallClick()
        activity.showFloatingMenu(activity.viewBinding().floatButtonOne)
    }

    override fun accept(t: Any?) {
        // Type 1 treats instance as WalletViewModel2. Other types split t's text on commas, drop
        // trailing empty parts and pass the result to HomeFragment.notifyBatchUpdate, so "a,b,"
        // becomes [a, b].
        when (type) {
            1 -> {
                val viewModel = instance as WalletViewModel2
                val result = t as Result<*>?
                val kResult = viewModel.loadingData
                // A null result or a failure sets loadingData to true; a success only logs and
                // leaves it as is.
                if (result == null) {
                    kResult.value = true
                    return
                }
                if (result.isOk) {
                    AppLogger.log("serverRecordOrderInfo succed ldOrderId --> ${viewModel.cpOrderId}")
                } else {
                    AppLogger.log("serverRecordOrderInfo failed msg --> ${result.msg}")
                    kResult.value = true
                    ToastUtils2.show(result.msg)
                }
            }
            else -> (instance as HomeFragment).notifyBatchUpdate(true, t.toString().split(",").dropLastWhile { it.isEmpty() }.toTypedArray())
        }
    }
}

/*
 * Implements several callback interfaces in one class whose constructor captures two untyped
 * objects, first and second. Each callback casts them to the types its handler expects and
 * forwards them, with its own argument, to a static handler. Only a(Any?) reads kind: 2 picks one
 * handler and every other value picks the other. The casts are checked only when a callback fires,
 * so a capture of the wrong type throws ClassCastException at that point rather than at
 * construction.
 */
package app.dispatch

import android.app.Activity
import ads.impl.BrireRiaSdkServerImpl
import ads.impl.PreviewDeviceEmitter
import com.applovin.impl.c0_2
import com.applovin.impl.hc_2
import com.applovin.impl.n5_2
import com.applovin.impl.r0
import com.applovin.impl.r_2
import com.applovin.impl.s0_2
import com.applovin.impl.sdk.j_2
import com.applovin.impl.vb_2
import com.applovin.impl.z
import com.applovin.mediation.MaxDebuggerAdUnitWaterfallsListActivity
import com.ld.cloudsdk.callback.PreviewCallback
import com.ld.cloudsdk.entity.PreviewData
import com.ld.common.bean.PhoneRsp
import com.ld.obdeza.pop.PopIpProxyConfirmOrder
import com.ld.obdeza.view.AdderView
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ui.binding3.IpProxyOrderData

/**
 * 多个回调接口的共用实现，通过 [kind] 区分场景，
 * [first] 与 [second] 为回调所需的两个捕获对象。
 */
class ForwardingCallback(
    val kind: Int,
    val first: Any?,
    val second: Any?,
) : r_2.b_2,
    hc_2.a_2,
    vb_2.b_2,
    AdderView.OnValueChangeListener,
    PreviewCallback {

    /**
     * Ignores kind and always casts first, second and the activity for the same handler.
     */
    override fun a(activity: Activity) {
        c0_2.c(
            first as z,
            second as j_2,
            activity as MaxDebuggerAdUnitWaterfallsListActivity
        )
    }

    /**
     * The value argument is cast differently per branch, so the kind chosen at construction must
     * match the interface that will call this method.
     */
    override fun a(value: Any?) {
        when (kind) {
            2 -> r0.P(
                first as s0_2.a_2,
                second as n5_2,
                value as s0_2,
            )

            else -> vb_2.d_2.b(
                first as vb_2.b_2,
                second,
                value as WeakReference<*>,
            )
        }
    }

    override fun onPreview(time: Long, tag: String?, previewData: PreviewData?) {
        val server = first as BrireRiaSdkServerImpl
        val record = second as PhoneRsp.RecordsBean
        // A null previewData does nothing, so no frame is emitted.
        previewData?.let { data ->
            val buffer = data.buffer
            // Sizes the array to the bytes between position and limit. The get call then advances
            // the buffer's position to its limit, so the buffer is consumed by this copy.
            val byte = ByteArray(buffer.remaining())
            buffer.get(byte)
            val deviceId = record.deviceId.toString()
            @Suppress("UNCHECKED_CAST")
            server.scope.launch(
                Dispatchers.Main.immediate,
                block = PreviewDeviceEmitter(deviceId, byte, server, null) as suspend CoroutineScope.() -> Unit
            )
        }
    }

    /**
     * Passes the new value from the AdderView straight through, together with the captured order
     * data and popup.
     */
    override fun onValueChange(value: Int) {
        PopIpProxyConfirmOrder.onNumChanged(
            first as IpProxyOrderData,
            second as PopIpProxyConfirmOrder,
            value,
        )
    }
}

/*
 * Routes LiveData emissions by kind: a renew result goes to the renew popup, a string becomes a
 * toast on the activity, and a Boolean may close the area-selection activity. A payload of the
 * wrong type throws on its cast.
 */
package app.dispatch

import androidx.lifecycle.Observer
import com.ld.base.arch.base.android.BaseActivity
import com.ld.comm.api.bean.LDResultWrapper
import com.ld.obdeza.activity.SelectDeviceWithAreaActivity
import com.ld.obdeza.pop.PopRenewConfirmOrder

/** 按 kind 分发的 Observer 回调. */
class ChangeDispatcher(val target: Any, val kind: Int) : Observer<Any?> {
    override fun onChanged(p0: Any?) {
        when (kind) {
            0 -> PopRenewConfirmOrder.onRenewResult(target as PopRenewConfirmOrder, p0 as LDResultWrapper<*>)
            1 -> BaseActivity.showToastFromEvent(target as BaseActivity<*>, p0 as String)
            else -> {
                val activity = target as SelectDeviceWithAreaActivity
                // Only true finishes the activity. False or null leave it open.
                if (p0 as Boolean? == true) {
                    activity.finish()
                }
            }
        }
    }
}

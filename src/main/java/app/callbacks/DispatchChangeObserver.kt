package app.callbacks

import androidx.lifecycle.Observer
import com.ld.comm.api.bean.global.CardRsp
import com.ld.common.bean.SampleDeviceInfo
import com.ld.mine.fragment.MineFragment
import com.brireria.cloudphonenet.delegate.EggDelegate
import app.log.ServiceLocator

/**
 * Observer that handles a change by [caseId]: expiry count, new-user gift removal, or
 * forwarding non-null [SampleDeviceInfo] values to another observer.
 */
class DispatchChangeObserver(
    val target: Any?,
    val caseId: Int,
) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (caseId) {
            0 -> {
                // The value is cast to Int?, so a null change is passed through as null.
                MineFragment.showExpireCount(target as MineFragment, value as Int?)
            }
            1 -> {
                val delegate = target as EggDelegate
                val received = value as Boolean?
                ServiceLocator.logBusiness("[webActive]: new-user gift received!, remove it")
                if (received == true) {
                    // Mark the new-user gift card (id -996) as handled so later egg lists skip it.
                    delegate.sentEggFlags.put(-996, true)
                    val pos = delegate.eggAdapter.data.indexOfFirst {
                        it is CardRsp && it.id == -996
                    }
                    // The gift card may already be gone from the adapter, and then nothing is
                    // removed.
                    if (pos == -1) return
                    delegate.eggAdapter.removeAt(pos)
                }
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val observer = target as Observer<Any>
                (value as SampleDeviceInfo?)?.let { observer.onChanged(it) }
            }
        }
    }
}

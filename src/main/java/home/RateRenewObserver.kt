package home

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import app.log.ServiceLocator

/**
 * 续期成功后的评价引导：收到 "event_rate_renew_success"（续期成功的时间）时请用户给应用评分。
 *
 * The event is sticky, so a recreated main screen receives the same value again; each renewal
 * time is handled once per process.
 */
class RateRenewObserver(private val activity: FragmentActivity) : Observer<Long?> {

    override fun onChanged(value: Long?) {
        if (value == null || value == lastHandled) return
        lastHandled = value
        if (activity.isFinishing || activity.isDestroyed) return
        ServiceLocator.logBusinessWithTag("rate-renew", "renew success at $value, show evaluate")
        ServiceLocator.getAdBusinessServer().showEvaluateDialog(activity, "renew_success")
    }

    companion object {
        private var lastHandled: Long? = null
    }
}

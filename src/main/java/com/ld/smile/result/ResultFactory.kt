package com.ld.smile.result

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import com.ld.smile.internal.LDCallback1
import kotlin.jvm.JvmStatic

/**
 * 跳转结果处理
 */
object ResultFactory {
    var requestCode = 0
        set(value) {
            // Wraps back to 1 before the next increment can overflow, so codes stay positive.
            field = if (value >= Int.MAX_VALUE) 1 else value
        }

    @JvmStatic
    fun launchActivityForResult(
        activity: FragmentActivity?,
        intent: Intent,
        callback: LDCallback1<Intent>? = null
    ) {
        if (activity == null) return
        val fm = activity.supportFragmentManager
        val resultFragment = ResultFragment()
        // Kept with its callback across a configuration change, so a result that arrives after the
        // activity is recreated still reaches it.
        resultFragment.retainInstance = true
        // Each launch takes a fresh code, letting its fragment ignore results meant for other
        // fragments.
        requestCode += 1
        resultFragment.init(requestCode, intent) {
            callback?.done(it)
            // The fragment removes itself, through the manager it is attached to now, once the
            // result is delivered; if no OK result arrives it stays attached.
            resultFragment.parentFragmentManager.beginTransaction().remove(resultFragment).commitAllowingStateLoss()
        }
        fm.beginTransaction().add(resultFragment, "ResultFragment")
            .commitAllowingStateLoss()
    }
}

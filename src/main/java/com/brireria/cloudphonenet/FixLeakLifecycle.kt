/*
 * Observes a lifecycle and, through reflection, reaches the lazy delegate behind LDGrowing's
 * rewardFragment property, which Kotlin stores in the field rewardFragment$delegate. On create it
 * swaps an already built fragment for a new LDRewardFragment, and on destroy it writes null into
 * the delegate's _value. Each reflective step catches any Throwable and logs it, so a missing
 * field or a changed layout only skips the patch.
 */
package com.brireria.cloudphonenet

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import com.blankj.utilcode.util.ReflectUtils
import com.ld.device.timer2.LDGrowing
import com.ld.growing.ui.LDRewardFragment

import kotlin.Lazy

import app.log.ServiceLocator

class FixLeakLifecycle : DefaultLifecycleObserver {
    private val tag = "leakFix"

    @Suppress("UNCHECKED_CAST")
    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        // A failed read gives null, and the check below treats that like an unbuilt delegate, so
        // nothing is patched.
        val growerOfLazyMethod: Lazy<*>? = try {
            ReflectUtils.reflect(LDGrowing).field("rewardFragment\$delegate").get<Any>() as Lazy<*>?
        } catch (ex: Throwable) {
            ex.printStackTrace()
            ServiceLocator.logErrorWithTag(tag, "patch growing fragment-lazy get fail")
            null
        }
        // Only a delegate whose value has already been built is patched; otherwise the patch is
        // logged as ignored.
        if (growerOfLazyMethod!=null && growerOfLazyMethod.isInitialized()) {
            ServiceLocator.logBusinessWithTag(tag, "apply fix leak patch")
            val growerOfLazyLazy: Lazy<*>? = try {
                ReflectUtils.reflect(LDGrowing).field("rewardFragment\$delegate").get<Any>() as Lazy<*>?
            } catch (ex: Throwable) {
                ex.printStackTrace()
                ServiceLocator.logErrorWithTag(tag, "patch growing lazy get fail")
                null
            }

            try {
                // Writes a fresh LDRewardFragment straight into the delegate's stored value,
                // bypassing its initializer.
                ReflectUtils.reflect(growerOfLazyLazy).field("_value", LDRewardFragment())
                ServiceLocator.logBusinessLdap("path growing reset success!")
            } catch (ex: Throwable) {
                ex.printStackTrace()
                ServiceLocator.logErrorWithTag(tag, "patch growing reset fail")
            }
        } else ServiceLocator.logBusinessWithTag(tag, "ignore apply fix leak patch")
    }

    @Suppress("UNCHECKED_CAST")
    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        val lazy: Lazy<*>? = try {
            ReflectUtils.reflect(LDGrowing).field("rewardFragment\$delegate").get<Any>() as Lazy<*>?
        } catch (ex: Throwable) {
            ex.printStackTrace()
            ServiceLocator.logErrorWithTag(tag, "fix leak growing lazy get fail")
            null
        }
        try {
            if (lazy != null && lazy.isInitialized()) {
                // Clearing _value drops the delegate's reference to the fragment once the owner is
                // destroyed; the log after it reads the value and the state back to show the
                // result.
                ReflectUtils.reflect(lazy).field("_value", null)
                ServiceLocator.logBusinessWithTag(tag, "clear growing leak fragment success")
                ServiceLocator.logBusinessWithTag(
                    tag,
                    "watch lazy-value:${lazy.value}, init-status:${lazy.isInitialized()}",
                )
            } else ServiceLocator.logBusinessWithTag(tag, "ignore fix leak, because is not init, state:${lazy?.isInitialized()}")
        } catch (ex: Throwable) {
            ex.printStackTrace()
            ServiceLocator.logErrorWithTag(tag, "clear growing leak fragment fail, case:${ex.message}")
        }
    }
}

/*
 * Packs one of two deferred calls into a Runnable. Kind 0 blocks in MediationCore.awaitInit until
 * adapter initialization ends, and every other kind forwards to PayServiceImpl.subsAnRenewOrder.
 * The untyped fields carry that call's receiver and arguments in order, and run restores their
 * types with unchecked casts.
 */
package com.ld.mediation.init

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.ld.common.bean.ObdeZaPriceBean
import com.ld.comm.api.bean.LDResultWrapper
import com.ld.comm.api.bean.device.SubsCenterOrderBean
import com.ld.mediation.LDInitializeListener
import com.ld.mediation.adapter.LDAdAdapter
import java.io.Serializable
import java.util.concurrent.CountDownLatch
import kotlin.jvm.internal.Ref
import ads.impl.PayServiceImpl

/**
 * Runnable shared by several call sites; [kind] selects which task runs.
 */
@Suppress("UNCHECKED_CAST")
class InitTask(
    val receiver: Any,
    val arg1: Any,
    val arg2: Any,
    val arg3: Serializable,
    val arg4: Any?,
    val kind: Int,
) : Runnable {
    /**
     * If the constructor arguments do not match the chosen kind, a ClassCastException is raised
     * here, on whatever thread runs the task.
     */
    override fun run() {
        when (kind) {
            0 -> MediationCore.awaitInit(
                receiver as CountDownLatch,
                arg1 as Ref.IntRef,
                arg2 as MediationCore,
                arg3 as LinkedHashMap<String, LDAdAdapter.InitializationStatus>,
                arg4 as LDInitializeListener?,
            )

            else -> (receiver as PayServiceImpl).subsAnRenewOrder(
                arg1 as LifecycleOwner,
                arg2 as ObdeZaPriceBean,
                arg3 as String,
                arg4 as Observer<LDResultWrapper<SubsCenterOrderBean>>
            )
        }
    }
}

/*
 * Wraps a bound reference to a preview dialog's previewState as a no-argument function, whose
 * invoke returns that call's result.
 */
package com.ld.obdeza.sync.preview

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.FunctionReferenceImpl

class PreviewStateInvoker(
    referenceArity: Int,
    receiver: Any,
    owner: Class<*>,
    name: String,
    descriptor: String,
    flags: Int,
) : FunctionReferenceImpl(referenceArity, receiver, owner, name, descriptor, flags), Function0<Any?> {

    /**
     * The stored receiver must be a SyncMasterPreviewDialog, or this cast throws
     * ClassCastException.
     */
    override fun invoke(): Any? = (receiver as SyncMasterPreviewDialog).previewState()
}

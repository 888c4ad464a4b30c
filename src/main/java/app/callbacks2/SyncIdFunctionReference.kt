/*
 * A function reference whose invoke treats the bound receiver as the sync screen and restarts the
 * single device whose id is the numeric argument converted to Int.
 */
package app.callbacks2

import com.ld.obdeza.activity.SyncOperationActivity
import kotlin.jvm.internal.FunctionReferenceImpl

class SyncIdFunctionReference(arity: Int, receiver: Any?, owner: Class<*>, name: String, signature: String, flags: Int) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), Function1<Any?, Any?> {
    override operator fun invoke(value: Any?): Any? {
        val activity = receiver as SyncOperationActivity
        val id = (value as Number).toInt()
        activity.restartDevices(listOf(id))
        return Unit
    }
}

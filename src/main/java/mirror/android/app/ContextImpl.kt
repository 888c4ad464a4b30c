package mirror.android.app

import android.content.Context
import boxenv.XRefMethod
import boxenv.XRefStaticMethod

/** Mirror of android.app.ContextImpl. */
object ContextImpl {
    @JvmField
    val getImpl = XRefStaticMethod<Any>("android.app.ContextImpl", "getImpl", Context::class.java)

    @JvmField
    val setOuterContext = XRefMethod<Unit?>("android.app.ContextImpl", "setOuterContext", Context::class.java)

    @JvmField
    val getReceiverRestrictedContext = XRefMethod<Context?>("android.app.ContextImpl", "getReceiverRestrictedContext")
}

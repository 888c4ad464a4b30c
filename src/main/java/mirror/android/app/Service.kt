package mirror.android.app

import boxenv.XRefMethod

/** Mirror of android.app.Service. */
object Service {
    @JvmField
    val attach = XRefMethod<Unit?>("android.app.Service", "attach")
}

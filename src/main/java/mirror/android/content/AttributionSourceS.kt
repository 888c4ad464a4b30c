package mirror.android.content

import android.content.AttributionSource
import boxenv.XRefMethod
import boxenv.XRefObject

/** Mirror of android.content.AttributionSource (Android 12, S). */
object AttributionSourceS {
    @JvmField
    val mAttributionSourceState = XRefObject<Any?>("android.content.AttributionSource", "mAttributionSourceState")

    @JvmField
    val withPackageName = XRefMethod<AttributionSource?>("android.content.AttributionSource", "withPackageName", String::class.java)
}

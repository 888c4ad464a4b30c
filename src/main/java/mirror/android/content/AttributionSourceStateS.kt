package mirror.android.content

import boxenv.XRefObject

/** Mirror of android.content.AttributionSourceState (Android 12, S). */
object AttributionSourceStateS {
    @JvmField
    val packageName = XRefObject<String?>("android.content.AttributionSourceState", "packageName")

    @JvmField
    val uid = XRefObject<Int>("android.content.AttributionSourceState", "uid")

    /** The next sources of the chain (AttributionSourceState[]). */
    @JvmField
    val next = XRefObject<Array<Any?>>("android.content.AttributionSourceState", "next")
}

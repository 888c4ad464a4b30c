package mirror.android.os

import android.os.IInterface
import boxenv.XRefStaticObject

/** Mirror of android.os.ServiceManager. */
object ServiceManager {
    @JvmField
    val sServiceManager = XRefStaticObject<IInterface?>("android.os.ServiceManager", "sServiceManager")
}

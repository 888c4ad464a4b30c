package mirror.android.app

import android.os.IInterface
import boxenv.XRefStaticMethod

/** Mirror of android.app.ActivityManagerNative. */
object ActivityManagerNative {
    @JvmField
    val getDefault = XRefStaticMethod<IInterface?>("android.app.ActivityManagerNative", "getDefault")
}

package mirror.android.content

import android.os.IInterface
import boxenv.XRefStaticMethod

/** Mirror of android.content.ContentProviderNative. */
object ContentProviderNative {
    @JvmField
    val asInterface = XRefStaticMethod<IInterface?>("android.content.ContentProviderNative", "asInterface", "android.os.IBinder")
}

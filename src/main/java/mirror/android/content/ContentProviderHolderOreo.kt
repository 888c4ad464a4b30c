package mirror.android.content

import android.content.pm.ProviderInfo
import android.os.IInterface
import boxenv.XRefObject

/** Mirror of android.app.ContentProviderHolder (Android 8+). */
object ContentProviderHolderOreo {
    @JvmField
    val info = XRefObject<ProviderInfo?>("android.app.ContentProviderHolder", "info")

    @JvmField
    val provider = XRefObject<IInterface?>("android.app.ContentProviderHolder", "provider")
}

package mirror.android.app

import android.content.pm.ProviderInfo
import android.os.IInterface
import boxenv.XRefObject

/** Mirror of android.app.IActivityManager (before Android 8). */
object IActivityManager {
    object ContentProviderHolder {
        const val NAME = "android.app.IActivityManager\$ContentProviderHolder"

        @JvmField
        val info = XRefObject<ProviderInfo?>(NAME, "info")

        @JvmField
        val provider = XRefObject<IInterface?>(NAME, "provider")
    }
}

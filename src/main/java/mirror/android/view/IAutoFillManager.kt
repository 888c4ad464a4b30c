package mirror.android.view

import android.os.IInterface
import boxenv.XRefStaticMethod

/** Mirror of android.view.autofill.IAutoFillManager (Android 8+). */
object IAutoFillManager {
    object Stub {
        @JvmField
        val asInterface = XRefStaticMethod<IInterface?>(
            "android.view.autofill.IAutoFillManager\$Stub", "asInterface", "android.os.IBinder"
        )
    }
}

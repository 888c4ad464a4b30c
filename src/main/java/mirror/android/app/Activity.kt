package mirror.android.app

import android.content.Intent
import boxenv.XRefObject

/** Mirror of the hidden fields of android.app.Activity. */
object Activity {
    @JvmField
    val mParent = XRefObject<android.app.Activity?>("android.app.Activity", "mParent")

    @JvmField
    val mResultCode = XRefObject<Int>("android.app.Activity", "mResultCode")

    @JvmField
    val mResultData = XRefObject<Intent?>("android.app.Activity", "mResultData")

    @JvmField
    val mFinished = XRefObject<Boolean>("android.app.Activity", "mFinished")
}

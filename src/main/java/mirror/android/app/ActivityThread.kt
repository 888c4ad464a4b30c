package mirror.android.app

import android.app.Activity
import android.content.pm.ProviderInfo
import android.os.IBinder
import android.os.IInterface
import boxenv.XRefMethod
import boxenv.XRefObject
import boxenv.XRefStaticMethod

/**
 * Mirror of the hidden framework class android.app.ActivityThread: handles resolved by
 * reflection on first use (boxenv.XRef*); a member missing on this Android version does nothing.
 */
object ActivityThread {
    const val NAME = "android.app.ActivityThread"

    @JvmField
    val currentActivityThread = XRefStaticMethod<Any?>(NAME, "currentActivityThread")

    /** token -> ActivityClientRecord */
    @JvmField
    val mActivities = XRefObject<Map<IBinder?, Any?>>(NAME, "mActivities")

    /** ProviderKey -> ProviderClientRecord */
    @JvmField
    val mProviderMap = XRefObject<Map<Any?, Any?>>(NAME, "mProviderMap")

    @JvmField
    val performNewIntents = XRefMethod<Unit?>(NAME, "performNewIntents")

    @JvmField
    val sendActivityResult = XRefMethod<Unit?>(NAME, "sendActivityResult")

    @JvmField
    val installProvider = XRefMethod<Any?>(NAME, "installProvider")

    object ActivityClientRecord {
        const val NAME = "android.app.ActivityThread\$ActivityClientRecord"

        @JvmField
        val activity = XRefObject<Activity?>(NAME, "activity")

        @JvmField
        val isForward = XRefObject<Boolean?>(NAME, "isForward")
    }

    object AppBindData {
        @JvmField
        val providers = XRefObject<List<ProviderInfo>?>("android.app.ActivityThread\$AppBindData", "providers")
    }

    object ProviderClientRecordJB {
        const val NAME = "android.app.ActivityThread\$ProviderClientRecord"

        @JvmField
        val mHolder = XRefObject<Any?>(NAME, "mHolder")

        @JvmField
        val mProvider = XRefObject<IInterface?>(NAME, "mProvider")
    }

    object ProviderKey {
        @JvmField
        val authority = XRefObject<String?>("android.app.ActivityThread\$ProviderKey", "authority")
    }
}

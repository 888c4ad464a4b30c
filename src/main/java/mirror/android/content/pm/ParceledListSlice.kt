package mirror.android.content.pm

import android.os.Parcelable
import boxenv.XRefMethod
import boxenv.XRefStaticObject

/** Mirror of android.content.pm.ParceledListSlice. */
object ParceledListSlice {
    @JvmField
    val CREATOR = XRefStaticObject<Parcelable.Creator<*>?>("android.content.pm.ParceledListSlice", "CREATOR")

    @JvmField
    val getList = XRefMethod<List<*>?>("android.content.pm.ParceledListSlice", "getList")
}

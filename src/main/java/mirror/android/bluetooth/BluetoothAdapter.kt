package mirror.android.bluetooth

import android.content.AttributionSource
import boxenv.XRefObject
import boxenv.XRefStaticObject

/** Mirror of android.bluetooth.BluetoothAdapter. */
object BluetoothAdapter {
    @JvmField
    val sService = XRefStaticObject<Any?>("android.bluetooth.BluetoothAdapter", "sService")

    @JvmField
    val mService = XRefObject<Any?>("android.bluetooth.BluetoothAdapter", "mService")

    @JvmField
    val mAttributionSource = XRefObject<AttributionSource?>("android.bluetooth.BluetoothAdapter", "mAttributionSource")
}

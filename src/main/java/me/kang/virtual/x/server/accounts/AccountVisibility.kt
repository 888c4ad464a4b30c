// stand-in: the virtual-app engine's server side is not part of this build
package me.kang.virtual.x.server.accounts

import android.os.Parcel

/** Which package of the space may see an account, as the engine server saves it. */
class AccountVisibility(parcel: Parcel) {
    val packageName: String? = parcel.readString()
    val visibility: Int = parcel.readInt()
}

// stand-in: the virtual-app engine's server side is not part of this build
package me.kang.virtual.x.server.accounts

import android.os.Parcel

/** An account of a user of the space, as the engine server saves it (its user and account type). */
class AccountRecord(parcel: Parcel) {
    val userId: Int = parcel.readInt()
    val type: String? = parcel.readString()
}

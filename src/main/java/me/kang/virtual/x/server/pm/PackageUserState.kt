package me.kang.virtual.x.server.pm

import android.os.Parcel
import android.os.Parcelable

/**
 * State of one installed package for one virtual user: whether it is installed, hidden, and has
 * been launched. Written into packages.ini as part of its [PackageSetting].
 */
class PackageUserState() : Parcelable {
    @JvmField
    var launched: Boolean = false

    @JvmField
    var hidden: Boolean = false

    @JvmField
    var installed: Boolean = false

    constructor(source: Parcel) : this() {
        launched = source.readByte() != 0.toByte()
        hidden = source.readByte() != 0.toByte()
        installed = source.readByte() != 0.toByte()
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeByte(if (launched) 1 else 0)
        dest.writeByte(if (hidden) 1 else 0)
        dest.writeByte(if (installed) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PackageUserState> = object : Parcelable.Creator<PackageUserState> {
            override fun createFromParcel(source: Parcel): PackageUserState = PackageUserState(source)
            override fun newArray(size: Int): Array<PackageUserState?> = arrayOfNulls(size)
        }
    }
}

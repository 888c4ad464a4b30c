package me.kang.virtual.remote

import android.os.IBinder
import android.os.Parcel
import android.os.Parcelable

/**
 * The process the activity manager started (or found) for a package/process name and user: its
 * virtual pid/uid, names and client token. ShadowPendingService starts proxy services in it.
 */
class ProviderRecord() : Parcelable {
    @JvmField var is64Bit: Boolean = false
    @JvmField var vpid: Int = 0
    @JvmField var vuid: Int = 0
    @JvmField var processName: String? = null
    @JvmField var packageName: String? = null
    @JvmField var token: IBinder? = null

    constructor(source: Parcel) : this() {
        is64Bit = source.readByte().toInt() != 0
        vpid = source.readInt()
        vuid = source.readInt()
        processName = source.readString()
        packageName = source.readString()
        token = source.readStrongBinder()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeByte(if (is64Bit) 1 else 0)
        dest.writeInt(vpid)
        dest.writeInt(vuid)
        dest.writeString(processName)
        dest.writeString(packageName)
        dest.writeStrongBinder(token)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ProviderRecord> {
            override fun createFromParcel(source: Parcel): ProviderRecord = ProviderRecord(source)

            override fun newArray(size: Int): Array<ProviderRecord?> = arrayOfNulls(size)
        }
    }
}

package me.kang.virtual.remote

import android.os.Parcel
import android.os.Parcelable

/**
 * A virtual user as the user manager service keeps and answers it (the fields of Android's UserInfo
 * that the engine uses). [partial] marks a user still being created or removed.
 */
class UserInfo2() : Parcelable {
    @JvmField var id: Int = 0
    @JvmField var serialNumber: Int = 0
    @JvmField var name: String? = null
    @JvmField var iconPath: String? = null
    @JvmField var flags: Int = 0
    @JvmField var creationTime: Long = 0
    @JvmField var lastLoggedInTime: Long = 0
    @JvmField var partial: Boolean = false

    constructor(source: Parcel) : this() {
        id = source.readInt()
        serialNumber = source.readInt()
        name = source.readString()
        iconPath = source.readString()
        flags = source.readInt()
        creationTime = source.readLong()
        lastLoggedInTime = source.readLong()
        partial = source.readInt() != 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeInt(serialNumber)
        dest.writeString(name)
        dest.writeString(iconPath)
        dest.writeInt(this.flags)
        dest.writeLong(creationTime)
        dest.writeLong(lastLoggedInTime)
        dest.writeInt(if (partial) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<UserInfo2> {
            override fun createFromParcel(source: Parcel): UserInfo2 = UserInfo2(source)

            override fun newArray(size: Int): Array<UserInfo2?> = arrayOfNulls(size)
        }
    }
}

package me.kang.virtual.remote

import android.os.Parcel
import android.os.Parcelable

/**
 * A launcher badge request read from a badge broadcast (app.badge parsers): the package and
 * activity class it is for, the count to show, and the virtual user.
 */
class ClientRequest() : Parcelable {
    @JvmField var userId: Int = 0
    @JvmField var packageName: String? = null
    @JvmField var className: String? = null
    @JvmField var count: Int = 0

    constructor(source: Parcel) : this() {
        userId = source.readInt()
        packageName = source.readString()
        count = source.readInt()
        className = source.readString()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(userId)
        dest.writeString(packageName)
        dest.writeInt(count)
        dest.writeString(className)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ClientRequest> {
            override fun createFromParcel(source: Parcel): ClientRequest = ClientRequest(source)

            override fun newArray(size: Int): Array<ClientRequest?> = arrayOfNulls(size)
        }
    }
}

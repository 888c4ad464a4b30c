package me.kang.virtual.remote

import android.os.Parcel
import android.os.Parcelable

/**
 * A list answered by the virtual package manager in one parcel (its package lists); [items] are
 * read with the class loader of this class.
 */
class SessionInfo(val items: List<Any?>) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeList(items)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SessionInfo> {
            override fun createFromParcel(source: Parcel): SessionInfo {
                val list = ArrayList<Any?>()
                source.readList(list, SessionInfo::class.java.classLoader)
                return SessionInfo(list)
            }

            override fun newArray(size: Int): Array<SessionInfo?> = arrayOfNulls(size)
        }
    }
}

/*
 * Parcelable holding a user id and two string lists. writeToParcel writes userId, then
 * libraryNames, then processNames, so ParsedPackage2Creator must read them back in exactly that
 * order.
 */
package me.kang.virtual.x.server.pm.parse

import android.os.Parcel
import android.os.Parcelable
import component.ParsedPackage2Creator

class ParsedPackage2(
    val userId: Int,
    val libraryNames: ArrayList<String>,
    val processNames: ArrayList<String>
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(userId)
        out.writeStringList(libraryNames)
        out.writeStringList(processNames)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ParsedPackage2> = ParsedPackage2Creator()
    }
}

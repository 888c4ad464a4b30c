package me.kang.virtual.remote

import android.os.Parcel
import android.os.Parcelable

/**
 * One installed package of a virtual user, as the virtual package manager lists it
 * (IPackageManager.getInstalledPackages).
 */
class InstalledApp(val packageName: String?, val userId: Int) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(packageName)
        dest.writeInt(userId)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<InstalledApp> {
            override fun createFromParcel(source: Parcel) = InstalledApp(source.readString(), source.readInt())

            override fun newArray(size: Int): Array<InstalledApp?> = arrayOfNulls(size)
        }
    }
}

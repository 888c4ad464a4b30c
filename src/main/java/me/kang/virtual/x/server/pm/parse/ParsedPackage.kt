package me.kang.virtual.x.server.pm.parse

import android.content.pm.ApplicationInfo
import android.content.pm.Signature
import android.os.Parcel
import android.os.Parcelable
import me.kang.virtual.x.server.pm.PackageSetting

/**
 * A package parsed from its apk, as the virtual package manager caches it and writes it into the
 * package's package.ini. [setting] is attached when the package is cached and is not parcelled.
 */
class ParsedPackage() : Parcelable {
    @JvmField
    var packageName: String = ""

    @JvmField
    var versionCode: Long = 0L

    @JvmField
    var versionName: String? = null

    @JvmField
    var sharedUserId: String? = null

    @JvmField
    var applicationInfo: ApplicationInfo = ApplicationInfo()

    @JvmField
    var signatures: Array<Signature>? = null

    @JvmField
    var setting: PackageSetting? = null

    constructor(source: Parcel) : this() {
        packageName = source.readString() ?: ""
        versionCode = source.readLong()
        versionName = source.readString()
        sharedUserId = source.readString()
        applicationInfo = source.readParcelable(ApplicationInfo::class.java.classLoader) ?: ApplicationInfo()
        signatures = source.createTypedArray(Signature.CREATOR)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(packageName)
        dest.writeLong(versionCode)
        dest.writeString(versionName)
        dest.writeString(sharedUserId)
        dest.writeParcelable(applicationInfo, flags)
        dest.writeTypedArray(signatures, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ParsedPackage> = object : Parcelable.Creator<ParsedPackage> {
            override fun createFromParcel(source: Parcel): ParsedPackage = ParsedPackage(source)
            override fun newArray(size: Int): Array<ParsedPackage?> = arrayOfNulls(size)
        }
    }
}

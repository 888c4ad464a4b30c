package component

import android.os.Parcel
import android.os.Parcelable
import me.kang.virtual.x.server.pm.parse.ParsedPackage2

/**
 * Reads a [ParsedPackage2] in the order it writes itself: userId, library names, process names.
 */
class ParsedPackage2Creator : Parcelable.Creator<ParsedPackage2> {
    override fun createFromParcel(source: Parcel): ParsedPackage2 {
        val userId = source.readInt()
        val libraryNames = source.createStringArrayList() ?: ArrayList()
        val processNames = source.createStringArrayList() ?: ArrayList()
        return ParsedPackage2(userId, libraryNames, processNames)
    }

    override fun newArray(size: Int): Array<ParsedPackage2?> = arrayOfNulls(size)
}

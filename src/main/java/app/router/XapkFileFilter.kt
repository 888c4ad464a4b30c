/*
 * Accepts only regular files whose extension, as read by FileUtils, equals "xapk" exactly. The
 * match is case-sensitive, so directories and other extensions, including "XAPK", are rejected.
 */
package app.router

import com.blankj.utilcode.util.FileUtils
import java.io.File
import java.io.FileFilter

class XapkFileFilter : FileFilter {
    override fun accept(file: File): Boolean {
        if (file.isFile) {
            val extension = FileUtils.getFileExtension(file.path)
            if (extension == "xapk") {
                return true
            }
        }
        return false
    }
}

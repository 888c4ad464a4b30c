package files

import com.blankj.utilcode.util.FileUtils
import com.ld.common.bean.UploadFileInfo
import com.ld.common.bean.UploadFileType
import java.io.File

/**
 * Lists local storage for the file upload screens.
 */
class FileRepository {

    /**
     * The entries directly under [dir], folders first and then files, each group sorted by name
     * ignoring case. Hidden entries (name starting with ".") are left out; a missing or unreadable
     * directory gives an empty list.
     */
    fun getSubFiles(dir: File): List<UploadFileInfo> {
        val children = dir.listFiles() ?: return emptyList()
        return children
            .filter { !it.name.startsWith(".") }
            .sortedWith(compareBy<File>({ !it.isDirectory }, { it.name.lowercase() }))
            .map { file ->
                val length = if (file.isDirectory) 0L else file.length()
                UploadFileInfo(
                    file.absolutePath,
                    length.coerceAtMost(Int.MAX_VALUE.toLong()).toInt(),
                    if (file.isDirectory) "" else FileUtils.getSize(file),
                    file.name,
                    UploadFileType.FILE
                ).apply {
                    isDirectory = file.isDirectory
                    // The int constructor argument caps at 2 GB; the long size keeps the real length.
                    size = length
                }
            }
    }
}

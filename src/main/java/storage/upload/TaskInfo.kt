/*
 * Describes one upload task: a bucket folder, a local search path and optional file-name format
 * and match filters, compared and hashed field by field.
 */
package storage.upload

data class TaskInfo(
    val bucketFolder: String,
    val searchLocalPath: String, // 完整本地路径
    val fileNameFormat: String?,
    val fileNameStrMatch: String?,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TaskInfo) return false
        return bucketFolder == other.bucketFolder &&
                searchLocalPath == other.searchLocalPath &&
                fileNameFormat == other.fileNameFormat &&
                fileNameStrMatch == other.fileNameStrMatch
    }

    override fun hashCode(): Int {
        var result = bucketFolder.hashCode()
        result = 31 * result + searchLocalPath.hashCode()
        // Folds in a zero term for that name, keeping hashCode consistent with equals, which does
        // not compare it either.
        result = 31 * result // 自定义服务器名始终为空
        // A null format contributes 0, so two instances whose formats are both null still hash
        // alike.
        result = 31 * result + (fileNameFormat?.hashCode() ?: 0)
        result = 31 * result + (fileNameStrMatch?.hashCode() ?: 0) // 包含过滤字符串
        return result
    }

    override fun toString(): String {
        return "UploadObjectBean(bucketFolder=$bucketFolder, searchLocalPath=$searchLocalPath, customObsName=null, " +
                "fileNameFormat=$fileNameFormat, fileNameStrMatch=$fileNameStrMatch)"
    }
}

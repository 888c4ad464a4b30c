/*
 * Lists images on external storage for upload and offers the same getYunPan request as the other
 * upload models. listLocalPictures queries MediaStore for six image MIME types, newest first, and
 * turns each row into a PICTURE UploadFileInfo. It also groups separate copies of those entries by
 * parent directory in a map kept inside the method.
 */
package com.ld.obdeza.model

import android.content.Context
import android.database.Cursor
import android.provider.MediaStore
import com.blankj.utilcode.util.FileUtils
import com.ld.common.bean.UploadFileInfo
import com.ld.common.bean.UploadFileType
import com.ld.network.entity.ApiResponse
import com.ld.obdeza.base.BaseHomeModel
import com.ld.obdeza.bean.YunPanBean
import java.io.File

class UploadPictureModel : BaseHomeModel() {

    /**
     * Same getYunPan call as the other upload models; the nullable response is returned unchanged.
     */
    suspend fun fetchYunPan(uid: String, token: String): ApiResponse<YunPanBean>? {
        return executeHttp {
            apiService.getYunPan(uid, token)
        }
    }

    /**
     * Returns the flat list in query order. Any exception is printed, the images read so far are
     * still returned, and the cursor is closed in finally.
     */
    fun listLocalPictures(context: Context): List<UploadFileInfo> {
        val videoList = ArrayList<UploadFileInfo>()
        val parentMap = HashMap<String, MutableList<UploadFileInfo>>()
        var cursor: Cursor? = null
        try {
            // The selection ORs six MIME_TYPE placeholders, which are filled from the array below.
            // Rows are sorted by DATE_MODIFIED in descending order, so the most recently changed
            // images come first.
            cursor = context.contentResolver.query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                arrayOf(
                    MediaStore.Video.Media._ID,
                    MediaStore.Video.Media.DATA,
                    MediaStore.Video.Media.SIZE,
                    MediaStore.Images.Media.DISPLAY_NAME
                ),
                MediaStore.Files.FileColumns.MIME_TYPE + "=?" + " or " +
                        MediaStore.Files.FileColumns.MIME_TYPE + "=?" + " or " +
                        MediaStore.Files.FileColumns.MIME_TYPE + "=?" + " or " +
                        MediaStore.Files.FileColumns.MIME_TYPE + "=?" + " or " +
                        MediaStore.Files.FileColumns.MIME_TYPE + "=?" + " or " +
                        MediaStore.Files.FileColumns.MIME_TYPE + "=?",
                arrayOf(
                    "image/jpeg", "image/png", "image/gif",
                    "image/bmp", "image/jpg",
                    "image/tif"
                ),
                MediaStore.Files.FileColumns.DATE_MODIFIED + " desc"
            )
            cursor?.run {
                while (moveToNext()) {
                    val path = getString(getColumnIndex(MediaStore.Video.Media.DATA))
                    val size = getInt(getColumnIndex(MediaStore.Video.Media.SIZE))
                    val displayName =
                        getString(getColumnIndex(MediaStore.Images.Media.DISPLAY_NAME))
                    // ssize is a readable size computed from the file on disk, while size is the
                    // value read from the MediaStore row.
                    val ssize = FileUtils.getSize(path)
                    videoList.add(
                        UploadFileInfo(
                            path,
                            size,
                            ssize,
                            displayName,
                            UploadFileType.PICTURE
                        )
                    )
                    // The grouping key is the parent folder's absolute path, so /sdcard/DCIM/a.jpg
                    // goes under /sdcard/DCIM. When the file has no parent, the key keeps its
                    // initial value.
                    var parentPath = ""
                    File(path).parentFile?.let {
                        parentPath = it.absolutePath
                    }

                    // Each image gets its own new UploadFileInfo in its folder group, separate
                    // from the one in the flat list. The first image seen in a folder creates that
                    // folder's list.
                    if (parentMap.containsKey(parentPath)) {
                        parentMap[parentPath]?.add(
                            UploadFileInfo(
                                path,
                                size,
                                ssize,
                                displayName,
                                UploadFileType.PICTURE
                            )
                        )
                    } else {
                        val videos = ArrayList<UploadFileInfo>()
                        videos.add(
                            UploadFileInfo(
                                path,
                                size,
                                ssize,
                                displayName,
                                UploadFileType.PICTURE
                            )
                        )
                        parentMap[parentPath] = videos
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            cursor?.close()
        }
        return videoList
    }
}

/*
 * Scans the device's external image store for pictures of six MIME types, newest modified first,
 * and publishes what it finds to the upload picture view model. Each cursor row becomes an
 * UploadFileInfo tagged PICTURE, which goes into a flat list and into a map keyed by its folder.
 * The query runs on the caller's thread. Only the final assignment to pictures is launched on the
 * main dispatcher in the given scope.
 */
package app.devicelist

import android.database.Cursor
import android.provider.MediaStore
import com.blankj.utilcode.util.FileUtils
import com.ld.base.arch.base.android.BaseApplication
import com.ld.common.bean.UploadFileInfo
import com.ld.common.bean.UploadFileType
import com.ld.obdeza.viewmodel.UploadPictureViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File

class ImageScanCoroutine(
    private val scope: CoroutineScope,
    private val viewModel: UploadPictureViewModel
) {
    fun scan() {
        val mod = viewModel.mModel
        // Without mModel no scan happens, and pictures is set to null.
        val list = if (mod != null) {
            val app = BaseApplication.instance
            val lists = ArrayList<UploadFileInfo>()
            // pictures grouped by the folder they are stored in
            val hashMap = HashMap<String, ArrayList<UploadFileInfo>>()
            val scanUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
            val order = MediaStore.Images.Media.DATE_MODIFIED + " desc"
            val projection = arrayOf(
                MediaStore.Images.Media._ID,
                MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.SIZE,
                MediaStore.Images.Media.DISPLAY_NAME
            )
            // Six placeholders are matched in order against the six MIME strings below, so a row
            // matches if its type equals any one of them.
            val selection = (MediaStore.Images.Media.MIME_TYPE + "=? or "
                    + MediaStore.Images.Media.MIME_TYPE + "=? or "
                    + MediaStore.Images.Media.MIME_TYPE + "=? or "
                    + MediaStore.Images.Media.MIME_TYPE + "=? or "
                    + MediaStore.Images.Media.MIME_TYPE + "=? or "
                    + MediaStore.Images.Media.MIME_TYPE + "=?")
            val selectionArgs = arrayOf("image/jpeg", "image/png", "image/gif", "image/bmp", "image/jpg", "image/tif")
            var cursor: Cursor? = null
            try {
                // query may return null, and then the list stays empty.
                cursor = app.contentResolver.query(scanUri, projection, selection, selectionArgs, order)
                if (cursor != null) {
                    var newPath: String?
                    while (cursor.moveToNext()) {
                        // Column indexes are looked up on each row. All three columns are in the
                        // projection, so each lookup finds its column.
                        val pathIndex = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA))
                        val fileSize = cursor.getInt(cursor.getColumnIndex(MediaStore.Images.Media.SIZE))
                        val fileName = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DISPLAY_NAME))
                        val fileExtension = FileUtils.getFileExtension(FileUtils.getFileByPath(pathIndex))
                        val index = UploadFileType.PICTURE
                        val mediaItem = UploadFileInfo(pathIndex, fileSize, fileExtension, fileName, index)
                        val imageList = mediaItem
                        newPath = pathIndex
                        lists.add(imageList)
                        val parentFile = File(newPath).parentFile
                        // The folder key is the parent's absolute path, e.g. /sdcard/DCIM/Camera
                        // for /sdcard/DCIM/Camera/a.jpg. A path with no parent goes under the
                        // empty-string key.
                        val index2 = parentFile?.absolutePath ?: ""
                        if (hashMap.containsKey(index2)) {
                            val mediaList = hashMap[index2]
                            val mediaItem2 = UploadFileInfo(newPath, fileSize, fileExtension, fileName, index)
                            val media = mediaItem2
                            mediaList?.add(media)
                        } else {
                            val arrayList2 = ArrayList<UploadFileInfo>()
                            val mediaItem3 = UploadFileInfo(newPath, fileSize, fileExtension, fileName, index)
                            val media2 = mediaItem3
                            arrayList2.add(media2)
                            hashMap.put(index2, arrayList2)
                        }
                    }
                }
            } catch (e: Exception) {
                // A failure mid-scan is only printed, and rows read before it stay in the list
                // that is published.
                e.printStackTrace()
            } finally {
                // Closing in finally releases the cursor on success and on failure alike.
                if (cursor != null) {
                    cursor.close()
                }
            }
            lists
        } else {
            null
        }
        // Runs on Dispatchers.Main, so pictures is written from the main thread.
        scope.launch(Dispatchers.Main) {
            viewModel.pictures.value = list
        }
    }
}

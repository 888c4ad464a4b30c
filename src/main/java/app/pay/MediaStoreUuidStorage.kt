package app.pay

import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import androidx.annotation.RequiresApi
import java.io.File

/**
 * Keeps the device uuid in shared storage, so it outlives a reinstall: from Android 10 as the
 * Downloads entry ExampleVendor/device_uuid through MediaStore, before that as the same file on
 * external storage (which needs the write permission; [UuidRepository] checks it before reading).
 */
class MediaStoreUuidStorage(val context: Context) {

    /**
     * The MediaStore entry of the uuid file that this app wrote, or null when there is none.
     */
    @RequiresApi(Build.VERSION_CODES.Q)
    fun findUuidUri(): Uri? {
        val collection = MediaStore.Downloads.EXTERNAL_CONTENT_URI
        val projection = arrayOf(MediaStore.MediaColumns._ID)
        val selection =
            "${MediaStore.MediaColumns.DISPLAY_NAME} = ? AND ${MediaStore.MediaColumns.RELATIVE_PATH} = ?"
        val args = arrayOf(FILE_NAME, RELATIVE_PATH)
        context.contentResolver.query(collection, projection, selection, args, null)?.use { cursor ->
            if (cursor.moveToFirst()) {
                val id = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns._ID))
                return Uri.withAppendedPath(collection, id.toString())
            }
        }
        return null
    }

    /**
     * Writes [uuid] over the stored one, creating the entry or file when it is missing. Throws when
     * the storage cannot be written.
     */
    fun writeUuid(uuid: String) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val resolver = context.contentResolver
            val uri = findUuidUri() ?: resolver.insert(
                MediaStore.Downloads.EXTERNAL_CONTENT_URI,
                ContentValues().apply {
                    put(MediaStore.MediaColumns.DISPLAY_NAME, FILE_NAME)
                    put(MediaStore.MediaColumns.MIME_TYPE, "text/plain")
                    put(MediaStore.MediaColumns.RELATIVE_PATH, RELATIVE_PATH)
                }
            ) ?: error("Cannot create the device uuid entry")
            resolver.openOutputStream(uri, "wt")?.use { it.write(uuid.toByteArray()) }
                ?: error("Cannot open the device uuid entry")
        } else {
            val dir = File(Environment.getExternalStorageDirectory(), DIR_NAME)
            if (!dir.exists()) dir.mkdirs()
            File(dir, FILE_NAME).writeText(uuid)
        }
    }

    companion object {
        const val DIR_NAME = "ExampleVendor"
        const val FILE_NAME = "device_uuid"
        val RELATIVE_PATH = "${Environment.DIRECTORY_DOWNLOADS}/$DIR_NAME/"
    }
}

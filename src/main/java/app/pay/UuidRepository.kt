/*
 * Finds or creates a device uuid and keeps it in memory after the first success. getUuid holds a
 * mutex so that concurrent callers wait in turn, runs storage work on the IO dispatcher, and wraps
 * failures in a Result. A value found in primary storage, or a newly generated one, is written
 * through fallbackStorage, and a new one is also offered to primaryStorage.
 */
package app.pay

import android.content.pm.PackageManager
import android.os.Build
import android.os.Environment
import androidx.core.content.ContextCompat
import app.config.KeyValueStore
import java.io.File
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

class UuidRepository(
    private val primaryStorage: MediaStoreUuidStorage,
    private val fallbackStorage: FallbackUuidStorage
) {
    private val uuidFactory: () -> Any = { java.util.UUID.randomUUID().toString() }
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
    private val mutex = Mutex()
    /**
     * Set only inside the mutex, and a blank value is treated as absent.
     */
    @Volatile
    private var cachedUuid: String? = null

    // Lookup order: cache, key-value store, primary storage, then a newly generated uuid.
    suspend fun getUuid(): Result<String> = mutex.withLock {
        // A non-blank cached value returns at once, with no IO, while the lock is still held.
        cachedUuid?.takeIf { it.isNotBlank() }?.let { return@withLock Result.success(it) }

        // Exceptions thrown here, including the empty-uuid error below, come back as
        // Result.failure, and the cache stays unset.
        runCatching {
            withContext(ioDispatcher) {
                val mvStored = KeyValueStore.getInstance().getString("_duid")?.trim()
                if (!mvStored.isNullOrBlank()) {
                    return@withContext mvStored.also { cachedUuid = it }
                }

                val existing = run {
                    // From Android Q on, the text is read from the uri that the media-store lookup
                    // returns, and a null stream or blank text gives null.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        val uri = primaryStorage.findUuidUri()
                        if (uri != null) {
                            primaryStorage.context.contentResolver.openInputStream(uri)?.bufferedReader()?.use { reader ->
                                reader.readText().trim().takeIf { it.isNotBlank() }
                            }
                        } else {
                            null
                        }
                    } else if (ContextCompat.checkSelfPermission(primaryStorage.context, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                        Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED
                    ) {
                        // Below Q, this reads the device_uuid file under the external storage root
                        // only when write permission is granted and storage is mounted, and read
                        // errors become null.
                        val file = File(File(Environment.getExternalStorageDirectory(), "ExampleVendor"), "device_uuid")
                        if (file.exists()) {
                            runCatching { file.readText().trim().takeIf { it.isNotBlank() } }.getOrNull()
                        } else {
                            null
                        }
                    } else {
                        null
                    }
                }?.trim()

                if (!existing.isNullOrBlank()) {
                    // Mirror the found uuid into the key-value store
                    fallbackStorage.writeUuid(existing)
                    return@withContext existing.also { cachedUuid = it }
                }

                // uuidFactory is typed as returning Any, so the value must be cast to String
                // before it is trimmed.
                val newUuid = (uuidFactory() as String).trim()
                if (newUuid.isBlank()) error("Device uuid is empty")

                // A failed write to primary storage does not stop the new uuid from being used
                runCatching { primaryStorage.writeUuid(newUuid) }
                // Unlike the primary write above, a failure here propagates, so the call returns a
                // failure and nothing is cached.
                fallbackStorage.writeUuid(newUuid)
                return@withContext newUuid.also { cachedUuid = it }
            }
        }
    }
}

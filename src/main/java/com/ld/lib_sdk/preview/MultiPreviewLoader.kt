/*
 * Keeps a list of device IDs and repeatedly fetches a WebP preview image for each one through
 * DeviceManager, handing the bytes or an error to that device's callbacks on the main thread.
 * initialize stores a lifecycle scope and an interval and starts one polling coroutine; addDevice
 * and forceRefreshDevice throw until it has run. Each polling round picks the devices whose last
 * successful fetch is at least half an interval old, fetches them in parallel, and then calls
 * their callbacks. Concurrent maps shared by all methods hold the callbacks, the last-success
 * times and the failure counts, and three failures with no success in between drop a device.
 */
package com.ld.lib_sdk.preview

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.coroutineScope
import com.ld.cloudsdk.callback.PreviewCallback
import com.ld.cloudsdk.entity.ImageFormat
import com.ld.cloudsdk.entity.PreviewData
import com.ld.cloudsdk.entity.PreviewParam
import com.ld.cloudsdk.entity.Size
import com.ld.lib_sdk.log.BrireRiaLog
import com.ld.lib_sdk.manager.DeviceManager
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicLong
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout

object MultiPreviewLoader {
    // 初始化
    private lateinit var lifecycleScope: LifecycleCoroutineScope

    // 轮询任务
    private var pollingJob: Job? = null

    // 轮询间隔,应该大于缓存间隔
    private var pollingInterval: Long = 10000
    /**
     * With the default 10000 ms this is 5000 ms, so a device that addDevice loaded 3000 ms before
     * a round starts is skipped in that round.
     */
    private val cacheValidTime get() = pollingInterval / 2

    // 正常轮询模式数据
    private val activeDevices = CopyOnWriteArrayList<String>()
    /**
     * Callbacks are looked up again when a result is delivered, so replacing an entry changes
     * where fetches already in progress report.
     */
    private val callbackMap = ConcurrentHashMap<String, DeviceCallbacks>()
    /**
     * Holds the epoch millis of the last successful fetch; a device with no entry reads as 0 and
     * so counts as stale.
     */
    private val normalPollingCache = ConcurrentHashMap<String, AtomicLong>()
    /**
     * Counts failures since the last success; updateCacheTimestamp sets it back to 0.
     */
    private val errorCount = ConcurrentHashMap<String, AtomicInteger>()


    // 检查是否初始化
    private fun checkInitialized() {
        if (!::lifecycleScope.isInitialized) {
            throw IllegalStateException(
                "MultiPreviewLoader not initialized. Call initialize() first."
            )
        }
    }

    // 处理设备异常
    private fun handleDeviceError(deviceId: String, e: Throwable) {
        // The failure that brings the count to 3 calls removeDevice, which also deletes the
        // counter, so a device added again starts from zero.
        errorCount.getOrPut(deviceId) { AtomicInteger(0) }.let { counter ->
            if (counter.incrementAndGet() >= 3) {
                removeDevice(deviceId)
            }
        }
    }

    // 开启轮询
    private fun startBatchPolling() {
        // A job that was cancelled or has finished is replaced; a running one is kept so only one
        // loop exists.
        if (pollingJob?.isActive == true) return

        pollingJob = lifecycleScope.launch(Dispatchers.IO) {
            while (isActive) {
                val startTime = System.currentTimeMillis()
                // Filtering reads a snapshot of the copy-on-write list, so devices added or
                // removed during the round do not disturb it.
                val needRefreshDevices = activeDevices.filter { deviceId ->
                    val lastUpdate = normalPollingCache[deviceId]?.get() ?: 0
                    startTime - lastUpdate >= cacheValidTime
                }

                if (needRefreshDevices.isNotEmpty()) {
                    // The loop suspends until every fetch and callback of the round is done, so
                    // rounds never overlap.
                    loadDevicesConcurrently(needRefreshDevices)
                }

                // With a 10000 ms interval, a round that takes 3000 ms waits 7000 ms; a round that
                // takes 12000 ms starts the next one at once.
                val elapsed = System.currentTimeMillis() - startTime
                if (elapsed < pollingInterval) {
                    delay(pollingInterval - elapsed)
                }
            }
        }
    }

    // 更新缓存时间戳
    private fun updateCacheTimestamp(deviceId: String) {
        normalPollingCache.getOrPut(deviceId) { AtomicLong() }
            .set(System.currentTimeMillis())

        // 重新重置错误计数
        errorCount[deviceId]?.set(0)
    }

    fun addDevice(
        deviceId: String,
        onSuccess: (ByteArray) -> Unit,
        onError: (Int, String) -> Unit,
    ): Boolean {
        checkInitialized()
        // A duplicate ID returns false and keeps the callbacks already registered.
        if (activeDevices.contains(deviceId)) return false

        activeDevices.add(deviceId)
        callbackMap[deviceId] = DeviceCallbacks(onSuccess, onError)

        // 立即加载第一帧
        lifecycleScope.launch(Dispatchers.IO) {
            // The first frame has no timeout, unlike polling fetches.
            try {
                val result = fetchPreviewBytes(deviceId)
                withContext(Dispatchers.Main) {
                    // If the device was removed while the fetch ran, the lookup finds nothing and
                    // no callback runs.
                    callbackMap[deviceId]?.onBytesSuccess?.invoke(result)
                }
                updateCacheTimestamp(deviceId)
            } catch (e: Exception) {
                withContext(Dispatchers.Main) {
                    // Every failure here reports code -1, even when the device returned its own
                    // code.
                    callbackMap[deviceId]?.onError?.invoke(-1, e.message ?: "Unknown error")
                }
                handleDeviceError(deviceId, e)
            }
        }
        return true
    }

    /**
     * Asks the device for a 720x1280 WebP at quality 100 and suspends until its callback answers.
     */
    suspend fun fetchPreviewBytes(deviceId: String): ByteArray {
        // 获取设备
        val device = DeviceManager.getDevice(deviceId)
            ?: throw IllegalArgumentException("Device $deviceId not found")

        // 配置请求参数
        PreviewParam().apply {
            size = Size().apply {
                width = 720
                height = 1280
            }
            format = ImageFormat.kWebp.value
            quality = 100
        }.let { previewParam ->
            return suspendCancellableCoroutine { continuation ->
                device.getPreview(previewParam, object : PreviewCallback {
                    // Code 0 means success; any other code becomes a PreviewException with that
                    // code.
                    override fun onPreview(code: Long, message: String?, data: PreviewData?) {
                        try {
                            if (code == 0L) {
                                // 转换为ByteArray并返回
                                val byteArray = data?.buffer?.let { buffer ->
                                    ByteArray(buffer.remaining()).also {
                                        // Copying from a duplicate leaves the original buffer's
                                        // position unchanged; the array gets the bytes from
                                        // position to limit.
                                        buffer.duplicate()[it]
                                    }
                                } ?: throw IllegalStateException("Null preview data")

                                continuation.resume(byteArray)
                            } else {
                                continuation.resumeWithException(
                                    PreviewException(code, message ?: "Unknown error")
                                )
                            }
                        } catch (e: Exception) {
                            // This also catches the exception thrown above when the data or its
                            // buffer is null.
                            continuation.resumeWithException(e)
                        }
                    }
                })
            }
        }
    }

    fun forceRefreshDevice(deviceId: String, onSuccess: (ByteArray) -> Unit, onError: (Int, String) -> Unit) {
        checkInitialized()

        if (!activeDevices.contains(deviceId)) {
            BrireRiaLog.w("MultiPreviewLoader", "Device $deviceId not in active devices list, adding temporarily")
            // The device stays in the active list after this call, so polling keeps fetching it.
            activeDevices.add(deviceId)
        }
        
        // 保存原始回调
        val originalCallbacks = callbackMap[deviceId]
        
        // 设置临时回调
        callbackMap[deviceId] = DeviceCallbacks(
            onBytesSuccess = { data ->
                // 恢复原始回调
                originalCallbacks?.let { callbackMap[deviceId] = it }
                // 调用新的回调
                onSuccess(data)
                // 更新缓存时间戳
                updateCacheTimestamp(deviceId)
            },
            onError = { code, msg ->
                // 恢复原始回调
                originalCallbacks?.let { callbackMap[deviceId] = it }
                // 调用新的错误回调
                onError(code, msg)
            }
        )
        
        // 立即加载最新数据
        lifecycleScope.launch(Dispatchers.IO) {
            // Failures here are not counted in errorCount, and there is no timeout. The temporary
            // callbacks are used by whichever result reaches the map first, which may be a polling
            // result. If the device had no callbacks before, the temporary ones stay registered
            // and later polling results also reach them.
            try {
                val result = fetchPreviewBytes(deviceId)
                withContext(Dispatchers.Main) {
                    callbackMap[deviceId]?.onBytesSuccess?.invoke(result)
                }
            } catch (e: Exception) {
                withContext(Dispatchers.Main) {
                    callbackMap[deviceId]?.onError?.invoke(-1, e.message ?: "Unknown error")
                }
            }
        }
    }

    /**
     * initialize and release hold the object's lock; the other methods do not take it.
     */
    @Synchronized
    fun initialize(lifecycleScope: LifecycleCoroutineScope, interval: Long = 10000L) {
        // Only the first call, or a call after the stored scope was cancelled, sets the scope and
        // interval. Other calls keep them and only make sure polling is running.
        if (!this::lifecycleScope.isInitialized || !this.lifecycleScope.isActive) {
            this.lifecycleScope = lifecycleScope
            this.pollingInterval = interval
            BrireRiaLog.d("MultiPreviewLoader", "Initialized with interval: ${interval}ms")
        }
        // Called on every initialize; it does nothing when a loop is already active.
        startBatchPolling()
    }

    fun initializeForJava(lifecycle: Lifecycle, interval: Long) {
        initialize(lifecycle.coroutineScope, interval)
    }

    suspend fun loadDevicesConcurrently(devices: List<String>) {
        val results = withContext(Dispatchers.IO) {
            devices.map { deviceId ->
                async {
                    try {
                        // A timeout is caught below as a Throwable and reported with code -1.
                        withTimeout(5000) {
                            fetchPreviewBytes(deviceId)
                        }.let { bytes ->
                            updateCacheTimestamp(deviceId)
                            DeviceResult.Success(deviceId, bytes)
                        }
                    } catch (e: Throwable) {
                        val (code, msg) = when (e) {
                            is PreviewException -> e.code to e.message
                            else -> -1 to (e.message ?: "Unknown error")
                        }
                        handleDeviceError(deviceId, e)
                        // The code is a Long for PreviewException and an Int otherwise; both are
                        // turned into an Int through their text form.
                        DeviceResult.Error(deviceId, code.toString().toInt(), msg)
                    }
                }
            }.awaitAll()
        }

        // Callbacks run only after every fetch in the batch has finished. On a device's third
        // failure, handleDeviceError has already removed its callbacks, so that last error is not
        // delivered.
        withContext(Dispatchers.Main) {
            results.forEach { result ->
                when (result) {
                    is DeviceResult.Success -> {
                        callbackMap[result.deviceId]?.onBytesSuccess?.invoke(result.data)
                    }

                    is DeviceResult.Error -> {
                        callbackMap[result.deviceId]?.onError?.invoke(result.code, result.message)
                    }
                }
            }
        }
    }

    @Synchronized
    fun release() {
        // The stored scope and interval are kept, so a later initialize with a live scope reuses
        // the old interval.
        stopPolling()
        activeDevices.clear()
        callbackMap.clear()
        normalPollingCache.clear()
        errorCount.clear()
    }

    /**
     * A fetch still running for this device can recreate its timestamp entry through
     * updateCacheTimestamp, but finds no callbacks.
     */
    fun removeDevice(deviceId: String) {
        activeDevices.remove(deviceId)
        callbackMap.remove(deviceId)
        normalPollingCache.remove(deviceId)
        errorCount.remove(deviceId)
    }

    fun stopPolling() {
        // Clearing the field lets the next startBatchPolling launch a fresh loop.
        pollingJob?.cancel("Polling stopped by user")
        pollingJob = null
    }

    // 设备回调数据类
    data class DeviceCallbacks(
        val onBytesSuccess: (ByteArray) -> Unit,
        val onError: (Int, String) -> Unit,
    )


    // 自定义异常
    class PreviewException(val code: Long, override val message: String) : Exception(
        message
    )

    // 设备结果封装
    sealed class DeviceResult {
        /**
         * As a data class holding a ByteArray, equality compares the array by reference, not by
         * content.
         */
        data class Success(
            val deviceId: String,
            val data: ByteArray,
        ) : DeviceResult()

        /**
         * The code holds the device's code narrowed to Int, or -1 for other failures.
         */
        data class Error(
            val deviceId: String,
            val code: Int,
            val message: String,
        ) : DeviceResult()
    }
}

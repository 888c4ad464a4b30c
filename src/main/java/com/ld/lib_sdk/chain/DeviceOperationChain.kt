/*
 * Holds actions for a device until it is connected, then runs them against it. execute runs an
 * action at once when DeviceManager already has the device; otherwise it queues the action under
 * the device id and starts one DeviceConnector per id. onReady clears the connecting mark and
 * drains the queue, while onFailure clears only the mark and leaves queued actions for a later
 * execute to reconnect.
 */
package com.ld.lib_sdk.chain

import android.util.Log
import com.ld.cloudsdk.Device
import com.ld.lib_sdk.DeviceConnector
import com.ld.lib_sdk.bean.DeviceInfo
import com.ld.lib_sdk.log.BrireRiaLog
import com.ld.lib_sdk.manager.DeviceManager
import java.util.Queue
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentLinkedQueue

object DeviceOperationChain {

    private val pending = ConcurrentHashMap<String, Queue<DeviceAction>>()

    /**
     * Marks ids with a connection under way; only the key's presence matters, since the value put
     * is always true.
     */
    private val inFlight = ConcurrentHashMap<String, Boolean>()

    /**
     * With 11 actions already waiting, the next execute clears them all, and the queue then holds
     * only that call's action.
     */
    private const val QUEUE_LIMIT = 10
    private const val TAG = "DeviceOperationChain"

    @JvmStatic
    fun clear(deviceId: String) {
        BrireRiaLog.i(TAG, "clear:$deviceId")
        pending.remove(deviceId)
        inFlight.remove(deviceId)
    }

    @JvmStatic
    fun clearAll() {
        BrireRiaLog.i(TAG, "clear all")
        pending.clear()
        inFlight.clear()
    }

    @JvmStatic
    fun execute(deviceInfo: DeviceInfo, action: DeviceAction) {
        DeviceManager.getDevice(deviceInfo.deviceId)
            ?.let {
                BrireRiaLog.i(TAG, "get cache device:${deviceInfo.deviceId}")
                action.run(it)
                return
            }

        val queue = pending[deviceInfo.deviceId] ?: ConcurrentLinkedQueue<DeviceAction>().let {
            // putIfAbsent returns the queue another thread stored first, so racing callers share
            // one queue.
            val existing = pending.putIfAbsent(deviceInfo.deviceId, it)
            BrireRiaLog.i(TAG, "put if absent :${deviceInfo.deviceId}")
            existing?.let { existingQueue ->
                BrireRiaLog.i(TAG, "put  absent existing :${deviceInfo.deviceId}")
                existingQueue
            } ?: it
        }

        BrireRiaLog.w(TAG, "queue size:${queue.size}")
        if (queue.size > QUEUE_LIMIT) {
            queue.clear()
            BrireRiaLog.w(TAG, "queue is full:${deviceInfo.deviceId}")
        }

        // compute adds under the map's lock for this key; if flush removed the queue since it was
        // fetched, current is null and the fetched queue is stored again with the action in it.
        pending.compute(deviceInfo.deviceId) { _, current ->
            (current ?: queue).apply { add(action) }
        }

        // Only the caller that finds no mark starts a connector; later calls just queue until
        // onReady or onFailure removes the mark.
        if (inFlight.putIfAbsent(deviceInfo.deviceId, true) == null) {
            BrireRiaLog.i(
                TAG,
                "DeviceConnector created - deviceId: ${deviceInfo.deviceId}, DeviceOperationChain - deviceId: ${deviceInfo.deviceId}, ip: ${deviceInfo.ip}, port: ${deviceInfo.port}"
            )

            DeviceConnector().setDeviceId(deviceInfo.deviceId).apply {
                deviceInfo.ip?.let {
                    setIp(it)
                }
                deviceInfo.port?.let {
                    setPort(it.toInt())
                }
            }.connect()
        }
    }

    private fun flush(deviceId: String) {
        BrireRiaLog.i(TAG, "flush:$deviceId")
        val device = DeviceManager.getDevice(deviceId)
        if (device == null) {
            BrireRiaLog.i(TAG, "device is null:$deviceId")
            return
        }
        val queue = pending[deviceId]
        if (queue == null) {
            BrireRiaLog.i(TAG, "queue is null:$deviceId")
            return
        }

        Log.i(TAG, "queue size:${queue.size},deviceId:$deviceId")
        while (true) {
            val action = queue.poll() ?: break
            // runCatching swallows any exception from an action, so the remaining queued actions
            // still run.
            runCatching {
                BrireRiaLog.i(TAG, "flush run:$deviceId")
                action.run(device)
            }
        }
        // Removal runs atomically with execute's add and deletes only this exact queue once empty,
        // so one swapped in concurrently is kept.
        pending.computeIfPresent(deviceId) { _, current ->
            if (current === queue && current.isEmpty()) {
                BrireRiaLog.i(TAG, "flush remove queue:$deviceId")
                null
            } else current
        }
    }

    fun onFailure(deviceId: String) {
        BrireRiaLog.e(TAG, "onFailure:$deviceId")
        // Queued actions are kept; the next execute for this id finds no mark and starts a new
        // connector.
        inFlight.remove(deviceId)
    }

    fun onReady(deviceId: String) {
        BrireRiaLog.i(TAG, "onReady:$deviceId")
        inFlight.remove(deviceId)
        flush(deviceId)
    }

}

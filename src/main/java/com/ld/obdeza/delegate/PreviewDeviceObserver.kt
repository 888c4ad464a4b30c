/*
 * Handles preview updates for devices in the looper's list. It attaches the looper's scroll
 * listener once, finds the item whose id matches, and stores a new screenshot only when its bytes
 * differ. It writes that screenshot to the disk cache on an IO coroutine. For running devices it
 * queues the id in the looper's shared pending set and flushes at once only while the list is
 * idle. While the list scrolls, ids stay queued for the looper to flush later.
 */
package com.ld.obdeza.delegate

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView

import app.log.ServiceLocator
import login.LoginManager2

import com.blankj.utilcode.util.CacheDiskUtils
import com.ld.common.bean.SampleDeviceInfo

import java.util.Arrays

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PreviewDeviceObserver(
    val looper: LdYunLooper,
    val lifecycleOwner: LifecycleOwner
) : Observer<SampleDeviceInfo> {
    override fun onChanged(value: SampleDeviceInfo) {
        val deviceId = value.deviceId
        ServiceLocator.logWithTag("preview", "observe deviceId:$deviceId")
        val pending = looper.pendingDeviceIds
        val adapter = looper.adapter
        // 惰性注册滚动监听：仅在首次收到隧道预览数据时挂载。
        if (looper.scrollListenerAttached.not()) {
            // With no RecyclerView yet, the flag stays false and the next update tries again.
            adapter.recyclerView?.let { recyclerView ->
                recyclerView.addOnScrollListener(looper.scrollListener)
                looper.scrollListenerAttached = true
            }
        }
        val item =
            adapter.getData().firstOrNull { it.deviceId.toString() == value.deviceId }
        item?.let {
            // The index only feeds the log message.
            val index = adapter.getData().indexOf(it)
            if (index != -1 && value.bg != null) {
                // Arrays.equals 比较 ByteArray 内容（非引用）
                if (it.bg == null || !Arrays.equals(it.bg, value.bg)) {
                    ServiceLocator.logWithTag(
                        "preview",
                        "bg已变化, 刷新:${item.deviceId}, pos: $index"
                    )
                    // The in-memory item is updated even for stopped devices; only running ones
                    // trigger a redraw.
                    item.bg = value.bg
                    // Runs on the owner's lifecycleScope, so the write is cancelled if the owner
                    // is destroyed first.
                    lifecycleOwner.lifecycleScope.launch(Dispatchers.IO){
                        // The key joins the user id and the device id, so each user has separate
                        // cached screenshots.
                        CacheDiskUtils.getInstance().put("${LoginManager2.getInstance().getUid()}_${item.deviceId}", value.bg)
                    }
                    // 【关键守卫】仅运行中的设备才刷新列表。
                    if (it.isRunning) {
                        val recyclerView = adapter.recyclerView
                        // A null RecyclerView counts as idle and leads to an immediate flush.
                        if (recyclerView != null && recyclerView.scrollState != RecyclerView.SCROLL_STATE_IDLE) {
                            // 列表滚动中，先攒入队列
                            pending.add(item.deviceId)
                        } else {
                            // 列表空闲，把旧的和新的一起全刷新了，反正DiffUtil刷新
                            pending.add(item.deviceId)
                            looper.flushPendingItems()
                        }
                    }
                }
            }
        }
    }
}

/*
 * Drives periodic preview refreshes for the home device list while its lifecycle owner is resumed.
 * A main-thread Handler runs refreshTask, which, under a Mutex, snapshots the adapter's items and
 * checks every non-guide item with IDeviceServer.isValidity. If any item fails, it removes the
 * failing items and reposts itself after 30 s; otherwise it requests a batch preview update and
 * reposts after refreshDelaySeconds. updateSelection and onResume start the chain, and onPause
 * cancels it. Separately, device ids collected in pendingDeviceIds become payload item updates
 * once the RecyclerView stops scrolling.
 */
package com.ld.obdeza.delegate

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.jeremyliao.liveeventbus.LiveEventBus
import com.ld.common.R
import com.ld.common.server.IDeviceServer
import com.ld.common.server.IBrireRiaSdkServer
import com.ld.obdeza.adapter.HomeDeviceAdapter
import com.ld.obdeza.service.HWFactory
import app.config.KeyValueStore
import event.EventCenter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import login.LoginManager2
import app.log.ServiceLocator
import storage.DatabaseManager
import app.bootstrap.ToastUtils2

/**
 * 预览刷新代理
 */
class LdYunLooper(private val lifecycleOwner: LifecycleOwner, val adapter: HomeDeviceAdapter) :
    DefaultLifecycleObserver {

    init {
        // Adding the observer ties scheduling to this owner; onCreate, onResume, onPause and
        // onDestroy below all depend on this registration.
        lifecycleOwner.apply { lifecycle.addObserver(this@LdYunLooper) }  //绑定生命周期
    }

    private val refreshDelaySeconds = 15L

    // 状态变量
    private var lastSelection = -1
    private val database by lazy { DatabaseManager.getInstance() }
    /**
     * Read once at construction; each batch update maps it through HWFactory.getQuality, so a new
     * value written to this var applies from the next pass.
     */
    var previewQuality = KeyValueStore.getInstance().getInt(1, "key_preview_quality")
    private val handler by lazy { Handler(Looper.getMainLooper()) }
    /**
     * Serialises refresh passes, so a pass launched while another is suspended waits instead of
     * removing items or updating previews in parallel.
     */
    private val mutex by lazy { Mutex() }

    /**
     * Filled elsewhere and drained only by flushPendingItems; being a set, a repeated id yields
     * one item update.
     */
    val pendingDeviceIds = mutableSetOf<Int>()

    private var primed = false // 使用再次回到页面时候的预热
    /**
     * Whoever adds scrollListener sets this; onDestroy removes the listener only when it is true.
     */
    var scrollListenerAttached = false // 是否绑定了监听

    // 统一取消刷新
    private fun cancelRefresh() {
        // Only drops a post that has not run yet; a pass already launched still finishes and may
        // repost itself through repostIfResumed.
        handler.removeCallbacks(refreshTask)
        ServiceLocator.logWithTag("preview", "移除定时刷新")
    }

    private fun scheduleRefresh(delaySeconds: Long) {
        handler.postDelayed(refreshTask, delaySeconds * 1000L)
        ServiceLocator.logWithTag("preview", "延迟${delaySeconds}s刷新")
    }

    /**
     * Posting first means the lifecycle state is read on the main thread. Removing before
     * re-posting keeps at most one pending copy. When the owner is not resumed, the chain simply
     * ends.
     */
    private fun repostIfResumed(task: Runnable, delayMillis: Long) {
        handler.post {
            if (lifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                handler.removeCallbacks(task)
                handler.postDelayed(task, delayMillis)
            }
        }
    }

    /**
     * Each call cancels the previous post, so bursts collapse into one pass. For example, after a
     * resume, calls with 3, 3, 3 run at 0 s, then 1 s, then 1 s, and only the last delayed post
     * survives.
     */
    fun updateSelection(selection: Int) {
        if (selection != lastSelection) {
            lastSelection = selection
            cancelRefresh()
            scheduleRefresh(0)
        } else {
            if (!primed) {
                // 回到页面的第一次操作, 立即刷新一次
                cancelRefresh()
                scheduleRefresh(0)
                primed = true
            } else  {
                cancelRefresh()
                scheduleRefresh(1)
            }
        }
    }

    private val refreshTask = object : Runnable {
        override fun run() {
            // The Runnable is captured here because inside launch, this refers to the coroutine
            // scope, and the same object must be reposted.
            val task: Runnable = this
            lifecycleOwner.lifecycleScope.launch(Dispatchers.Default) {
                mutex.withLock {
                    val timeStamp = System.currentTimeMillis()
                    ServiceLocator.logWithTag("preview", "当前时间戳: $timeStamp")

                    // The copy is taken on Main so the checks on Dispatchers.Default work on a
                    // stable snapshot.
                    val localItems = withContext(Dispatchers.Main) { adapter.data.toList() }
                    val localValidCount =
                        localItems.filterNot { it.isGuide }.size
                    if (localValidCount == 0) {
                        ServiceLocator.logWithTag("preview", "没有数据, 停止刷新任务")
                        // Returning skips any repost, so refreshing stays stopped until
                        // updateSelection or onResume schedules it again.
                        return@withLock
                    }
                    val validApiItems = localItems.filterNot {
                        it.isGuide || !ServiceLocator.getService(IDeviceServer::class.java)
                            .isValidity(it)
                    }
                    ServiceLocator.logWithTag(
                        "preview",
                        "本地数量:$localValidCount,验证后数量:${validApiItems.size}"
                    )
                    if (localValidCount != validApiItems.size) {
                        // Any change in the valid count schedules the next pass 30 seconds later
                        // instead of every refreshDelaySeconds, and posts event 11 so the list is
                        // reloaded. The items that failed the check are the expired ones.
                        val diffLocalItems =
                            localItems.filterNot { it.isGuide } - validApiItems.toSet()
                        // Database cleanup runs on Dispatchers.Default before the adapter is
                        // touched on Main.
                        diffLocalItems.forEach {
                            val db_count =
                                database.removeExpiredDeviceCount(it.deviceId)
                            ServiceLocator.logWithTag(
                                "preview",
                                "本地移除已经过期的设备:${it.deviceId}, db_count:$db_count"
                            )
                        }
                        withContext(Dispatchers.Main) {
                            diffLocalItems.forEach {
                                adapter.remove(it)
                            }
                            // The count is taken after the removals, so listeners receive the
                            // reduced number of non-guide items.
                            LiveEventBus.get("key_home_count", Int::class.java)
                                .post(adapter.data.filterNot { it.isGuide }.size)
                        }
                        ServiceLocator.logWithTag("preview", "本地校验存在过期设备, 去刷新")
                        EventCenter.getDefault().post(11, 0)
                        // 30s 后再去刷新
                        repostIfResumed(task, 30000L)
                    } else {
                        // If getQuality or updatePreviewBatch throws, the repost still happens,
                        // and the exception then leaves the coroutine.
                        try {
                            val quality = HWFactory.getQuality(previewQuality)
                            ServiceLocator.getService(IBrireRiaSdkServer::class.java)
                                .updatePreviewBatch(lifecycleOwner, localItems, quality)
                        } finally {
                            //无论更新是否成功都继续定时刷新
                            repostIfResumed(task, refreshDelaySeconds * 1000L)
                        }
                    }
                }
            }
        }
    }

    val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                flushPendingItems()
            }
        }
    }

    fun flushPendingItems() {
        val recycler = adapter.recyclerView
        // A null recyclerView also fails this test, so ids stay queued until a later call finds
        // the list idle.
        if (recycler?.scrollState != RecyclerView.SCROLL_STATE_IDLE) {
            return
        }
        if (pendingDeviceIds.isEmpty()) {
            return
        }
        // The ids are snapshotted and then cleared, so ids that are missing or not running are
        // dropped rather than retried.
        val needActivated = pendingDeviceIds.toList()
        pendingDeviceIds.clear()
        adapter.data.let { datas ->
            for (id in needActivated) {
                val index = datas.indexOfFirst { it.deviceId == id && !it.isGuide && !it.isAD }
                if (index >= 0 && datas[index].isRunning) {
                    // Passing bg as a payload makes the adapter bind with payloads instead of a
                    // full rebind.
                    adapter.notifyItemChanged(index, datas[index].bg)
                }
            }
        }
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        // The SDK observer gets both this delegate and the owner at creation time.
        ServiceLocator.getService(IBrireRiaSdkServer::class.java)
            .observeBrireRiaPreview(
                owner,
                PreviewDeviceObserver(this, owner)
            )
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        // Resetting primed means the first repeated selection after a recreate refreshes at once.
        primed = false
        handler.removeCallbacks(refreshTask)
        if (scrollListenerAttached) {
            adapter.recyclerView?.removeOnScrollListener(scrollListener)
            scrollListenerAttached = false
        }
        pendingDeviceIds.clear()
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        // With an empty list nothing is scheduled here; refreshing waits for updateSelection.
        if (adapter.data.isNotEmpty()) {
            // On a forced refresh, the toast, the record clearing and event 1 replace scheduling,
            // so no pass is queued on this resume.
            if (ServiceLocator.getService(IDeviceServer::class.java).isMustRefresh()) {
                ToastUtils2.show(R.string.timer_check_user_change_time)
                ServiceLocator.getService(IDeviceServer::class.java)
                    .clearMarkDeviceRecord(LoginManager2.getInstance().getUid())
                EventCenter.getDefault().post(1, 0)
            } else {
                scheduleRefresh(refreshDelaySeconds)
            }
        }
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        // A pass already running will not repost, because repostIfResumed finds the owner below
        // RESUMED.
        cancelRefresh()
        primed = false
    }
}
